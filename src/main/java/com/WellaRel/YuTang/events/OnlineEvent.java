/*
 * Wraps a list of Conversation objects; the constructor keeps the caller's list reference, so the
 * sender and every reader share one list.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

import java.util.List;

/**
 * 在线会话
 */
public class OnlineEvent {

    private List<Conversation> conversations;

    public OnlineEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
