/*
 * Carries a create-or-edit request for a reply group: the Reply involved and the new name, with
 * the explanation text stored alongside them.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Reply;

/**
 * 新建或修改回复分组
 */
public class HandleReplyGroupEvent {

    private Reply reply;
    private String name;
    private String explain;

    public HandleReplyGroupEvent(Reply reply, String name, String explain) {
        this.reply = reply;
        this.name = name;
        this.explain = explain;
    }

    public Reply getReply() {
        return reply;
    }

    public String getName() {
        return name;
    }
}
