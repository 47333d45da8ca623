package com.WellaRel.YuTang.events;

/**
 * 通知消息一直读取中
 */
public class ReadEvent {
}
