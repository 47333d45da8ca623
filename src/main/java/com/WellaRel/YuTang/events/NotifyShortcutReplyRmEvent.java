/*
 * Bundles an isPublic flag, one Reply and a list of ShortcutReply objects; the single constructor
 * supplies all three and each can be replaced through its own setter.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Reply;
import com.WellaRel.YuTang.domain.ShortcutReply;

import java.util.List;

public class NotifyShortcutReplyRmEvent {

    private boolean isPublic;
    private Reply reply;
    private List<ShortcutReply> shortcutReplies;

    /**
     * There are no null checks: a null reply or list is stored and returned as is.
     */
    public NotifyShortcutReplyRmEvent(boolean isPublic, Reply reply, List<ShortcutReply> shortcutReplies) {
        this.isPublic = isPublic;
        this.reply = reply;
        this.shortcutReplies = shortcutReplies;
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public boolean isPublic() {
        return isPublic;
    }

    /**
     * Writes the isPublic field even though the setter name and its parameter drop the "is"
     * prefix.
     */
    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public List<ShortcutReply> getShortcutReplies() {
        return shortcutReplies;
    }

    public void setShortcutReplies(List<ShortcutReply> shortcutReplies) {
        this.shortcutReplies = shortcutReplies;
    }
}
