/*
 * Holds one saved custom filter: title, remark, share flag, owner and creator IDs, creation time
 * and a content string, along with the uid and cid identifiers. There is no logic beyond field
 * access, and the content is kept as an opaque String that nothing here parses.
 */
package com.WellaRel.YuTang.domain;

public class CustomFilter extends BaseEntity {
    private String ID;//自定义过滤器ID
    private String uid;
    private String cid;//公司id
    private String FilterConfigType;//放大镜第几级ID
    private String Title;//过滤器标题
    private String Remark;//过滤器备注说明
    /**
     * Two accessor pairs reach this same field: isShare with setShare, and getIsShare with
     * setIsShare.
     */
    private boolean IsShare;//是否共享
    /**
     * Kept as a raw string; nothing in this class checks that it is valid JSON.
     */
    private String Content;//json内容
    private String BelongUserID;//所属用户ID
    private String CreateUserID;//创建用户ID
    private String CreateTime;//创建时间
    private long TickTime;//时间戳

    public CustomFilter(String ID, String uid, String cid, String FilterConfigType,
            String Title, String Remark, boolean IsShare, String Content,
            String BelongUserID, String CreateUserID, String CreateTime,
            long TickTime) {
        // Copies each argument as given; no field is checked for null or for format.
        this.ID = ID;
        this.uid = uid;
        this.cid = cid;
        this.FilterConfigType = FilterConfigType;
        this.Title = Title;
        this.Remark = Remark;
        this.IsShare = IsShare;
        this.Content = Content;
        this.BelongUserID = BelongUserID;
        this.CreateUserID = CreateUserID;
        this.CreateTime = CreateTime;
        this.TickTime = TickTime;
    }

    /**
     * All references start null, IsShare starts false and TickTime starts at 0.
     */
    public CustomFilter() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getFilterConfigType() {
        return FilterConfigType;
    }

    public void setFilterConfigType(String filterConfigType) {
        FilterConfigType = filterConfigType;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public boolean isShare() {
        return IsShare;
    }

    /**
     * Has the same effect as setIsShare; both write IsShare.
     */
    public void setShare(boolean share) {
        IsShare = share;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public String getBelongUserID() {
        return BelongUserID;
    }

    public void setBelongUserID(String belongUserID) {
        this.BelongUserID = belongUserID;
    }

    public String getCreateUserID() {
        return CreateUserID;
    }

    public void setCreateUserID(String createUserID) {
        CreateUserID = createUserID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        TickTime = tickTime;
    }

    /**
     * A second reader of IsShare alongside isShare; both return the same value.
     */
    public boolean getIsShare() {
        return this.IsShare;
    }

    public void setIsShare(boolean bool) {
        this.IsShare = bool;
    }

    public String getUid() {
        return this.uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getCid() {
        return this.cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }
}
