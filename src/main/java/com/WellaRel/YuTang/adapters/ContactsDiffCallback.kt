/*
 * Lets DiffUtil match contact rows by ID and rebind one only when a displayed field differs: name,
 * last time, avatar URL, user ID, status flag or subscribe. Changes to other fields leave the row
 * as drawn.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.data.entity.Contacts

/**
 * 联系人列表的差异比较
 */
class ContactsDiffCallback : DiffUtil.ItemCallback<Contacts>() {

    override fun areItemsTheSame(oldItem: Contacts, newItem: Contacts): Boolean {
        return oldItem.getID() == newItem.getID()
    }

    override fun areContentsTheSame(oldItem: Contacts, newItem: Contacts): Boolean {
        return oldItem.name == newItem.name && oldItem.lastTime == newItem.lastTime
                && oldItem.headImgUrl == newItem.headImgUrl && oldItem.userID == newItem.userID
                && oldItem.isStatus == newItem.isStatus && oldItem.subscribe == newItem.subscribe
    }
}
