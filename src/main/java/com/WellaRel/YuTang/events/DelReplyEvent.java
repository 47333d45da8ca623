/*
 * Carries an int array of positions plus a batched flag, both mutable through setters.
 */
package com.WellaRel.YuTang.events;

public class DelReplyEvent {
    private int[] positions;
    private boolean isBatched;

    /**
     * This form leaves isBatched false; the array is stored by reference, not copied.
     */
    public DelReplyEvent(int[] positions) {
        this.positions = positions;
    }

    public DelReplyEvent(boolean isBatched, int[] positions) {
        this.positions = positions;
        this.isBatched = isBatched;
    }

    public int[] getPositions() {
        return positions;
    }

    public void setPositions(int[] positions) {
        this.positions = positions;
    }

    public boolean isBatched() {
        return isBatched;
    }

    public void setBatched(boolean batched) {
        isBatched = batched;
    }
}
