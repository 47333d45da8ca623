/*
 * Holds one visitor's profile, counters and subscription state, and loads that visitor's tags on
 * demand through a greenDAO session. The constructor fills every scalar field but leaves both Tags
 * and the session unset. __setDaoSession must run before getTags can query; getTags then fetches
 * the ClientTag rows matching this ClientID and AppID and caches them. The cached list stays until
 * resetTags clears it, even if ClientID or AppID change in the meantime. The session field is
 * transient, so Java serialization leaves it out.
 */
package com.WellaRel.YuTang.domain;

import com.WellaRel.YuTang.database.dao.DaoSession;

import java.util.List;

/**
 * 访客（客户）信息
 */
public class Client extends BaseEntity {

    /**
     * A nullable Long, so a visitor with no local key yet can hold null.
     */
    private Long ID;//本地主键
    private String AppName;//公众号名称
    private String Address;//地址
    /**
     * This and the other time fields are kept as strings; the class neither parses nor checks
     * their format.
     */
    private String LastCallTime;//最后来访时间
    private String SubscribeTime;//关注时间
    private String GroupName;//分组名称
    /**
     * Together with ClientID, forms the pair of values that getTags passes to the tag query.
     */
    private String AppID;//公众号ID
    private String OpenID;
    private String NickName;//昵称
    private String Remark;//备注
    private String Sex;//性别
    private String City;//城市
    private String Country;//国家
    private String Province;//省份
    private String Language;//语言
    private String HeadImgUrl;//头像
    /**
     * Primitive flags and counters such as this default to false or 0 and can never be null.
     */
    private boolean SubscribeStatus;//是否关注
    private String GroupID;//分组ID
    private String UnionID;
    /**
     * The first value passed to the tag query in getTags.
     */
    private String ClientID;//聊天通道ID
    private String SubscribeKey;//关注来源ID
    private String SubscribeSourceType;//关注来源类型
    private String WeiXinCode;//微信号
    private String Phone;//电话
    private String Location;//位置
    private boolean Block;//是否拉黑
    private int Integral;//积分
    private String LastReceiveTime;//最后接待时间
    private String LastUserID;//最后接待客服ID
    private String LastUserName;//最后接待客服
    private int SessionTotal;//会话总数
    private String LastSessionID;//最后会话ID
    private String SubscribeKeyRemark;//关注来源备注
    private String ClientTagID;//标签ID
    private String Comment;//描述
    private int SubscribeGuest;
    private int Age;//年龄
    private int TagQuotientTotal;//标签系数总分
    private int GuestStatus;//访客状态
    private boolean SubscribeBroadcast;//是否接收群发
    private String RelationOpenID;
    private boolean InitStatus;
    /**
     * Stored as a long, unlike the string time fields above; the class does not fix its unit.
     */
    private long TickTime;//时间戳
    private int CallTotal;//来访次数
    private int InviteTotal;//被邀请次数
    private int ReceiveMessageTotal;//接收消息数
    private int SendMessageTotal;//发送消息数
    private int ComeTotal;//有效来访次数
    private int SuccessInviteTotal;//成功邀请次数
    /**
     * null means not loaded yet or cleared by resetTags; the constructor never sets it, and only
     * getTags fills it.
     */
    private List<ClientTag> Tags;//访客标签

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /**
     * Takes all 49 scalar fields in declaration order; many neighbours share a type, so two String
     * or int arguments passed in the wrong order still compile but swap their values.
     */
    public Client(Long ID, String AppName, String Address, String LastCallTime, String SubscribeTime, String GroupName,
            String AppID, String OpenID, String NickName, String Remark, String Sex, String City, String Country,
            String Province, String Language, String HeadImgUrl, boolean SubscribeStatus, String GroupID,
            String UnionID, String ClientID, String SubscribeKey, String SubscribeSourceType, String WeiXinCode,
            String Phone, String Location, boolean Block, int Integral, String LastReceiveTime, String LastUserID,
            String LastUserName, int SessionTotal, String LastSessionID, String SubscribeKeyRemark, String ClientTagID,
            String Comment, int SubscribeGuest, int Age, int TagQuotientTotal, int GuestStatus,
            boolean SubscribeBroadcast, String RelationOpenID, boolean InitStatus, long TickTime, int CallTotal,
            int InviteTotal, int ReceiveMessageTotal, int SendMessageTotal, int ComeTotal, int SuccessInviteTotal) {
        this.ID = ID;
        this.AppName = AppName;
        this.Address = Address;
        this.LastCallTime = LastCallTime;
        this.SubscribeTime = SubscribeTime;
        this.GroupName = GroupName;
        this.AppID = AppID;
        this.OpenID = OpenID;
        this.NickName = NickName;
        this.Remark = Remark;
        this.Sex = Sex;
        this.City = City;
        this.Country = Country;
        this.Province = Province;
        this.Language = Language;
        this.HeadImgUrl = HeadImgUrl;
        this.SubscribeStatus = SubscribeStatus;
        this.GroupID = GroupID;
        this.UnionID = UnionID;
        this.ClientID = ClientID;
        this.SubscribeKey = SubscribeKey;
        this.SubscribeSourceType = SubscribeSourceType;
        this.WeiXinCode = WeiXinCode;
        this.Phone = Phone;
        this.Location = Location;
        this.Block = Block;
        this.Integral = Integral;
        this.LastReceiveTime = LastReceiveTime;
        this.LastUserID = LastUserID;
        this.LastUserName = LastUserName;
        this.SessionTotal = SessionTotal;
        this.LastSessionID = LastSessionID;
        this.SubscribeKeyRemark = SubscribeKeyRemark;
        this.ClientTagID = ClientTagID;
        this.Comment = Comment;
        this.SubscribeGuest = SubscribeGuest;
        this.Age = Age;
        this.TagQuotientTotal = TagQuotientTotal;
        this.GuestStatus = GuestStatus;
        this.SubscribeBroadcast = SubscribeBroadcast;
        this.RelationOpenID = RelationOpenID;
        this.InitStatus = InitStatus;
        this.TickTime = TickTime;
        this.CallTotal = CallTotal;
        this.InviteTotal = InviteTotal;
        this.ReceiveMessageTotal = ReceiveMessageTotal;
        this.SendMessageTotal = SendMessageTotal;
        this.ComeTotal = ComeTotal;
        this.SuccessInviteTotal = SuccessInviteTotal;
    }

    public Long getID() {
        return ID;
    }

    public void setID(Long ID) {
        this.ID = ID;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String AppName) {
        this.AppName = AppName;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getLastCallTime() {
        return LastCallTime;
    }

    public void setLastCallTime(String LastCallTime) {
        this.LastCallTime = LastCallTime;
    }

    public String getSubscribeTime() {
        return SubscribeTime;
    }

    public void setSubscribeTime(String SubscribeTime) {
        this.SubscribeTime = SubscribeTime;
    }

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getAppID() {
        return AppID;
    }

    /**
     * Changing this after getTags has run leaves the cached Tags from the old key in place until
     * resetTags is called.
     */
    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getOpenID() {
        return OpenID;
    }

    public void setOpenID(String OpenID) {
        this.OpenID = OpenID;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String NickName) {
        this.NickName = NickName;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String Sex) {
        this.Sex = Sex;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getProvince() {
        return Province;
    }

    public void setProvince(String Province) {
        this.Province = Province;
    }

    public String getLanguage() {
        return Language;
    }

    public void setLanguage(String Language) {
        this.Language = Language;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String HeadImgUrl) {
        this.HeadImgUrl = HeadImgUrl;
    }

    public boolean getSubscribeStatus() {
        return SubscribeStatus;
    }

    public void setSubscribeStatus(boolean SubscribeStatus) {
        this.SubscribeStatus = SubscribeStatus;
    }

    public String getGroupID() {
        return GroupID;
    }

    public void setGroupID(String GroupID) {
        this.GroupID = GroupID;
    }

    public String getUnionID() {
        return UnionID;
    }

    public void setUnionID(String UnionID) {
        this.UnionID = UnionID;
    }

    public String getClientID() {
        return ClientID;
    }

    /**
     * Changing this after getTags has run leaves the cached Tags from the old key in place until
     * resetTags is called.
     */
    public void setClientID(String ClientID) {
        this.ClientID = ClientID;
    }

    public String getSubscribeKey() {
        return SubscribeKey;
    }

    public void setSubscribeKey(String SubscribeKey) {
        this.SubscribeKey = SubscribeKey;
    }

    public String getSubscribeSourceType() {
        return SubscribeSourceType;
    }

    public void setSubscribeSourceType(String SubscribeSourceType) {
        this.SubscribeSourceType = SubscribeSourceType;
    }

    public String getWeiXinCode() {
        return WeiXinCode;
    }

    public void setWeiXinCode(String WeiXinCode) {
        this.WeiXinCode = WeiXinCode;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String Location) {
        this.Location = Location;
    }

    public boolean getBlock() {
        return Block;
    }

    public void setBlock(boolean Block) {
        this.Block = Block;
    }

    public int getIntegral() {
        return Integral;
    }

    public void setIntegral(int Integral) {
        this.Integral = Integral;
    }

    public String getLastReceiveTime() {
        return LastReceiveTime;
    }

    public void setLastReceiveTime(String LastReceiveTime) {
        this.LastReceiveTime = LastReceiveTime;
    }

    public String getLastUserID() {
        return LastUserID;
    }

    public void setLastUserID(String LastUserID) {
        this.LastUserID = LastUserID;
    }

    public String getLastUserName() {
        return LastUserName;
    }

    public void setLastUserName(String LastUserName) {
        this.LastUserName = LastUserName;
    }

    public int getSessionTotal() {
        return SessionTotal;
    }

    public void setSessionTotal(int SessionTotal) {
        this.SessionTotal = SessionTotal;
    }

    public String getLastSessionID() {
        return LastSessionID;
    }

    public void setLastSessionID(String LastSessionID) {
        this.LastSessionID = LastSessionID;
    }

    public String getSubscribeKeyRemark() {
        return SubscribeKeyRemark;
    }

    public void setSubscribeKeyRemark(String SubscribeKeyRemark) {
        this.SubscribeKeyRemark = SubscribeKeyRemark;
    }

    public String getClientTagID() {
        return ClientTagID;
    }

    public void setClientTagID(String ClientTagID) {
        this.ClientTagID = ClientTagID;
    }

    public String getComment() {
        return Comment;
    }

    public void setComment(String Comment) {
        this.Comment = Comment;
    }

    public int getSubscribeGuest() {
        return SubscribeGuest;
    }

    public void setSubscribeGuest(int SubscribeGuest) {
        this.SubscribeGuest = SubscribeGuest;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int Age) {
        this.Age = Age;
    }

    public int getTagQuotientTotal() {
        return TagQuotientTotal;
    }

    public void setTagQuotientTotal(int TagQuotientTotal) {
        this.TagQuotientTotal = TagQuotientTotal;
    }

    public int getGuestStatus() {
        return GuestStatus;
    }

    public void setGuestStatus(int GuestStatus) {
        this.GuestStatus = GuestStatus;
    }

    public boolean getSubscribeBroadcast() {
        return SubscribeBroadcast;
    }

    public void setSubscribeBroadcast(boolean SubscribeBroadcast) {
        this.SubscribeBroadcast = SubscribeBroadcast;
    }

    public String getRelationOpenID() {
        return RelationOpenID;
    }

    public void setRelationOpenID(String RelationOpenID) {
        this.RelationOpenID = RelationOpenID;
    }

    public boolean getInitStatus() {
        return InitStatus;
    }

    public void setInitStatus(boolean InitStatus) {
        this.InitStatus = InitStatus;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long TickTime) {
        this.TickTime = TickTime;
    }

    public int getCallTotal() {
        return CallTotal;
    }

    public void setCallTotal(int CallTotal) {
        this.CallTotal = CallTotal;
    }

    public int getInviteTotal() {
        return InviteTotal;
    }

    public void setInviteTotal(int InviteTotal) {
        this.InviteTotal = InviteTotal;
    }

    public int getReceiveMessageTotal() {
        return ReceiveMessageTotal;
    }

    public void setReceiveMessageTotal(int ReceiveMessageTotal) {
        this.ReceiveMessageTotal = ReceiveMessageTotal;
    }

    public int getSendMessageTotal() {
        return SendMessageTotal;
    }

    public void setSendMessageTotal(int SendMessageTotal) {
        this.SendMessageTotal = SendMessageTotal;
    }

    public int getComeTotal() {
        return ComeTotal;
    }

    public void setComeTotal(int ComeTotal) {
        this.ComeTotal = ComeTotal;
    }

    public int getSuccessInviteTotal() {
        return SuccessInviteTotal;
    }

    public void setSuccessInviteTotal(int SuccessInviteTotal) {
        this.SuccessInviteTotal = SuccessInviteTotal;
    }

    /** To-many relationship, resolved on first access (and after reset). */
    public List<ClientTag> getTags() {
        // Fast path: once the list is cached it is returned without locking or querying.
        if (Tags == null) {
            // Copied to a local so that a concurrent __setDaoSession cannot change it between the
            // null check and the query.
            final DaoSession daoSession = this.daoSession;
            if (daoSession == null) {
                // With no session, as on an instance built by the constructor and never given one,
                // nothing can be queried and null is returned, not an empty list.
                return null;
            }
            // The query runs outside the lock, so two threads can both query; only the first
            // result is kept and the other is discarded.
            List<ClientTag> TagsNew = daoSession.getClientTagDao()._queryClient_Tags(ClientID, AppID);
            synchronized (this) {
                // Checked again under the lock so that a list already stored by another thread is
                // not replaced.
                if (Tags == null) {
                    Tags = TagsNew;
                }
            }
        }
        // Later callers receive this same list object, so a change made through it is visible to
        // all of them until resetTags.
        return Tags;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetTags() {
        // Synchronized on the same monitor as the assignment in getTags; afterwards the next
        // getTags call queries again, provided a session is set.
        Tags = null;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        // Until a session is set here, getTags returns null. Passing null detaches the entity
        // again, after which getTags still returns any list already cached but cannot query.
        this.daoSession = daoSession;
    }

}
