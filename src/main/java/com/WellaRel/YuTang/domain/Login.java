/*
 * Bundles what a login yields: a Token, the company and user accounts, a device SN, the friend
 * list, and the user and company permission lists. Each sits behind plain accessors on top of
 * BaseEntity.
 */
package com.WellaRel.YuTang.domain;

import java.util.List;

public class Login extends BaseEntity {
    public com.WellaRel.YuTang.domain.Token getToken() {
        return Token;
    }

    public void setToken(com.WellaRel.YuTang.domain.Token token) {
        Token = token;
    }

    /**
     * Null until setToken is called; no method here fills it.
     */
    private com.WellaRel.YuTang.domain.Token Token;

    public Company getCompany() {
        return Company;
    }

    public void setCompany(Company company) {
        Company = company;
    }

    /**
     * 公司登陆帐号信息
     */
    private Company Company;
    /**
     * 设备唯一ID
     */
    private String SN;

    /**
     * Returns the device ID string exactly as set.
     */
    public String getSN() {
        return SN;
    }

    public void setSN(String SN) {
        this.SN = SN;
    }

    public Account getUser() {
        return User;
    }

    public void setUser(Account user) {
        User = user;
    }

    /**
     * 用户登录帐号信息
     */
    private Account User;
    /**
     * 好友列表信息
     */
    private List<Friend> UserFirendlyList;

    /**
     * Returns the stored list object itself, so changes a caller makes to it show up in this
     * Login. It is null if never set.
     */
    public List<Friend> getUserFirendlyList() {
        return UserFirendlyList;
    }

    public void setUserFirendlyList(List<Friend> userFirendlyList) {
        UserFirendlyList = userFirendlyList;
    }

    public List<UserAuthFunc> getUserAuthFuncList() {
        return UserAuthFuncList;
    }

    public void setUserAuthFuncList(List<UserAuthFunc> userAuthFuncList) {
        UserAuthFuncList = userAuthFuncList;
    }

    /**
     * Returns the stored list in the same way as getUserFirendlyList.
     */
    public List<CompanyAuthFunc> getCompanyAuthFuncList() {
        return CompanyAuthFuncList;
    }

    public void setCompanyAuthFuncList(List<CompanyAuthFunc> companyAuthFuncList) {
        CompanyAuthFuncList = companyAuthFuncList;
    }

    /**
     * 用户权限信息
     */
    private List<com.WellaRel.YuTang.domain.UserAuthFunc> UserAuthFuncList;
    /**
     * 公司权限信息
     */
    private List<com.WellaRel.YuTang.domain.CompanyAuthFunc> CompanyAuthFuncList;
}
