/*
 * Carries the reason text submitted when logging off.
 */
package com.WellaRel.YuTang.events;

/**
 * 填写原因后提交
 */
public class LogoffEvent {

    private String reason;

    public LogoffEvent(String reason) {
        this.reason = reason;
    }

    public String getReason() {
        return reason;
    }
}
