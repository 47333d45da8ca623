/*
 * Bundles a type string, a file name and a Message for sending a file; the three values are fixed
 * at construction and read back unchanged, with nothing validated here.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

/**
 * 发送文件消息
 */
public class SendMediaEvent {

    private String type;
    private String fileName;
    private Message message;

    public SendMediaEvent(String type, String fileName, Message message) {
        this.type = type;
        this.fileName = fileName;
        this.message = message;
    }

    public String getType() {
        return type;
    }

    public String getFileName() {
        return fileName;
    }

    public Message getMessage() {
        return message;
    }
}
