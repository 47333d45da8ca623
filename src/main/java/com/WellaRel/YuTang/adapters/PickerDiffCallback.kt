/*
 * Compares picker strings by value for both checks, so a changed string is handled as a removal
 * plus an insertion.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil

/**
 * 选择列表的差异比较
 */
class PickerDiffCallback : DiffUtil.ItemCallback<String>() {

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
