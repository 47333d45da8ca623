/*
 * Holds a target group ID string given at construction; setTargetGroupID can replace it later.
 */
package com.WellaRel.YuTang.events;

public class MoveReplyEvent {

    private String targetGroupID;

    public MoveReplyEvent(String targetGroupID) {
        this.targetGroupID = targetGroupID;
    }

    public String getTargetGroupID() {
        return targetGroupID;
    }

    public void setTargetGroupID(String targetGroupID) {
        this.targetGroupID = targetGroupID;
    }
}
