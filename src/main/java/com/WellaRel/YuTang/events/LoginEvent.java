/*
 * Carries the email and password entered for a login attempt, both fixed at construction.
 */
package com.WellaRel.YuTang.events;

/**
 * 登录
 */
public class LoginEvent {

    private String email;
    private String password;

    public LoginEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
