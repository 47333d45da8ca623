/*
 * Wraps a list of Conversation objects; the constructor keeps the caller's list rather than a
 * copy, so later changes to it show through getConversations.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

import java.util.List;

/**
 * 移除的会话
 */
public class RemoveConversationEvent {

    private List<Conversation> conversations;

    public RemoveConversationEvent(List<Conversation> conversations) {
        this.conversations = conversations;
    }

    public List<Conversation> getConversations() {
        return conversations;
    }
}
