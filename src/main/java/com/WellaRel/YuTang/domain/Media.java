/*
 * Holds one media or material item with a content payload of generic type T, on top of
 * MaterialBase. Beside file data (name, type, format, url, MD5, length), it carries QR code data
 * (scene, ticket, lifetime, url). It also carries relation data (group, user, tag, type and
 * subscribe counts) and the local keys ID, position, uid and cid. The empty constructor leaves
 * everything at defaults, and the nine-argument one fills only the local keys and a few display
 * fields. All other members are set through their setters, which store values unchecked.
 */
package com.WellaRel.YuTang.domain;

/**
 * 媒体信息
 */
public class Media<T> extends MaterialBase {

    /**
     * 主键
     */
    private String MediaID;
    /**
     * 文件名称
     */
    private String Name;
    /**
     * 类型(图文，语音，视频，图片)
     */
    private String MaterialType;
    /**
     * 资料内容
     */
    private T Content;
    /**
     * int, so 0 when unset and never null.
     */
    private int MaterialLength;
    /**
     * 资料格式(png,jpeg,gif,mp3,mp4,amr)
     */
    private String MaterialFormat;
    /**
     * 地址
     */
    private String MaterialUrl;
    /**
     * 图片md5
     */
    private String MD5;
    /**
     * 是否是微信地址
     */
    private boolean WeiXinUrl;
    /**
     * 分组
     */
    private int GroupID;
    /**
     * 创建用户帐号
     */
    private String CreateUserID;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * Primitive long, 0 unless set.
     */
    private long TickTime;
    /**
     * 二维码场景ID
     */
    private String SceneID;
    /**
     * 标题
     */
    private String Title;
    /**
     * 说明
     */
    private String Comment;
    /**
     * 二维码类型
     */
    private String QrcodeType;
    /**
     * 二维码票据
     */
    private String Ticket;
    /**
     * 有效时间
     */
    private int ExpireSeconds;
    /**
     * 二维码路径
     */
    private String QrcodeUrl;
    /**
     * 关键词
     */
    private String Keyword;
    /**
     * 关联分组
     */
    private String RelationGroupID;
    /**
     * 关联用户帐号
     */
    private String RelationUserID;
    /**
     * 关联用户名称
     */
    private String RelationUserName;
    /**
     * 关联主键
     */
    private String RelationID;
    /**
     * 关联类型(自定义二维码，邀新二维码)
     */
    private String RelationType;
    /**
     * 关联订阅总数量(仅报关联二维码)
     */
    private int SubscribeTotal;
    /**
     * 关联取消订阅总数量(仅报关联二维码)
     */
    private int UnsubscribeTotal;
    /**
     * 关联标签Id
     */
    private String RelationTagID;
    /**
     * 关联标签名称
     */
    private String RelationTagTitle;
    /**
     * 模板Id
     */
    private String TemplateID;
    /**
     * 关联分组名称
     */
    private String RelationGroupTitle;
    /**
     * 创建用户名称
     */
    private String CreateUserName;
    /**
     * 缓存时间
     */
    private String CacheTime;
    /**
     * 上传图片时是否更新图片
     */
    private boolean UpdateStatus;
    /**
     * 更新时间
     */
    private String UpdateTime;
    /**
     * 本地数据库主键
     */
    private Long ID;
    /**
     * 位置
     */
    private int position;

    /**
     * Plain int, 0 when unset. Nothing here keeps positions unique or in order.
     */
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Reads uid, which is declared further down next to cid.
     */
    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    /**
     * Long wrapper, so null until setID or the nine-argument constructor gives it a value.
     */
    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    /**
     * Set only by the nine-argument constructor or by setUid and setCid; null otherwise.
     */
    private String uid;
    private String cid;

    /**
     * Fills ID, MediaID, Title, Ticket, RelationUserName, RelationGroupTitle, position, uid and
     * cid. All other fields keep their defaults: Content, Name and the other Strings stay null,
     * GroupID and ExpireSeconds stay 0, and WeiXinUrl and UpdateStatus stay false. Five String
     * parameters sit side by side and are matched purely by position. For example, new Media(1L,
     * "m", "t", "k", "u", "g", 2, "x", "y") stores "t" in Title and "k" in Ticket, and swapping
     * them still compiles.
     */
    public Media(Long ID, String mediaID, String title, String ticket, String relationUserName, String relationGroupTitle, int position, String uid, String cid) {
        // this. is required where parameter and field share a name exactly (ID, position, uid,
        // cid). The other lines rely on case, as in MediaID versus mediaID.
        this.ID = ID;
        MediaID = mediaID;
        Title = title;
        Ticket = ticket;
        RelationUserName = relationUserName;
        RelationGroupTitle = relationGroupTitle;
        this.position = position;
        this.uid = uid;
        this.cid = cid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Leaves every field at its Java default, including a null Content.
     */
    public Media() {
    }

    public String getMediaID() {
        return MediaID;
    }

    public void setMediaID(String mediaID) {
        MediaID = mediaID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getMaterialType() {
        return MaterialType;
    }

    public void setMaterialType(String materialType) {
        MaterialType = materialType;
    }

    /**
     * Returns the payload typed as T, with no cast; through a raw Media it is seen as Object.
     * Neither constructor sets it, so it is null until setContent is called.
     */
    public T getContent() {
        return Content;
    }

    public void setContent(T content) {
        Content = content;
    }

    public int getMaterialLength() {
        return MaterialLength;
    }

    public void setMaterialLength(int materialLength) {
        MaterialLength = materialLength;
    }

    public String getMaterialFormat() {
        return MaterialFormat;
    }

    public void setMaterialFormat(String materialFormat) {
        MaterialFormat = materialFormat;
    }

    public String getMaterialUrl() {
        return MaterialUrl;
    }

    public void setMaterialUrl(String materialUrl) {
        MaterialUrl = materialUrl;
    }

    public String getMD5() {
        return MD5;
    }

    /**
     * this. is needed because the parameter MD5 has the field's exact name.
     */
    public void setMD5(String MD5) {
        this.MD5 = MD5;
    }

    /**
     * Primitive flag, false unless set.
     */
    public boolean isWeiXinUrl() {
        return WeiXinUrl;
    }

    public void setWeiXinUrl(boolean weiXinUrl) {
        WeiXinUrl = weiXinUrl;
    }

    /**
     * int, the same type as MediaGroup's ID, whereas RelationGroupID is a String.
     */
    public int getGroupID() {
        return GroupID;
    }

    public void setGroupID(int groupID) {
        GroupID = groupID;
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

    public String getSceneID() {
        return SceneID;
    }

    public void setSceneID(String sceneID) {
        SceneID = sceneID;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String comment) {
        Comment = comment;
    }

    public String getQrcodeType() {
        return QrcodeType;
    }

    public void setQrcodeType(String qrcodeType) {
        QrcodeType = qrcodeType;
    }

    public String getTicket() {
        return Ticket;
    }

    public void setTicket(String ticket) {
        Ticket = ticket;
    }

    /**
     * 0 when unset; stored as given with no range check.
     */
    public int getExpireSeconds() {
        return ExpireSeconds;
    }

    public void setExpireSeconds(int expireSeconds) {
        ExpireSeconds = expireSeconds;
    }

    public String getQrcodeUrl() {
        return QrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        QrcodeUrl = qrcodeUrl;
    }

    public String getKeyword() {
        return Keyword;
    }

    public void setKeyword(String keyword) {
        Keyword = keyword;
    }

    public String getRelationGroupID() {
        return RelationGroupID;
    }

    public void setRelationGroupID(String relationGroupID) {
        RelationGroupID = relationGroupID;
    }

    public String getRelationUserID() {
        return RelationUserID;
    }

    public void setRelationUserID(String relationUserID) {
        RelationUserID = relationUserID;
    }

    /**
     * Filled by the nine-argument constructor as well as by setRelationUserName.
     */
    public String getRelationUserName() {
        return RelationUserName;
    }

    public void setRelationUserName(String relationUserName) {
        RelationUserName = relationUserName;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String relationID) {
        RelationID = relationID;
    }

    public String getRelationType() {
        return RelationType;
    }

    public void setRelationType(String relationType) {
        RelationType = relationType;
    }

    /**
     * The subscribe and unsubscribe totals are separate ints. Nothing here derives one from the
     * other.
     */
    public int getSubscribeTotal() {
        return SubscribeTotal;
    }

    public void setSubscribeTotal(int subscribeTotal) {
        SubscribeTotal = subscribeTotal;
    }

    public int getUnsubscribeTotal() {
        return UnsubscribeTotal;
    }

    public void setUnsubscribeTotal(int unsubscribeTotal) {
        UnsubscribeTotal = unsubscribeTotal;
    }

    public String getRelationTagID() {
        return RelationTagID;
    }

    public void setRelationTagID(String relationTagID) {
        RelationTagID = relationTagID;
    }

    public String getRelationTagTitle() {
        return RelationTagTitle;
    }

    public void setRelationTagTitle(String relationTagTitle) {
        RelationTagTitle = relationTagTitle;
    }

    public String getTemplateID() {
        return TemplateID;
    }

    public void setTemplateID(String templateID) {
        TemplateID = templateID;
    }

    /**
     * Also filled by the nine-argument constructor.
     */
    public String getRelationGroupTitle() {
        return RelationGroupTitle;
    }

    public void setRelationGroupTitle(String relationGroupTitle) {
        RelationGroupTitle = relationGroupTitle;
    }

    public String getCreateUserName() {
        return CreateUserName;
    }

    public void setCreateUserName(String createUserName) {
        CreateUserName = createUserName;
    }

    public String getCacheTime() {
        return CacheTime;
    }

    public void setCacheTime(String cacheTime) {
        CacheTime = cacheTime;
    }

    /**
     * False unless set; both constructors leave it false.
     */
    public boolean isUpdateStatus() {
        return UpdateStatus;
    }

    public void setUpdateStatus(boolean updateStatus) {
        UpdateStatus = updateStatus;
    }

    public String getUpdateTime() {
        return UpdateTime;
    }

    public void setUpdateTime(String updateTime) {
        UpdateTime = updateTime;
    }

}
