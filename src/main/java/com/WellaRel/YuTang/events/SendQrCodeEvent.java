/*
 * Pairs a content string with the Message it is sent in; both are fixed at construction and
 * returned unchanged by the getters.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

/**
 * 发送二维码
 */
public class SendQrCodeEvent {

    private String content;
    private Message message;

    public SendQrCodeEvent(String content, Message message) {
        this.content = content;
        this.message = message;
    }

    public String getContent() {
        return content;
    }

    public Message getMessage() {
        return message;
    }
}
