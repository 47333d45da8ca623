/*
 * Carries one mutable int ID, given at construction and changeable through setID.
 */
package com.WellaRel.YuTang.events;

public class MoveItemEvent {

    private int ID;

    public MoveItemEvent(int ID) {
        this.ID = ID;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
