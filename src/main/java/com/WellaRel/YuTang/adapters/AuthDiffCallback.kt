/*
 * Lets DiffUtil match permission rows by the pair of function ID and function-option ID, and
 * redraw a row only when equals reports that the whole entity changed.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.data.entity.UserAuth

/**
 * 功能权限列表的差异比较
 */
class AuthDiffCallback : DiffUtil.ItemCallback<UserAuth>() {

    override fun areItemsTheSame(oldItem: UserAuth, newItem: UserAuth): Boolean {
        return oldItem.funcID == newItem.funcID && oldItem.funcOptionID == newItem.funcOptionID
    }

    override fun areContentsTheSame(oldItem: UserAuth, newItem: UserAuth): Boolean {
        return oldItem == newItem
    }
}
