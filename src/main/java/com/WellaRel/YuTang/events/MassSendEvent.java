/*
 * Carries the Message to be sent to many recipients at once.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

/**
 * 群发消息
 */
public class MassSendEvent {

    private Message message;

    public MassSendEvent(Message message) {
        this.message = message;
    }

    public Message getMessage() {
        return message;
    }
}
