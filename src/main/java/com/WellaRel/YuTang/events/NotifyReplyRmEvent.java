/*
 * Pairs a Reply with an isPublic flag; both are fixed at construction and only read back through
 * the two getters.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Reply;

/**
 * 删除回复分组后通知
 */
public class NotifyReplyRmEvent {

    private boolean isPublic;
    private Reply reply;

    public NotifyReplyRmEvent(boolean isPublic, Reply reply) {
        this.isPublic = isPublic;
        this.reply = reply;
    }

    public boolean isPublic() {
        return isPublic;
    }

    public Reply getReply() {
        return reply;
    }
}
