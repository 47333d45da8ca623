package com.WellaRel.YuTang.events;

/**
 * 中间人显示联系人事件
 */
public class NewlyEvent {
}
