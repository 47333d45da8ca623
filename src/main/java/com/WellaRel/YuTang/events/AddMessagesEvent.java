/*
 * Bundles a session status string, a send-state flag, a user ID and a list of Message objects, all
 * fixed at construction because there are no setters.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Message;

import java.util.List;

public class AddMessagesEvent {

    private String sessionStatus;
    private String userID;
    private List<Message> messages;
    private boolean SendMsgState;

    /**
     * The argument order differs from the field order: the boolean comes second, between
     * sessionStatus and userID, so callers must pass it in that position.
     */
    public AddMessagesEvent(String sessionStatus,boolean SendMsgState,String userID, List<Message> messages) {
        this.sessionStatus = sessionStatus;
        this.userID = userID;
        this.messages = messages;
        this.SendMsgState = SendMsgState;
    }

    public String getSessionStatus() {
        return sessionStatus;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public String getUserID() {
        return userID;
    }

    public boolean isSendMsgState() {
        return SendMsgState;
    }
}
