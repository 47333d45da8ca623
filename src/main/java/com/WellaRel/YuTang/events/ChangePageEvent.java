/*
 * Holds a page index and an optional child page index, both read-only after construction.
 */
package com.WellaRel.YuTang.events;

public class ChangePageEvent {

    private int page;
    private int childPage;

    /**
     * The single-argument form leaves childPage at 0.
     */
    public ChangePageEvent(int page) {
        this.page = page;
    }

    public ChangePageEvent(int page, int childPage) {
        this.page = page;
        this.childPage = childPage;
    }

    public int getPage() {
        return page;
    }

    public int getChildPage() {
        return childPage;
    }
}
