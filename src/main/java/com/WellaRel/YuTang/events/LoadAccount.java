/*
 * Asks to read the locally saved account for the given user_id.
 */
package com.WellaRel.YuTang.events;

/**
 * 读取本地保存的账号
 */
public class LoadAccount {

    private String user_id;

    public LoadAccount(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_id() {
        return user_id;
    }
}
