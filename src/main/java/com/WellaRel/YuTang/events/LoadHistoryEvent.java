/*
 * Request to read history conversations by app ID and session ID; it is built empty and filled by
 * setters, so both stay null until set.
 */
package com.WellaRel.YuTang.events;

/**
 * 读取历史会话
 */
public class LoadHistoryEvent {

    private String appID;
    private String sessionID;

    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getSessionID() {
        return sessionID;
    }

    public void setSessionID(String sessionID) {
        this.sessionID = sessionID;
    }
}
