/*
 * Carries an invite-the-customer request: whether it is a file, a type string, content text and a
 * Message, optionally with a material app ID.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

/**
 * 邀请客户
 */
public class InventEvent {

    private String materialAppID;
    private boolean file;
    private String type;
    private String content;
    private Message message;

    /**
     * This constructor leaves materialAppID null; use the five-argument form when that ID has to
     * be set.
     */
    public InventEvent(boolean file, String type, String content, Message message) {
        this.file = file;
        this.type = type;
        this.content = content;
        this.message = message;
    }

    public InventEvent(String materialAppID, boolean file, String type, String content, Message message) {
        this.materialAppID = materialAppID;
        this.file = file;
        this.type = type;
        this.content = content;
        this.message = message;
    }

    public String getMaterialAppID() {
        return materialAppID;
    }

    public boolean isFile() {
        return file;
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
