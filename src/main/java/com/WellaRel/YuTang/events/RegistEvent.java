/*
 * Bundles a name, company and telephone string as one event, all three fixed at construction;
 * nothing is checked here, so values arrive exactly as supplied.
 */
package com.WellaRel.YuTang.events;

/**
 * 注册新用户
 */
public class RegistEvent {

    private String name;
    private String company;
    private String tel;

    public RegistEvent(String name, String company, String tel) {
        this.name = name;
        this.company = company;
        this.tel = tel;
    }

    public String getName() {
        return name;
    }

    public String getCompany() {
        return company;
    }

    public String getTel() {
        return tel;
    }
}
