/*
 * Matches department rows by ID, but counts contents as changed whenever the new list holds a
 * different object, even one with identical fields.
 */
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

    // 编辑部门时列表里的旧对象已被就地改名，只有换成服务器返回的新对象才重绑
    override fun areContentsTheSame(oldItem: Department, newItem: Department): Boolean {
        return oldItem === newItem
    }
}
