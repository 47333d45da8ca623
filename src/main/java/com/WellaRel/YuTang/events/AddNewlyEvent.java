package com.WellaRel.YuTang.events;

/**
 * 处理中间人的联系人存储事件
 */
public class AddNewlyEvent {
}
