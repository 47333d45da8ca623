/*
 * Wraps a list of Contacts entities that is set at construction and replaceable through setNewly;
 * the list is kept by reference.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.data.entity.Contacts;

import java.util.List;

public class NewlyMiddleEvent {
    private List<Contacts> newly;

    public NewlyMiddleEvent(List<Contacts> newly) {
        this.newly = newly;
    }

    public List<Contacts> getNewly() {
        return newly;
    }

    public void setNewly(List<Contacts> newly) {
        this.newly = newly;
    }
}
