/*
 * Carries the String id of the custom filter to delete.
 */
package com.WellaRel.YuTang.events;

/**
 * 删除自定义过滤器
 */
public class DelFilterEvent {

    private String id;

    public DelFilterEvent(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
