/*
 * Wraps a list of Conversation objects, stored by reference exactly as the constructor receives
 * it.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

import java.util.List;

/**
 * 接待中的会话
 */
public class ReceivingEvent {

    private List<Conversation> conversations;

    public ReceivingEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }
}
