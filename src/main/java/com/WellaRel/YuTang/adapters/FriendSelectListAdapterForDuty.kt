/*
 * Renders a searchable list of Friend rows. Each name's matches of searchStr are tinted, and a
 * tick icon toggles the friend in the shared Memory.selectFriends set. onBindViewHolder fills the
 * name, department label, avatar and admin badge, then wires the tick icon. Each toggle posts a
 * FriendSelectEvent so listeners can react to the changed selection.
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
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.ui.views.GlideManager

import org.greenrobot.eventbus.EventBus

/**
 * 用户选择列表，支持搜索
 */
class FriendSelectListAdapterForDuty : ListAdapter<Friend, FriendSelectListAdapterForDuty.ViewHolder>(FriendDiffCallback()) {

    /**
     * Caches the row's views once for each inflated list_item_friend layout, so binding does not
     * look them up again.
     */
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val identity: TextView = v.findViewById(R.id.identity)
        val select: ImageView = v.findViewById(R.id.select)
        val admin: ImageView = v.findViewById(R.id.admin)
    }

    // 搜索的关键字
    var searchStr = ""

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = getItem(position)
        holder.itemView.tag = friend

        // Collects the start offset of each match in userName, scanning left to right without
        // overlap: for userName "abab" and searchStr "ab", the loop records 0, resumes at 2 and
        // records 2, then finds nothing in the empty rest and stops.
        val indexList = mutableListOf<Int>()
        if (!TextUtils.isEmpty(searchStr)) {
            val l = searchStr.length
            var findStr = friend.userName
            var n = 0
            do {
                val index = findStr.indexOf(searchStr)
                if (index != -1) {
                    n += index
                    indexList.add(n)
                    n += l
                    // The tail is cut from the full name at the absolute offset n, so findStr is
                    // always the part not yet searched.
                    findStr = friend.userName.substring(n)
                }
            } while (index != -1)

            val spannableString = SpannableStringBuilder(friend.userName)
            val color = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)

            for (value in indexList) {
                // Each match gets its own span covering l characters in the primary colour.
                spannableString.setSpan(ForegroundColorSpan(color), value, value + l, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.name.text = spannableString
        } else {
            holder.name.text = friend.userName
        }

        // The department label comes from the first department grouped under the friend's
        // departmentID; an unknown ID leaves the label null.
        val departments = Memory.departmentsGroupById[friend.departmentID]
        val department = departments?.get(0)

        holder.identity.text = department?.name

        if (TextUtils.isEmpty(friend.headImgUrl)) {
            GlideManager.load(holder.itemView.context, R.drawable.login_error_logo, holder.icon)
        } else {
            GlideManager.load(
                holder.itemView.context,
                "${friend.headImgUrl}/0",
                R.drawable.login_error_logo,
                holder.icon
            )
        }
        holder.admin.visibility = if (friend.isAdmin) View.VISIBLE else View.GONE
        holder.select.visibility = View.VISIBLE

        // The tick state is read from the shared selection on every bind, so a recycled row shows
        // the current state rather than its last one.
        if (Memory.selectFriends.contains(friend)) {
            holder.select.setImageResource(R.drawable.ic_select)
        } else {
            holder.select.setImageResource(R.drawable.ic_unselect)
        }

        holder.select.setOnClickListener {
            if (Memory.selectFriends.contains(friend)) {
                Memory.selectFriends.remove(friend)
            } else {
                Memory.selectFriends.add(friend)
            }

            // The adapter does not redraw here; listeners of the event respond to the new
            // selection.
            EventBus.getDefault().post(FriendSelectEvent())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend, parent, false)
        return ViewHolder(view)
    }

}
