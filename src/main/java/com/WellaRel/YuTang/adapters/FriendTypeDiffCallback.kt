/*
 * Compares staff-type labels by string value for both checks, so a renamed label becomes a removal
 * plus an insertion rather than an update.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * 员工类型列表的差异比较
 */
class FriendTypeDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
