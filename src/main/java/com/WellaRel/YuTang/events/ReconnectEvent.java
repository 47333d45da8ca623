/*
 * Carries an email and password pair, stored as given by the constructor.
 */
package com.WellaRel.YuTang.events;

/**
 * 重连
 */
public class ReconnectEvent {

    private String email;
    private String password;

    public ReconnectEvent(String email, String password) {
        this.email = email;
        this.password = password;
    }
}
