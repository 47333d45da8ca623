/*
 * Carries one boolean, isAll, fixed at construction and read back by isAll().
 */
package com.WellaRel.YuTang.events;

public class NotifyAllEvent {

    private boolean isAll;

    public NotifyAllEvent(boolean isAll) {
        this.isAll = isAll;
    }

    public boolean isAll() {
        return isAll;
    }
}
