/*
 * Matches staff rows by user ID. Contents count as equal only for the very same instance, so every
 * replaced object forces a rebind.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.domain.Friend

/**
 * 员工列表的差异比较
 */
class FriendDiffCallback : DiffUtil.ItemCallback<Friend>() {

    override fun areItemsTheSame(oldItem: Friend, newItem: Friend): Boolean {
        return oldItem.userID == newItem.userID
    }

    // 编辑用户后列表里的对象被换成服务器返回的新对象，只有同一对象才不重绑，长按才拿到新对象
    override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean {
        return oldItem === newItem
    }
}
