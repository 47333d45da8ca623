/*
 * Plain record tying a user and a company to a function ID and a function option, with an option
 * parameter, a relation ID and two time values. Every field except the Long UserAuthID is a
 * String, TickTime included, so any ordering or time arithmetic on these values needs the caller
 * to parse them first.
 */
package com.WellaRel.YuTang.domain;

public class UserAuthFunc extends BaseEntity {
    /**
     * Long key held apart from the String identifiers; the no-argument constructor leaves it null.
     */
    private Long UserAuthID;

    private String CreateTime;

    private String FuncID;

    private String FuncOptionID;

    private String OptionParam;

    private String RelationID;

    /**
     * A String here, unlike the long TickTime in Tag and WxInfo, so comparing two values orders
     * them as text rather than as numbers.
     */
    private String TickTime;

    private String UserID;

    private String CompanyID;

    /**
     * Takes all nine fields in declaration order and stores each as given.
     */
    public UserAuthFunc(Long UserAuthID, String CreateTime, String FuncID, String FuncOptionID, String OptionParam, String RelationID, String TickTime, String UserID, String CompanyID) {
        this.UserAuthID = UserAuthID;
        this.CreateTime = CreateTime;
        this.FuncID = FuncID;
        this.FuncOptionID = FuncOptionID;
        this.OptionParam = OptionParam;
        this.RelationID = RelationID;
        this.TickTime = TickTime;
        this.UserID = UserID;
        this.CompanyID = CompanyID;
    }

    /**
     * Leaves every field null.
     */
    public UserAuthFunc() {
    }

    public Long getUserAuthID() {
        return UserAuthID;
    }

    public void setUserAuthID(Long UserAuthID) {
        this.UserAuthID = UserAuthID;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public String getFuncID() {
        return FuncID;
    }

    public void setFuncID(String FuncID) {
        this.FuncID = FuncID;
    }

    public String getFuncOptionID() {
        return FuncOptionID;
    }

    public void setFuncOptionID(String FuncOptionID) {
        this.FuncOptionID = FuncOptionID;
    }

    public String getOptionParam() {
        return OptionParam;
    }

    public void setOptionParam(String OptionParam) {
        this.OptionParam = OptionParam;
    }

    public String getRelationID() {
        return RelationID;
    }

    public void setRelationID(String RelationID) {
        this.RelationID = RelationID;
    }

    public String getTickTime() {
        return TickTime;
    }

    public void setTickTime(String TickTime) {
        this.TickTime = TickTime;
    }

    public String getUserID() {
        return UserID;
    }

    public void setUserID(String UserID) {
        this.UserID = UserID;
    }

    public String getCompanyID() {
        return CompanyID;
    }

    public void setCompanyID(String CompanyID) {
        this.CompanyID = CompanyID;
    }
}
