package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.data.entity.Department

/**
 * 部门列表的差异比较
 */
class DepartmentDiffCallback : DiffUtil.ItemCallback<Department>() {

    override fun areItemsTheSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem.getID() == newItem.getID()
    }

    override fun areContentsTheSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem.name == newItem.name
    }
}
