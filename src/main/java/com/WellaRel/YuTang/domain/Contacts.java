/*
 * Holds one contact record as a mutable bean: each field is private and reached through a plain
 * getter and setter, with no checks or conversion, so nulls, empty strings and any int are stored
 * as given. It extends MaterialBase, and no member here touches inherited state. An object is
 * built in one of two ways: the no-argument constructor followed by setters, or the 19-argument
 * constructor, which fills a fixed subset and leaves the rest at Java defaults. Times are kept as
 * strings, except TickTime, which is a long.
 */
package com.WellaRel.YuTang.domain;

public class Contacts extends  MaterialBase {
    /**
     * setID needs the this. prefix because its parameter has the field's name; without it the
     * assignment would write the parameter to itself.
     */
    private String ID;
    /**
     * This is the only field that starts in lower case. Its getter and setter sit after the
     * constructors, and the 19-argument constructor takes it second, right after ID.
     */
    private String uid;
    private String AppID;
    //客户名称
    private String Name;
    //客户备注
    private String Remark;
    private String Phone;
    private String TagID;
    private String UserID;
    private String UserName;
    /**
     * FirstTime is not a constructor parameter while LastTime is, so objects built that way keep
     * FirstTime null until setFirstTime runs.
     */
    private String FirstTime;
    private String LastTime;
    private String ClientID;
    private String Address;
    /**
     * Both isStatus and getStatus return this same field, so they always agree.
     */
    private boolean Status;
    private String HeadImgUrl;
    private String LastSessionID;
    /**
     * SessionTotal is filled by neither constructor and stays 0 until setSessionTotal runs. The
     * same holds for Age, TagQuotientTotal and the four totals from ComeTotal to
     * SuccessInviteTotal.
     */
    private int SessionTotal;
    private String WeiXinCode;
    //qqHao
    private String QQ;
    //关注类型
    private String Subscribe;
    //性别
    private String Sex;
    /**
     * Age is a plain int with no range check, so a negative or zero value set by a caller is kept.
     */
    private int Age;
    //客户会话积极总数
    private int TagQuotientTotal;

    //客户来源
    private String SourceKey;

    private String SourceRemark;

    private String LastReceiveTime;
    private int ComeTotal;
    private int SuccessReceptionTotal;
    private int InviteTotal;
    private int SuccessInviteTotal;
    /**
     * This is the only long field; the constructor's TickTime argument is copied here unchanged.
     */
    private long TickTime;
    private int SendMessageTotal;
    private int ReceiveMessageTotal;

    /**
     * This field is independent of the String Subscribe field: setting one never updates the
     * other, and only Subscribe is a constructor parameter.
     */
    private boolean SubscribeStatus;
    private String SubscribeSourceType;
    private String AppName;
    /**
     * Starts false and changes only through setResult.
     */
    private boolean Result;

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

    /**
     * Declared after its accessors, which Java allows. It is not a constructor parameter, so it
     * stays null until setGuestType runs.
     */
    private String GuestType;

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

    /**
     * As in setID, this. is needed because the parameter is also named QQ.
     */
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
     * Second getter for Status, with the same result as isStatus.
     */
    public boolean getStatus() {
        return Status;
    }

    /**
     * Copies its arguments straight into fields, in order, with no checks. Where a parameter has
     * the same name as its field, as with TagID or UserName, the this. prefix is what makes the
     * copy reach the field. For example, a Contacts built with status true and TickTime 0 gives
     * isStatus() true, getTickTime() 0 and getAge() 0, since Age is not a parameter.
     */
    public Contacts(String ID, String uid, String AppID, String name, String remark, String phone, String TagID, String UserID, String UserName, String LastTime, String ClientID, boolean status, String headImgUrl, String lastSessionID, String subscribe, String LastReceiveTime, long TickTime, int SendMessageTotal, int ReceiveMessageTotal) {
        this.ID = ID;
        this.uid=uid;
        this.AppID = AppID;
        this.Name = name;
        this.Remark = remark;
        this.Phone = phone;
        this.TagID = TagID;
        this.UserID = UserID;
        this.UserName = UserName;
        this.LastTime = LastTime;
        this.ClientID = ClientID;
        this.Status = status;
        this.HeadImgUrl = headImgUrl;
        this.LastSessionID = lastSessionID;
        this.Subscribe = subscribe;
        this.LastReceiveTime = LastReceiveTime;
        this.TickTime = TickTime;
        this.SendMessageTotal = SendMessageTotal;
        this.ReceiveMessageTotal = ReceiveMessageTotal;
    }

    /**
     * Leaves every field at null, 0 or false so setters can fill them one by one.
     */
    public Contacts() {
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
}
