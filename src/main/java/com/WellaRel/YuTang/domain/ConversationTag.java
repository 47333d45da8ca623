/*
 * Holds one tag attached to a conversation: its title, remark, colour, group, two ordering
 * numbers, status and a selection flag. Conversation.getTags loads these through the tag DAO using
 * the conversation's SessionID and AppID, so those two fields here tie a tag to its conversation.
 * The class is plain state with getters and setters and no logic.
 */
package com.WellaRel.YuTang.domain;

public class ConversationTag extends BaseEntity {

    /**
     * A boxed Long, so it can be null; the other numeric and flag fields are primitives and
     * default to 0 or false.
     */
    private Long ConversationTagID;
    private String ID;
    private String AppID;
    private String SessionID;//会话ID
    private String GroupID;//分组ID
    private String Title;//标题
    private String Remark;//标记
    private String TagColor;//标记颜色
    /**
     * Only stored; nothing in this class compares tags by Quotient or OrderIndex, so callers
     * decide how to sort.
     */
    private int Quotient;//排序
    private String RelationID;//关联ID
    private boolean Status;//标记状态
    private int OrderIndex;//排列索引
    private String CreateUserID;//创建者ID
    private String CreateTime;//创建时间
    private String GroupTitle;//组标题
    private long TickTime;//时间戳
    /**
     * Unlike the other fields, this name is lower-case; its accessors are getIsSelected and
     * setIsSelected.
     */
    private boolean isSelected;//是否显示用户筛选


    public ConversationTag(Long ConversationTagID, String ID, String AppID,
            String SessionID, String GroupID, String Title, String Remark,
            String TagColor, int Quotient, String RelationID, boolean Status,
            int OrderIndex, String CreateUserID, String CreateTime,
            String GroupTitle, long TickTime, boolean isSelected) {
        // Copies each argument one to one; nothing is validated, and nothing is defaulted when an
        // argument is null.
        this.ConversationTagID = ConversationTagID;
        this.ID = ID;
        this.AppID = AppID;
        this.SessionID = SessionID;
        this.GroupID = GroupID;
        this.Title = Title;
        this.Remark = Remark;
        this.TagColor = TagColor;
        this.Quotient = Quotient;
        this.RelationID = RelationID;
        this.Status = Status;
        this.OrderIndex = OrderIndex;
        this.CreateUserID = CreateUserID;
        this.CreateTime = CreateTime;
        this.GroupTitle = GroupTitle;
        this.TickTime = TickTime;
        this.isSelected = isSelected;
    }


    /**
     * All references start null, the ints and TickTime start at 0, and the booleans start false.
     */
    public ConversationTag() {
    }


    public String getID() {
        return this.ID;
    }


    public void setID(String ID) {
        this.ID = ID;
    }

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String groupID) {
        GroupID = groupID;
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

    public String getTagColor() {
        return TagColor;
    }

    public void setTagColor(String tagColor) {
        TagColor = tagColor;
    }

    public int getQuotient() {
        return Quotient;
    }

    public void setQuotient(int quotient) {
        Quotient = quotient;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String relationID) {
        RelationID = relationID;
    }

    /**
     * The boolean is read with a get prefix rather than is, the same as getIsSelected below.
     */
    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public int getOrderIndex() {
        return OrderIndex;
    }

    public void setOrderIndex(int orderIndex) {
        OrderIndex = orderIndex;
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

    public String getGroupTitle() {
        return GroupTitle;
    }

    public void setGroupTitle(String groupTitle) {
        GroupTitle = groupTitle;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        this.TickTime = tickTime;
    }

    public boolean getIsSelected() {
        return this.isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public Long getConversationTagID() {
        return this.ConversationTagID;
    }

    public void setConversationTagID(Long ConversationTagID) {
        this.ConversationTagID = ConversationTagID;
    }

    public String getAppID() {
        return this.AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }
}
