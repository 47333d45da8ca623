/*
 * Holds one int position fixed at construction; no bounds are checked here.
 */
package com.WellaRel.YuTang.events;

public class NotifyContactsItemEvent {

    private int position;

    public NotifyContactsItemEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
