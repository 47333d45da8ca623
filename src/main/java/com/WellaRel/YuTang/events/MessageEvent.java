/*
 * Carries the conversations obtained by polling, kept as the list reference passed in.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

import java.util.List;

/**
 * 轮询到的会话
 */
public class MessageEvent {

    private List<Conversation> conversations;

    public MessageEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }
}
