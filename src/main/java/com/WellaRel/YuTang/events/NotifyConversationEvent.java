/*
 * Carries the updated Conversation used to refresh the current conversation; it is set only by the
 * constructor.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

/**
 * 更新当前会话
 */
public class NotifyConversationEvent {

    private Conversation conversation;

    public NotifyConversationEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
