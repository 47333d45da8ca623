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

    override fun areContentsTheSame(oldItem: Friend, newItem: Friend): Boolean {
        return oldItem.userName == newItem.userName && oldItem.headImgUrl == newItem.headImgUrl
                && oldItem.departmentID == newItem.departmentID && oldItem.dutyID == newItem.dutyID
                && oldItem.isAdmin == newItem.isAdmin
    }
}
