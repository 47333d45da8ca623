package com.WellaRel.YuTang.events;

/**
 * 刷新日记通知
 */
public class RefreshEvent {
}
