/*
 * Binds WxInfo official accounts to rows that show a type label, an icon, a selection mark and the
 * name, with each non-overlapping match of searchStr colored. Selection state is kept in the
 * shared Memory.selectOfficialAccounts list rather than in the adapter. Each bind reads that list
 * to pick the checked or unchecked image, and a tap on the mark toggles the account there and
 * posts a FriendSelectEvent. searchStr is read only while binding, so a new value shows on rows
 * bound after it is set.
 */
package com.WellaRel.YuTang.adapters

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.domain.WxInfo
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.utilities.ImageUtil
import com.jakewharton.rxbinding3.view.clicks
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class OfficialAccountSelectListAdapter : ListAdapter<WxInfo,
        OfficialAccountSelectListAdapter.ViewHolder>(OfficialAccountDiffCallback()) {

    /**
     * Keyword to highlight; an empty value turns highlighting off, and matching is case-sensitive
     * because indexOf is used without ignoreCase.
     */
    var searchStr: String = ""

    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val select: ImageView = v.findViewById(R.id.select)
        val identity: TextView = v.findViewById(R.id.identity)
    }
    
    //建立ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend, parent, false)
        return ViewHolder(view)
    }

    //填充ViewHolder
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val official_account = getItem(position)
        // Tagging the row with its item lets code that holds only the view reach the bound
        // account.
        holder.itemView.tag = official_account

        // 高亮名称中所有匹配搜索关键字的位置
        val indexs = mutableListOf<Int>()
        if (!TextUtils.isEmpty(searchStr)) {
            val strLen = searchStr.length
            var tmpStr = official_account.name
            var lastIndex = 0
            var index: Int
            // Each pass searches the rest of the name after the last match; for name "abcab" and
            // "ab" it records 0, then finds 1 in "cab" and records 3, then stops on the empty
            // remainder.
            do {
                index = tmpStr.indexOf(searchStr)
                if (index != -1) {
                    indexs.add(lastIndex + index)

                    // Moving past the whole match keeps matches from overlapping, so "aaa"
                    // searched for "aa" yields only index 0.
                    lastIndex += index + strLen
                    tmpStr = official_account.name.substring(lastIndex)
                }
            } while (index != -1)
            val nameBuilder = SpannableStringBuilder(official_account.name)
            val color = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            indexs.forEach {
                val span = ForegroundColorSpan(color)
                nameBuilder.setSpan(span,it,it + strLen, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.name.text = nameBuilder
        } else {
            holder.name.text = official_account.name
        }
        // Any type not listed gets an empty label.
        holder.identity.text = when (official_account.weiXinMPType) {
            "Subscribe" -> "订阅号"
            "SubscribeCertified" -> "订阅号-认证"
            "Serve" -> "服务号"
            "ServeCertified" -> "服务号-认证"
            "Business" -> "企业号"
            "Unknown" -> "未知"
            "SmallApp" -> "小程序"
            else -> ""
        }
        // The default icon is set first so a recycled row with no logoUrl does not keep another
        // account's image.
        GlideManager.load(holder.itemView.context, R.drawable.ic_official_account, holder.icon)
        if (!TextUtils.isEmpty(official_account.logoUrl)) {
            ImageUtil.getMediaHost(official_account.appID, official_account.logoUrl,holder.icon)
        }
        holder.select.visibility = View.VISIBLE
        // Accounts are matched by id, not by object equality.
        val find = Memory.selectOfficialAccounts.find { it.id == official_account.id }
        if (find != null)
            holder.select.setImageResource(R.drawable.ic_select)
        else
            holder.select.setImageResource(R.drawable.ic_unselect)
        // throttleFirst drops further taps for two seconds after one is handled.
        holder.select.clicks().throttleFirst(2,TimeUnit.SECONDS).subscribe {
            val f = Memory.selectOfficialAccounts.find { it.id == official_account.id }
            if (f != null)
                Memory.selectOfficialAccounts.remove(f)
            else
                Memory.selectOfficialAccounts.add(official_account)
            // The mark image is not changed here; it reflects the new state only when the row is
            // bound again.
            EventBus.getDefault().post(FriendSelectEvent())
        }
    }
}
