/*
 * Immutable pair of an int icon and a title, both set once in the constructor, with no setters.
 */
package com.WellaRel.YuTang.domain;

/**
 * 聊天面板中的素材入口
 */
public class ChatMedia {

    private int icon;//图标资源
    private String title;//标题

    public ChatMedia(int icon, String title) {
        this.icon = icon;
        this.title = title;
    }

    public int getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

}
