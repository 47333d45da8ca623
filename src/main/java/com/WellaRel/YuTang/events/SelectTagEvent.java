/*
 * Wraps one Tag, set by the constructor and returned unchanged by getTag.
 */
package com.WellaRel.YuTang.events;

import com.WellaRel.YuTang.domain.Tag;

/**
 * 选中标签
 */
public class SelectTagEvent {

    private Tag tag;

    public SelectTagEvent(Tag tag) {
        this.tag = tag;
    }

    public Tag getTag() {
        return tag;
    }
}
