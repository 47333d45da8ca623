/*
 * Carries the Conversation whose invitation was accepted; it is set once in the constructor and
 * has no setter.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

/**
 * 接受会话邀请
 */
public class AcceptEvent {

    private Conversation conversation;

    public AcceptEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
