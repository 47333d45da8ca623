/*
 * Tells the open chat that new messages arrived, carrying the Conversation, the list of new
 * Messages and the has flag, all fixed at construction.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.domain.Message;

import java.util.List;

/**
 * 通知当前聊天有新消息
 */
public class NotifyChatEvent {

    private Conversation conversation;
    /**
     * Kept as the reference passed in, not copied.
     */
    private List<Message> messages;
    private boolean has;

    public NotifyChatEvent(Conversation conversation, List<Message> messages, boolean has) {
        this.conversation = conversation;
        this.messages = messages;
        this.has = has;
    }

    public Conversation getConversation() {
        return conversation;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public boolean isHas() {
        return has;
    }
}
