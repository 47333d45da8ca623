/*
 * Carries tag IDs and tag names as two plain strings fixed at construction; this class does no
 * parsing or checking of either.
 */
package com.WellaRel.YuTang.events;

/**
 * 选中标签后通知
 */
public class NotifyTagsEvent {

    private String tagIDs;
    private String tagNames;

    public NotifyTagsEvent(String tagIDs, String tagNames) {
        this.tagIDs = tagIDs;
        this.tagNames = tagNames;
    }

    public String getTagIDs() {
        return tagIDs;
    }

    public String getTagNames() {
        return tagNames;
    }
}
