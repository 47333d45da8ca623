/*
 * Matches official-account rows by ID and rebinds when the name, account type or logo URL changes;
 * other WxInfo fields are ignored for display.
 */
package com.WellaRel.YuTang.adapters

import androidx.recyclerview.widget.DiffUtil
import com.WellaRel.YuTang.domain.WxInfo

/**
 * 公众号列表的差异比较
 */
class OfficialAccountDiffCallback : DiffUtil.ItemCallback<WxInfo>() {

    override fun areItemsTheSame(oldItem: WxInfo, newItem: WxInfo): Boolean {
        return oldItem.getID() == newItem.getID()
    }

    override fun areContentsTheSame(oldItem: WxInfo, newItem: WxInfo): Boolean {
        return oldItem.name == newItem.name && oldItem.weiXinMPType == newItem.weiXinMPType
                && oldItem.logoUrl == newItem.logoUrl
    }
}
