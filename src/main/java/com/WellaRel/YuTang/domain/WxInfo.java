/*
 * Plain record of an account configuration: identifiers, code and name, type and status strings,
 * domain codes, error fields, time strings, editor details, a token, a logo URL and two boolean
 * switches. It carries data only, and each field has its own getter and setter. OpenAuth and
 * TenPayStatus each have both an is- and a get- getter that read the same field. All time values
 * are Strings except TickTime, which is a long.
 */
package com.WellaRel.YuTang.domain;

public class WxInfo extends BaseEntity {
    /**
     * Long key held apart from the String ID; nothing here sets one from the other, and both may
     * be null at the same time.
     */
    private Long WeiXinID;

    private String ID;

    private String CompanyID;

    private String AppID;

    private String Code;

    private String Name;

    /**
     * WeiXinMPType, WeiXinMPStatus and WeiXinAppStatus are free-form Strings; this class enforces
     * no set of allowed values.
     */
    private String WeiXinMPType;

    private String WeiXinMPStatus;

    private String AgentCode;

    private String DomainCode;

    private String WebAppDomainCode;

    /**
     * ErrorCode and ErrorMsg are stored as given; nothing here checks them against each other or
     * against the status fields.
     */
    private String ErrorCode;

    private String ErrorMsg;

    /**
     * StartTime, EndTime and EditTime are Strings, so comparing them orders text rather than
     * moments unless their format happens to sort that way.
     */
    private String StartTime;

    private String EndTime;

    private String EditUserID;

    private String EditUserName;

    private String EditTime;

    /**
     * OpenAuth and TenPayStatus default to false when the no-argument constructor is used.
     */
    private boolean OpenAuth;

    private String Token;

    private String LogoUrl;

    private boolean TenPayStatus;

    private String WeiXinAppStatus;

    /**
     * The only numeric time field, stored as a long, unlike the String times above.
     */
    private long TickTime;

    /**
     * Takes all twenty-four fields in declaration order, with WeiXinID first and TickTime last;
     * each is stored as given, with no checks.
     */
    public WxInfo(Long WeiXinID, String ID, String CompanyID, String AppID, String Code, String Name, String WeiXinMPType, String WeiXinMPStatus, String AgentCode, String DomainCode, String WebAppDomainCode, String ErrorCode, String ErrorMsg, String StartTime, String EndTime, String EditUserID, String EditUserName, String EditTime, boolean OpenAuth, String Token, String LogoUrl, boolean TenPayStatus, String WeiXinAppStatus, long TickTime) {
        this.WeiXinID = WeiXinID;
        this.ID = ID;
        this.CompanyID = CompanyID;
        this.AppID = AppID;
        this.Code = Code;
        this.Name = Name;
        this.WeiXinMPType = WeiXinMPType;
        this.WeiXinMPStatus = WeiXinMPStatus;
        this.AgentCode = AgentCode;
        this.DomainCode = DomainCode;
        this.WebAppDomainCode = WebAppDomainCode;
        this.ErrorCode = ErrorCode;
        this.ErrorMsg = ErrorMsg;
        this.StartTime = StartTime;
        this.EndTime = EndTime;
        this.EditUserID = EditUserID;
        this.EditUserName = EditUserName;
        this.EditTime = EditTime;
        this.OpenAuth = OpenAuth;
        this.Token = Token;
        this.LogoUrl = LogoUrl;
        this.TenPayStatus = TenPayStatus;
        this.WeiXinAppStatus = WeiXinAppStatus;
        this.TickTime = TickTime;
    }

    /**
     * Leaves every reference field null, both booleans false and TickTime 0.
     */
    public WxInfo() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }

    public String getAppID() {
        return AppID;
    }

    public void setAppID(String AppID) {
        this.AppID = AppID;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getWeiXinMPType() {
        return WeiXinMPType;
    }

    public void setWeiXinMPType(String WeiXinMPType) {
        this.WeiXinMPType = WeiXinMPType;
    }

    public String getWeiXinMPStatus() {
        return WeiXinMPStatus;
    }

    public void setWeiXinMPStatus(String WeiXinMPStatus) {
        this.WeiXinMPStatus = WeiXinMPStatus;
    }

    public String getAgentCode() {
        return AgentCode;
    }

    public void setAgentCode(String AgentCode) {
        this.AgentCode = AgentCode;
    }

    public String getDomainCode() {
        return DomainCode;
    }

    public void setDomainCode(String DomainCode) {
        this.DomainCode = DomainCode;
    }

    public String getWebAppDomainCode() {
        return WebAppDomainCode;
    }

    public void setWebAppDomainCode(String WebAppDomainCode) {
        this.WebAppDomainCode = WebAppDomainCode;
    }

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMsg() {
        return ErrorMsg;
    }

    public void setErrorMsg(String ErrorMsg) {
        this.ErrorMsg = ErrorMsg;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    public String getEditUserID() {
        return EditUserID;
    }

    public void setEditUserID(String EditUserID) {
        this.EditUserID = EditUserID;
    }

    public String getEditUserName() {
        return EditUserName;
    }

    public void setEditUserName(String EditUserName) {
        this.EditUserName = EditUserName;
    }

    public String getEditTime() {
        return EditTime;
    }

    public void setEditTime(String EditTime) {
        this.EditTime = EditTime;
    }

    /**
     * Returns the same field as getOpenAuth.
     */
    public boolean isOpenAuth() {
        return OpenAuth;
    }

    public void setOpenAuth(boolean OpenAuth) {
        this.OpenAuth = OpenAuth;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String LogoUrl) {
        this.LogoUrl = LogoUrl;
    }

    /**
     * Returns the same field as getTenPayStatus.
     */
    public boolean isTenPayStatus() {
        return TenPayStatus;
    }

    public void setTenPayStatus(boolean TenPayStatus) {
        this.TenPayStatus = TenPayStatus;
    }

    public String getWeiXinAppStatus() {
        return WeiXinAppStatus;
    }

    public void setWeiXinAppStatus(String WeiXinAppStatus) {
        this.WeiXinAppStatus = WeiXinAppStatus;
    }

    public long getTickTime() {
        return TickTime;
    }

    public void setTickTime(long TickTime) {
        this.TickTime = TickTime;
    }

    /**
     * A second reader of OpenAuth, with the same result as isOpenAuth.
     */
    public boolean getOpenAuth() {
        return OpenAuth;
    }

    /**
     * A second reader of TenPayStatus, with the same result as isTenPayStatus.
     */
    public boolean getTenPayStatus() {
        return TenPayStatus;
    }

    public Long getWeiXinID() {
        return WeiXinID;
    }

    /**
     * Sets the Long key only; the String ID is left unchanged.
     */
    public void setWeiXinID(Long WeiXinID) {
        this.WeiXinID = WeiXinID;
    }
}
