/*
 * Carries one past Conversation to show in history; with no setter, it is fixed at construction.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

/**
 * 显示历史会话
 */
public class AddHistoryEvent {

    private Conversation conversation;

    public AddHistoryEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
