/*
 * Carries a create-or-edit request for a quick reply: the ShortcutReply involved plus the new name
 * and content entered. All three are fixed at construction.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.ShortcutReply;

/**
 * 新建或修改快捷回复
 */
public class HandleReplyEvent {

    private ShortcutReply reply;
    private String name;
    private String content;

    public HandleReplyEvent(ShortcutReply reply, String name, String content) {
        this.reply = reply;
        this.name = name;
        this.content = content;
    }

    public ShortcutReply getReply() {
        return reply;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
