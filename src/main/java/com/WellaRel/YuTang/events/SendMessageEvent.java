/*
 * Bundles a message type, its content string and the Message it belongs to, optionally with a
 * material app ID; every field is set only by one of the two constructors.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

/**
 * 发送消息
 */
public class SendMessageEvent {

    private String materialAppID;
    private String type;
    private String content;
    private Message message;

    /**
     * The three-argument form leaves materialAppID null, so getMaterialAppID returns null unless
     * the four-argument constructor was used.
     */
    public SendMessageEvent(String type, String content, Message message) {
        this.type = type;
        this.content = content;
        this.message = message;
    }

    public SendMessageEvent(String materialAppID, String type, String content, Message message) {
        this.materialAppID = materialAppID;
        this.type = type;
        this.content = content;
        this.message = message;
    }

    public String getMaterialAppID() {
        return materialAppID;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public Message getMessage() {
        return message;
    }
}
