/*
 * Matches duty rows by ID and rebinds a row only when its name changes; changes to any other field
 * are not redrawn.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.data.entity.Duty

/**
 * 职务列表的差异比较
 */
class DutyDiffCallback : DiffUtil.ItemCallback<Duty>() {

    override fun areItemsTheSame(oldItem: Duty, newItem: Duty): Boolean {
        return oldItem.getID() == newItem.getID()
    }

    override fun areContentsTheSame(oldItem: Duty, newItem: Duty): Boolean {
        return oldItem.name == newItem.name
    }
}
