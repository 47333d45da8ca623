package com.WellaRel.YuTang.events;

/**
 * 更新用户信息接口
 */
public class ClientInfoEvent {
}
