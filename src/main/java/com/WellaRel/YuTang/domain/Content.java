/*
 * Holds a single content identifier, set through the constructor or the setter, and is the base
 * that FileContent extends.
 */
package com.WellaRel.YuTang.domain;

public class Content extends BaseEntity {
    private String contentID;

    public Content(String contentID) {
        this.contentID = contentID;
    }

    public Content() {
    }

    public String getContentID() {
        return contentID;
    }

    public void setContentID(String contentID) {
        this.contentID = contentID;
    }
}
