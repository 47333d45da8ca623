package com.WellaRel.YuTang.events;

/**
 * 清空日记通知
 */
public class ClearEvent {
}
