package com.WellaRel.YuTang.events;

/**
 * 读取所有用户信息
 */
public class LoadAllAccount {
}
