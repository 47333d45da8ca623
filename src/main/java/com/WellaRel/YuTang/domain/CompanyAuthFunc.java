/*
 * Plain record of public String fields (company, user, function, money, number, time range,
 * status, agent code, tick time) with no methods or checks.
 */
package com.WellaRel.YuTang.domain;

public class CompanyAuthFunc extends BaseEntity {
    public String CompanyID;
    public String UserID;
    public String FuncID;
    public String Money;
    public String Number;
    public String StartTime;
    public String EndTime;
    public String Status;
    public String AgentCode;
    public String TickTime;
}
