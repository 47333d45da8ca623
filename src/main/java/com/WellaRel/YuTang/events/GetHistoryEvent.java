/*
 * Asks for history conversations from the network, identified by an app ID and a session ID that
 * are given together in the constructor.
 */
package com.WellaRel.YuTang.events;

/**
 * 从网络获取历史会话
 */
public class GetHistoryEvent {

    private String appID;
    private String sessionID;

    public GetHistoryEvent(String appID, String sessionID) {
        this.appID = appID;
        this.sessionID = sessionID;
    }

    public String getAppID() {
        return appID;
    }

    public String getSessionID() {
        return sessionID;
    }
}
