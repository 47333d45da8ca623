package com.WellaRel.YuTang.events;

/**
 * 选中员工后通知
 */
public class AddSelectFriend2 {
}
