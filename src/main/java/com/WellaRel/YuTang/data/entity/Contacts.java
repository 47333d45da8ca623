/*
 * Holds one customer contact record as a mutable bean that extends MaterialBase. It is filled
 * either through the long constructor, which covers only part of the fields, or through the empty
 * constructor plus setters, and it is read back through getters. It also implements Comparable,
 * ordering contacts by their LastReceiveTime strings. Sorting a list with that natural order puts
 * the largest LastReceiveTime first and contacts without one last.
 */
package com.WellaRel.YuTang.data.entity;

import androidx.annotation.NonNull;

import com.WellaRel.YuTang.domain.MaterialBase;

public class Contacts extends MaterialBase implements Comparable<Contacts>{
    /**
     * Boxed Long, so it stays null for a contact that has no local key yet, for example one built
     * with the no-argument constructor.
     */
    private Long ContactID; //主键(本地添加)
    private String cid;//公司CID
    /**
     * Public as well as exposed through getID and setID, so code may read or write it directly
     * without going through the accessors.
     */
    public String ID; //客户ID
    private String uid;//用户id
    private String AppID; //公众号ID
    private String GuestType;//客户来源 0 系统集成来源  1.手动录入
    private String Name; //微信昵称
    private String Remark; //别名
    private String Phone; //电话
    private String TagID; //标签ID
    private String UserIDList; //所属员工IDList
    private String UserID; //所属员工ID
    private String UserName; //所属员工
    private String FirstTime; //首次沟通时间
    private String LastTime; //最后沟通时间
    private String ClientID; //聊天通道ID
    private String Address; //收货地址
    private boolean Status; //是否为僵尸用户 0否 1是
    private String HeadImgUrl; //微信头像
    private String LastSessionID; //最后会话ID
    /**
     * Every int field in this class defaults to 0. Of them, the long constructor sets only
     * SendMessageTotal and ReceiveMessageTotal, so SessionTotal, Age, ComeTotal and the rest stay
     * 0 until their setters run.
     */
    private int SessionTotal; //会话总数
    private String WeiXinCode; //微信号
    private String QQ; //QQ
    private String Subscribe; //备注
    private String Sex; //性别
    private int Age; //年龄
    private int TagQuotientTotal; //标签系数 总分
    private String SourceKey; //来源ID
    private String SourceRemark; //来源备注
    private String LastReceiveTime; //最后接待时间
    private int ComeTotal; //来访次数
    private int SuccessReceptionTotal; //成功接待次数
    private int InviteTotal; //被邀请次数
    private int SuccessInviteTotal; //成功邀请总数
    private long TickTime; //对比时间戳
    private int SendMessageTotal; //发送消息总数
    private int ReceiveMessageTotal; //接受消息总数
    private boolean SubscribeStatus; //是否关注
    private int NotResponseMessageCount;//未回复信息
    private String SubscribeSourceType;//0.渠道码 1.扫码关注
    private String AppName;
    private boolean Result;

    /**
     * Sets only the fields named in its parameters. GuestType, FirstTime, Address, WeiXinCode, QQ,
     * Sex, SourceKey, SourceRemark, SubscribeStatus, SubscribeSourceType, AppName, Result and most
     * counters keep their Java defaults. Parameter order differs from field order (ID, uid, cid
     * here versus cid, ID, uid in the declarations), and many neighbouring parameters are Strings,
     * so a call with swapped arguments still compiles and stores values in the wrong fields.
     */
    public Contacts(Long contactID, String ID, String uid, String cid, String AppID, String name, String remark, String phone, String tagID, String userIDList, String userID, String userName, String lastTime, String clientID, boolean status, String headImgUrl, String lastSessionID, String subscribe, String lastReceiveTime,long TickTime,int SendMessageTotal, int ReceiveMessageTotal) {
        ContactID = contactID;
        this.ID = ID;
        this.uid = uid;
        this.cid = cid;
        this.AppID = AppID;
        Name = name;
        Remark = remark;
        Phone = phone;
        TagID = tagID;
        UserIDList = userIDList;
        UserID = userID;
        UserName = userName;
        LastTime = lastTime;
        ClientID = clientID;
        Status = status;
        HeadImgUrl = headImgUrl;
        LastSessionID = lastSessionID;
        Subscribe = subscribe;
        LastReceiveTime = lastReceiveTime;
        // As with ID, uid, cid and AppID above, the parameter has the same name as the field, so
        // the this. prefix is required. Without it the parameter would be assigned to itself and
        // the field would stay 0.
        this.TickTime=TickTime;
        this.SendMessageTotal=SendMessageTotal;
        this.ReceiveMessageTotal=ReceiveMessageTotal;
    }

    /**
     * Leaves every field at its default: ContactID and all Strings null, numbers 0, booleans
     * false.
     */
    public Contacts(){}

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String appID) {
        AppID = appID;
    }

    public String getGuestType() {
        return GuestType;
    }

    public void setGuestType(String guestType) {
        GuestType = guestType;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getTagID() {
        return TagID;
    }

    public void setTagID(String tagID) {
        TagID = tagID;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFirstTime() {
        return FirstTime;
    }

    public void setFirstTime(String firstTime) {
        FirstTime = firstTime;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public String getClientID() {
        return ClientID;
    }

    public void setClientID(String clientID) {
        ClientID = clientID;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    public String getLastSessionID() {
        return LastSessionID;
    }

    public void setLastSessionID(String lastSessionID) {
        LastSessionID = lastSessionID;
    }

    public int getSessionTotal() {
        return SessionTotal;
    }

    public void setSessionTotal(int sessionTotal) {
        SessionTotal = sessionTotal;
    }

    public String getWeiXinCode() {
        return WeiXinCode;
    }

    public void setWeiXinCode(String weiXinCode) {
        WeiXinCode = weiXinCode;
    }

    public String getQQ() {
        return QQ;
    }

    public void setQQ(String QQ) {
        this.QQ = QQ;
    }

    public String getSubscribe() {
        return Subscribe;
    }

    public void setSubscribe(String subscribe) {
        Subscribe = subscribe;
    }

    public String getSex() {
        return Sex;
    }

    public void setSex(String sex) {
        Sex = sex;
    }

    public int getAge() {
        return Age;
    }

    public void setAge(int age) {
        Age = age;
    }

    public int getTagQuotientTotal() {
        return TagQuotientTotal;
    }

    public void setTagQuotientTotal(int tagQuotientTotal) {
        TagQuotientTotal = tagQuotientTotal;
    }

    public String getSourceKey() {
        return SourceKey;
    }

    public void setSourceKey(String sourceKey) {
        SourceKey = sourceKey;
    }

    public String getSourceRemark() {
        return SourceRemark;
    }

    public void setSourceRemark(String sourceRemark) {
        SourceRemark = sourceRemark;
    }

    public String getLastReceiveTime() {
        return LastReceiveTime;
    }

    public void setLastReceiveTime(String lastReceiveTime) {
        LastReceiveTime = lastReceiveTime;
    }

    public int getComeTotal() {
        return ComeTotal;
    }

    public void setComeTotal(int comeTotal) {
        ComeTotal = comeTotal;
    }

    public int getSuccessReceptionTotal() {
        return SuccessReceptionTotal;
    }

    public void setSuccessReceptionTotal(int successReceptionTotal) {
        SuccessReceptionTotal = successReceptionTotal;
    }

    public int getInviteTotal() {
        return InviteTotal;
    }

    public void setInviteTotal(int inviteTotal) {
        InviteTotal = inviteTotal;
    }

    public int getSuccessInviteTotal() {
        return SuccessInviteTotal;
    }

    public void setSuccessInviteTotal(int successInviteTotal) {
        SuccessInviteTotal = successInviteTotal;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long tickTime) {
        TickTime = tickTime;
    }

    public int getSendMessageTotal() {
        return SendMessageTotal;
    }

    public void setSendMessageTotal(int sendMessageTotal) {
        SendMessageTotal = sendMessageTotal;
    }

    public int getReceiveMessageTotal() {
        return ReceiveMessageTotal;
    }

    public void setReceiveMessageTotal(int receiveMessageTotal) {
        ReceiveMessageTotal = receiveMessageTotal;
    }

    /**
     * Second accessor for Status that returns the same field as isStatus, so either name reads the
     * same value.
     */
    public boolean getStatus() {
        return Status;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public boolean isSubscribeStatus() {
        return SubscribeStatus;
    }

    public void setSubscribeStatus(boolean subscribeStatus) {
        SubscribeStatus = subscribeStatus;
    }

    public String getSubscribeSourceType() {
        return SubscribeSourceType;
    }

    public void setSubscribeSourceType(String subscribeSourceType) {
        SubscribeSourceType = subscribeSourceType;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public boolean isResult() {
        return Result;
    }

    public void setResult(boolean result) {
        Result = result;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Returns null when no local key has been set.
     */
    public Long getContactID() {
        return ContactID;
    }

    public void setContactID(Long contactID) {
        ContactID = contactID;
    }

    /**
     * Natural ordering for sorting contacts: it sorts by LastReceiveTime with the newest-looking
     * value first and missing values last.
     */
    @Override
    public int compareTo(@NonNull Contacts o) {
        // a is taken from the other contact and b from this one, which reverses the usual order.
        // An ascending sort with this method therefore yields descending LastReceiveTime.
        String a = o.getLastReceiveTime(), b = this.getLastReceiveTime();
        // Both values null gives 0. If only the other's value is null, the result is -1 and this
        // contact sorts first. If only this contact's value is null, the result is 1 and it sorts
        // after, which places contacts with no time at the end.
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        // Uses plain String.compareTo, so the order follows characters. For example, if this has
        // "b" and the other has "a", then "a".compareTo("b") is -1 and this contact sorts before
        // the other. This matches time order only when all values share one fixed-width format.
        return a.compareTo(b);
    }

    public String getUserIDList() {
        return UserIDList;
    }

    public void setUserIDList(String userIDList) {
        UserIDList = userIDList;
    }

    public int getNotResponseMessageCount() {
        return NotResponseMessageCount;
    }

    public void setNotResponseMessageCount(int notResponseMessageCount) {
        NotResponseMessageCount = notResponseMessageCount;
    }
}
