/*
 * Wraps one Conversation, set once in the constructor and read back through getConversation; a
 * null argument is stored unchanged.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;

/**
 * 拒绝会话邀请
 */
public class RefuseEvent {

    private Conversation conversation;

    public RefuseEvent(Conversation conversation) {
        this.conversation = conversation;
    }

    public Conversation getConversation() {
        return conversation;
    }
}
