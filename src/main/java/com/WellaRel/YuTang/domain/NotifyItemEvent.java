/*
 * Carries a list position and a flag as an event object; each constructor sets only the values it
 * takes and leaves the other at 0 or false.
 */
package com.WellaRel.YuTang.domain;

public class NotifyItemEvent {
    private int position;
    private boolean isPublic;

    public NotifyItemEvent(int position) {
        this.position = position;
    }

    public NotifyItemEvent(boolean isPublic) {
        this.isPublic = isPublic;
    }

    public NotifyItemEvent(boolean isPublic, int position) {
        this.isPublic = isPublic;
        this.position = position;
    }

    public int getPosition() {

        return position;
    }

    public boolean isPublic() {
        return isPublic;
    }

}
