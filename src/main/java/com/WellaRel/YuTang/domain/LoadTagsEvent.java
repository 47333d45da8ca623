/*
 * Carries no data; receivers can recognise it only by its class.
 */
package com.WellaRel.YuTang.domain;

/**
 * 加载标签事件
 */
public class LoadTagsEvent {
    public LoadTagsEvent() {
    }
}
