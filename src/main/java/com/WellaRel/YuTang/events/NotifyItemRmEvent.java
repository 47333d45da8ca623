/*
 * Holds a position and an isPublic flag, both read-only after construction.
 */
package com.WellaRel.YuTang.events;

public class NotifyItemRmEvent {

    private int position;
    private boolean isPublic;

    /**
     * This form leaves isPublic false.
     */
    public NotifyItemRmEvent(int position) {
        this.position = position;
    }

    /**
     * In this form the flag comes before the position.
     */
    public NotifyItemRmEvent(boolean isPublic, int position) {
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
