/*
 * Groups Message objects under an orbit type string and keeps a flag marking the group as over.
 */
package com.WellaRel.YuTang.domain;

import java.util.ArrayList;
import java.util.List;

public class Orbit extends BaseEntity {
    private String orbitType;
    private List<Message> messages;
    private boolean isOver;

    /**
     * The list is created here, so addMessage and getMessages never see null. getMessages returns
     * this live list, so any change a caller makes shows up in this Orbit.
     */
    public Orbit() {
        messages = new ArrayList<>();
    }

    public String getOrbitType() {
        return orbitType;
    }

    public void setOrbitType(String orbitType) {
        this.orbitType = orbitType;
    }

    public List<Message> getMessages() {
        return messages;
    }

    public void addMessage(Message msg){
        messages.add(msg);
    }

    public boolean isOver() {
        return isOver;
    }

    public void setOver(boolean over) {
        isOver = over;
    }


}
