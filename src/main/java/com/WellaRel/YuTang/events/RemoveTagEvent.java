/*
 * Wraps one Tag, set in the constructor and returned unchanged by getTag.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Tag;

/**
 * 取消选中标签
 */
public class RemoveTagEvent {

    private Tag tag;

    public RemoveTagEvent(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
