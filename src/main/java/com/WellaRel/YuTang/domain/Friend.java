/*
 * Carries one user record as a plain data holder: identity and login fields, duty and department,
 * contact and avatar, permission flags, session-allotment limits and times, online statistics and
 * a selection flag. An object is filled either all at once by the long constructor, or field by
 * field through the setters after the empty constructor. No method computes, validates or links
 * any value. Times are mostly kept as String, while TickTime, the allotment times and the totals
 * are numeric. Several members mix primitive and wrapper types, and that choice decides whether an
 * unset value reads as null or as 0/false.
 */
package com.WellaRel.YuTang.domain;

/**
 * 好友
 */

public class Friend {
    /**
     * 主键
     */
    private String UserID;
    /**
     * 用户编号
     */
    private String UserCode;
    /**
     *密码
     */
    private String Password;
    /**
     *用户名称
     */
    private String UserName;
    /**
     * 昵称
     */
    private String NickName;
    /**
     * 职务
     */
    private String DutyID;
    /**
     *职务名称
     */
    private String DutyName;
    /**
     * 部门
     */
    private String DepartmentID;
    /**
     * 部门名称
     */
    private String DepartmentName;
    /**
     * Mac地址
     */
    private String Mac;
    /**
     * IP地址
     */
    private String IP;
    /**
     * 功能ID
     */
    private String FuncIDs;
    /**
     * 朋友用户
     */
    private String UserFirendlyType;
    /**
     * 朋友用户
     */
    private String UserFirendlyList;
    /**
     * 电话
     */
    private String Phone;
    /**
     * 头像
     */
    private String HeadImgUrl;
    /**
     * 状态
     */
    private boolean Status;
    /**
     * 是否重置密码
     */
    private boolean InitPwd;
    /**
     * 创建帐号
     */
    private String CreateUserID;
    /**
     * 创建时间
     */
    private String CreateTime;
    /**
     * 是否分配
     */
    private boolean AllotSession;
    /**
     * 是否管理员
     */
    private boolean IsAdmin;
    /**
     * 最大客户数
     */
    private Integer MaxGuestCount;
    /**
     * 每日最大分配客户数
     */
    private Integer MaxDayAllotGuestCount;
    /**
     *等级
     */
    private Integer Level;
    /**
     * 开始分配时间
     */
    private int AllotStartTime;
    /**
     * 结束分配时间
     */
    private int AllotEndTime;
    /**
     *永久归属
     */
    private boolean PermanentBelongs;
    /**
     * Long rather than long, so it stays null after the empty constructor or when null is passed
     * in. Unboxing that null into a long throws NullPointerException.
     */
    private Long TickTime;
    /**
     * 最后登录时间
     */
    private String LastTime;
    /**
     * 帐户登录状态
     */
    private String UserOnlineStatus;
    /**
     * 应用名称
     */
    private String AppName;
    /**
     * 过期时间
     */
    private String ExpiresTime;
    /**
     * 在线时间
     */
    private String OnlineTime;
    /**
     * 分配时间
     */
    private String AllotTime;
    /**
     * 在线总时长
     */
    private float OnlineTotalTime;
    /**
     * 离开总时长
     */
    private float OutTotalTime;
    /**
     * 状态备注
     */
    private String StatusRemark;
    /**
     * Boolean wrapper, unlike the other flags, so it can hold null as a third state besides true
     * and false. getShowNickName hands that null back unchanged.
     */
    private Boolean ShowNickName;
    /**
     * Primitive flag that is false after the empty constructor. It is read and written through
     * getIsApp and setIsApp.
     */
    private boolean IsApp;
    /**
     * 复选框是否选中
     */
    private boolean isSelected;
    /**
     * Lower-camel name, unlike the other fields, so the constructor must write this.companyID to
     * reach it past the parameter of the same name.
     */
    private String companyID;


    /**
     * Copies each argument into its field in declaration order, with no checks. Many neighbouring
     * parameters share a type, so swapping two of them still compiles. For example, passing
     * departmentID where dutyID belongs stores each value in the wrong field without any error.
     * Primitive parameters cannot take null. The wrapper ones (maxGuestCount,
     * maxDayAllotGuestCount, level, tickTime, showNickName) can.
     */
    public Friend(String userID, String userCode, String password, String userName, String nickName, String dutyID, String dutyName, String departmentID, String departmentName, String mac, String IP, String funcIDs, String userFirendlyType, String userFirendlyList, String phone, String headImgUrl, boolean status, boolean initPwd, String createUserID, String createTime, boolean allotSession, boolean isAdmin, Integer maxGuestCount, Integer maxDayAllotGuestCount, Integer level, int allotStartTime, int allotEndTime, boolean permanentBelongs, Long tickTime, String lastTime, String userOnlineStatus, String appName, String expiresTime, String onlineTime, String allotTime, float onlineTotalTime, float outTotalTime, String statusRemark, Boolean showNickName, boolean isApp, boolean isSelected, String companyID) {
        UserID = userID;
        UserCode = userCode;
        Password = password;
        UserName = userName;
        NickName = nickName;
        DutyID = dutyID;
        DutyName = dutyName;
        DepartmentID = departmentID;
        DepartmentName = departmentName;
        Mac = mac;
        // this. is needed because the parameter IP has exactly the field's name; without it the
        // parameter would be assigned to itself and the field left null. Lines such as UserID =
        // userID need no prefix because Java names are case-sensitive.
        this.IP = IP;
        FuncIDs = funcIDs;
        UserFirendlyType = userFirendlyType;
        UserFirendlyList = userFirendlyList;
        Phone = phone;
        HeadImgUrl = headImgUrl;
        Status = status;
        InitPwd = initPwd;
        CreateUserID = createUserID;
        CreateTime = createTime;
        AllotSession = allotSession;
        IsAdmin = isAdmin;
        MaxGuestCount = maxGuestCount;
        MaxDayAllotGuestCount = maxDayAllotGuestCount;
        Level = level;
        AllotStartTime = allotStartTime;
        AllotEndTime = allotEndTime;
        PermanentBelongs = permanentBelongs;
        TickTime = tickTime;
        LastTime = lastTime;
        UserOnlineStatus = userOnlineStatus;
        AppName = appName;
        ExpiresTime = expiresTime;
        OnlineTime = onlineTime;
        AllotTime = allotTime;
        OnlineTotalTime = onlineTotalTime;
        OutTotalTime = outTotalTime;
        StatusRemark = statusRemark;
        ShowNickName = showNickName;
        IsApp = isApp;
        // Same shadowing case as IP: the parameter isSelected hides the field of that name.
        this.isSelected = isSelected;
        // Same shadowing case: the parameter companyID hides the field companyID.
        this.companyID = companyID;
    }

    /**
     * Leaves every field at its Java default: null for String and wrapper fields, false for
     * boolean ones, 0 for AllotStartTime and AllotEndTime, and 0.0 for the float totals.
     */
    public Friend() {
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String userID) {
        UserID = userID;
    }

    public String getUserCode() {
        return UserCode;
    }

    public void setUserCode(String userCode) {
        UserCode = userCode;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getNickName() {
        return NickName;
    }

    public void setNickName(String nickName) {
        NickName = nickName;
    }

    public String getDutyID() {
        return DutyID;
    }

    public void setDutyID(String dutyID) {
        DutyID = dutyID;
    }

    public String getDepartmentID() {
        return DepartmentID;
    }

    public void setDepartmentID(String departmentID) {
        DepartmentID = departmentID;
    }

    public String getMac() {
        return Mac;
    }

    public void setMac(String mac) {
        Mac = mac;
    }

    public String getIP() {
        return IP;
    }

    public void setIP(String IP) {
        this.IP = IP;
    }

    public String getFuncIDs() {
        return FuncIDs;
    }

    public void setFuncIDs(String funcIDs) {
        FuncIDs = funcIDs;
    }

    public String getUserFirendlyType() {
        return UserFirendlyType;
    }

    public void setUserFirendlyType(String userFirendlyType) {
        UserFirendlyType = userFirendlyType;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getHeadImgUrl() {
        return HeadImgUrl;
    }

    public void setHeadImgUrl(String headImgUrl) {
        HeadImgUrl = headImgUrl;
    }

    /**
     * Returns the primitive, so an unset status reads as false rather than null.
     */
    public boolean getStatus() {
        return Status;
    }

    public void setStatus(boolean status) {
        Status = status;
    }

    public boolean getInitPwd() {
        return InitPwd;
    }

    public void setInitPwd(boolean initPwd) {
        InitPwd = initPwd;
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

    /**
     * Reads the same field as getAllotSession further down. Both names report one value, and
     * setAllotSession changes what either returns.
     */
    public boolean isAllotSession() {
        return AllotSession;
    }

    public void setAllotSession(boolean allotSession) {
        AllotSession = allotSession;
    }

    /**
     * Primitive result, false unless set.
     */
    public boolean getIsAdmin() {
        return IsAdmin;
    }

    public void setIsAdmin(boolean isAdmin) {
        IsAdmin = isAdmin;
    }

    /**
     * May return null, since the field is an Integer. Assigning the result to an int unboxes it
     * and throws NullPointerException when unset.
     */
    public Integer getMaxGuestCount() {
        return MaxGuestCount;
    }

    /**
     * Stores the value as given; null and negative numbers are accepted.
     */
    public void setMaxGuestCount(Integer maxGuestCount) {
        MaxGuestCount = maxGuestCount;
    }

    /**
     * Integer, so null when unset; the same unboxing caution as getMaxGuestCount applies.
     */
    public Integer getLevel() {
        return Level;
    }

    public void setLevel(Integer level) {
        Level = level;
    }

    /**
     * Primitive int, 0 when unset. Nothing here checks it against AllotStartTime.
     */
    public int getAllotEndTime() {
        return AllotEndTime;
    }

    public void setAllotEndTime(int allotEndTime) {
        AllotEndTime = allotEndTime;
    }

    public int getAllotStartTime() {
        return AllotStartTime;
    }

    public void setAllotStartTime(int allotStartTime) {
        AllotStartTime = allotStartTime;
    }

    public boolean getPermanentBelongs() {
        return PermanentBelongs;
    }

    public void setPermanentBelongs(boolean permanentBelongs) {
        PermanentBelongs = permanentBelongs;
    }

    /**
     * Returns the Long as stored, possibly null.
     */
    public Long getTickTime() {
        return TickTime;
    }

    public void setTickTime(Long tickTime) {
        TickTime = tickTime;
    }

    public String getDepartmentName() {
        return DepartmentName;
    }

    public void setDepartmentName(String departmentName) {
        DepartmentName = departmentName;
    }

    public String getDutyName() {
        return DutyName;
    }

    public void setDutyName(String dutyName) {
        DutyName = dutyName;
    }

    public boolean getAllotSession() {
        return AllotSession;
    }

    /**
     * isSelected, getIsSelected and their two setters all work on the single isSelected field. A
     * change made through either pair is seen through the other.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * A second read accessor for the same field that isSelected() returns.
     */
    public boolean getIsSelected() {
        return isSelected;
    }

    /**
     * Writes the same field as setSelected.
     */
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getLastTime() {
        return LastTime;
    }

    public void setLastTime(String lastTime) {
        LastTime = lastTime;
    }

    public String getUserOnlineStatus() {
        return UserOnlineStatus;
    }

    public void setUserOnlineStatus(String userOnlineStatus) {
        UserOnlineStatus = userOnlineStatus;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getExpiresTime() {
        return ExpiresTime;
    }

    public void setExpiresTime(String expiresTime) {
        ExpiresTime = expiresTime;
    }

    public String getOnlineTime() {
        return OnlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        OnlineTime = onlineTime;
    }

    public String getAllotTime() {
        return AllotTime;
    }

    public void setAllotTime(String allotTime) {
        AllotTime = allotTime;
    }

    public String getStatusRemark() {
        return StatusRemark;
    }

    public void setStatusRemark(String statusRemark) {
        StatusRemark = statusRemark;
    }

    public boolean getIsApp() {
        return IsApp;
    }

    public void setIsApp(boolean isApp) {
        IsApp = isApp;
    }

    /**
     * A float that is 0.0 after the empty constructor. It is stored and returned without rounding.
     */
    public float getOnlineTotalTime() {
        return OnlineTotalTime;
    }

    public void setOnlineTotalTime(float onlineTotalTime) {
        OnlineTotalTime = onlineTotalTime;
    }

    public float getOutTotalTime() {
        return OutTotalTime;
    }

    public void setOutTotalTime(float outTotalTime) {
        OutTotalTime = outTotalTime;
    }

    public String getCompanyID() {
        return companyID;
    }

    public void setCompanyID(String companyID) {
        this.companyID = companyID;
    }

    /**
     * Integer, possibly null, like MaxGuestCount.
     */
    public Integer getMaxDayAllotGuestCount() {
        return MaxDayAllotGuestCount;
    }

    public void setMaxDayAllotGuestCount(Integer maxDayAllotGuestCount) {
        MaxDayAllotGuestCount = maxDayAllotGuestCount;
    }

    /**
     * Can return null as well as true or false. Test for null before using it in a condition,
     * since unboxing null throws.
     */
    public Boolean getShowNickName() {
        return ShowNickName;
    }

    public void setShowNickName(Boolean showNickName) {
        ShowNickName = showNickName;
    }

    /**
     * Here the friend list is a single String, not the List of Friend objects that Login holds
     * under the same name.
     */
    public String getUserFirendlyList() {
        return UserFirendlyList;
    }

    public void setUserFirendlyList(String userFirendlyList) {
        UserFirendlyList = userFirendlyList;
    }
}
