/*
 * Carries the String id of the contact to delete.
 */
package com.WellaRel.YuTang.events;

/**
 * 删除联系人
 */
public class DelContactEvent {

    private String id;

    public DelContactEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
