/*
 * Requests an online status change, carrying the reason text given for it.
 */
package com.WellaRel.YuTang.events;

/**
 * 修改在线状态
 */
public class ChangeStateEvent {

    private String reason;

    public ChangeStateEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
