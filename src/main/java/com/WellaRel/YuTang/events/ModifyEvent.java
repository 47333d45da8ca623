/*
 * Holds one password string, set at construction with no setter.
 */
package com.WellaRel.YuTang.events;

public class ModifyEvent {
    private String password;

    public ModifyEvent(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
