/*
 * Holds one InventEvent set at construction and returned unchanged by getEvent.
 */
package com.WellaRel.YuTang.events;

public class InventWrapper {
    private InventEvent invent;

    public InventWrapper(InventEvent invent) {
        this.invent = invent;
    }

    public InventEvent getEvent() {
        return invent;
    }
}
