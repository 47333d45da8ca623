/*
 * Holds either a Reply or an int position, each set by its own constructor and both changeable
 * through setters.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Reply;

public class DelReplyGroupEvent {
    private int position;
    private Reply reply;

    /**
     * Leaves position at 0, so a 0 position does not by itself show that one was given.
     */
    public DelReplyGroupEvent(Reply reply) {
        this.reply = reply;
    }

    /**
     * Leaves reply null.
     */
    public DelReplyGroupEvent(int position) {
        this.position = position;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
