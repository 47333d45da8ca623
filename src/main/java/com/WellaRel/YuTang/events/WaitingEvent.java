/*
 * Wraps a list of Conversation objects; the caller's list is kept by reference, not copied, and
 * returned as is by getConversations.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

import java.util.List;

/**
 * 等待中的会话
 */
public class WaitingEvent {

    private List<Conversation> conversations;

    public WaitingEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
