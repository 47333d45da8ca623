/*
 * Holds the unsent text of a chat input box, keyed by the visitor channel ID it belongs to; the
 * no-arg constructor leaves both fields null until set.
 */
package com.WellaRel.YuTang.domain;

/**
 * 聊天输入框草稿
 */
public class Draft {

    private String clientID;//访客聊天通道ID
    private String content;//草稿内容

    public Draft() {
    }

    public Draft(String clientID, String content) {
        this.clientID = clientID;
        this.content = content;
    }

    public String getClientID() {
        return clientID;
    }

    public void setClientID(String clientID) {
        this.clientID = clientID;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
