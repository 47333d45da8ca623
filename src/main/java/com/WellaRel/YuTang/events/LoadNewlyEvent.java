package com.WellaRel.YuTang.events;

/**
 * 读取新的联系人
 */
public class LoadNewlyEvent {
}
