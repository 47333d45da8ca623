/*
 * Bundles a filter title, a share flag and a content string; all three are fixed at construction,
 * and content is carried as one opaque string without parsing.
 */
package com.WellaRel.YuTang.events;

/**
 * 保存过滤器
 */
public class SaveFilterEvent {

    private String title;
    private boolean share;
    private String content;

    public SaveFilterEvent(String title, boolean share, String content) {
        this.title = title;
        this.share = share;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShare() {
        return share;
    }

    public String getContent() {
        return content;
    }
}
