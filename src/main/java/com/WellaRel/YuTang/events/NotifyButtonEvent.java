/*
 * Carries a single clickable flag, fixed at construction with no setter.
 */
package com.WellaRel.YuTang.events;

public class NotifyButtonEvent {

    private boolean clickable;

    public NotifyButtonEvent(boolean clickable) {
        this.clickable = clickable;
    }

    public boolean isClickable() {
        return clickable;
    }
}
