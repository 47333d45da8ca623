package com.WellaRel.YuTang.events

/**
 * 选中联系人回调
 *
 */
class FriendSelectEvent
