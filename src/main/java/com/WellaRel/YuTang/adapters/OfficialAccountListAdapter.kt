/*
 * Lists WxInfo accounts with a name, a readable type label and a logo. It remembers which account
 * was long-pressed so the host's context menu can act on it. Rows reuse the list_item_friend
 * layout but fill only the icon, name and identity views.
 */
package com.WellaRel.YuTang.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.domain.WxInfo
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.utilities.ImageUtil

class OfficialAccountListAdapter : ListAdapter<WxInfo, OfficialAccountListAdapter.ViewHolder>(OfficialAccountDiffCallback()) {

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val identity: TextView = v.findViewById(R.id.identity)
    }

    /**
     * Set only by the long-press listener; it keeps the last pressed account until another one is
     * pressed.
     */
    var currentOfficialAccount: WxInfo? = null
        private set

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val officialAccount = getItem(position)
        holder.itemView.tag = officialAccount

        // An empty name shows a placeholder label instead.
        holder.name.text = if (officialAccount.name.isNotEmpty()) officialAccount.name else "未命名"

        // Type values not listed here give an empty label.
        val t = when (officialAccount.weiXinMPType) {
            "Serve" -> "服务号"
            "Subscribe" -> "订阅号"
            "Unknown" -> "未知"
            "Business" -> "企业号"
            "SubscribeCertified" -> "订阅号-认证"
            "SmallApp" -> "小程序"
            "ServeCertified" -> "服务号-认证"
            else -> ""
        }
        holder.identity.text = t

        // The default icon is set first, so a recycled row never keeps another account's logo when
        // this one has no logoUrl.
        GlideManager.load(holder.itemView.context, R.drawable.ic_official_account, holder.icon)
        holder.itemView.setOnLongClickListener {
            // Stored before the menu opens, so the menu's handler can read which account was
            // chosen.
            currentOfficialAccount = officialAccount
            // 由父视图为该项弹出上下文菜单
            it.parent.showContextMenuForChild(it)
            true
        }

        if (!TextUtils.isEmpty(officialAccount.logoUrl)) {
            ImageUtil.getMediaHost(officialAccount.appID, officialAccount.logoUrl, holder.icon)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend, parent, false)
        return ViewHolder(view)
    }

}
