/*
 * Wraps a single InventEvent reference that is set at construction and returned by getEvent.
 */
package com.WellaRel.YuTang.events;

public class InventWithFileWrapper {
    private InventEvent inventEvent;

    public InventWithFileWrapper(InventEvent inventEvent) {
        this.inventEvent = inventEvent;
    }

    public InventEvent getEvent() {
        return inventEvent;
    }

}
