/*
 * Holds a single int ID, set by the constructor and replaceable through setID.
 */
package com.WellaRel.YuTang.events;

public class MoveEvent {

    private int ID;

    public MoveEvent(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
