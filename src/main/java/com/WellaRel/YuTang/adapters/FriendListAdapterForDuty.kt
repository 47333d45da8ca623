/*
 * Binds Friend rows much like the general friend list, with every searchStr occurrence in the user
 * name colored. The identity line shows only the department name from Memory, and the avatar and
 * admin badge follow the friend's fields. Rows have no tap action, and the select icon keeps its
 * layout default. A long press records currentUser and asks the parent view to show a context menu
 * for that row.
 */
package com.WellaRel.YuTang.adapters

import android.text.SpannableStringBuilder
import android.text.Spanned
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
import com.WellaRel.YuTang.ui.views.GlideManager

class FriendListAdapterForDuty : ListAdapter<Friend, FriendListAdapterForDuty.ViewHolder>(FriendDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val identity: TextView = v.findViewById(R.id.identity)
        val select: ImageView = v.findViewById(R.id.select)
        val admin: ImageView = v.findViewById(R.id.admin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = getItem(position)
        holder.itemView.tag = friend
        // 搜索的颜色
        val matchCoordinates = ArrayList<Int>()
        var startIndex = 0
        // Skipping an empty searchStr also keeps the loop below finite, since indexOf of an empty
        // string always matches at 0.
        if (!TextUtils.isEmpty(searchStr)) {
            val len = searchStr.length
            var temp = friend.userName
            // Occurrences are found without overlap. Searching "aaa" for "aa" yields only index 0,
            // because the next search starts at 2 and finds nothing in the remaining "a".
            while (true) {
                var matchIndex = temp.indexOf(searchStr)
                if (matchIndex != -1) {
                    // index within temp is relative to the last cut, shift it back to the full name
                    matchIndex += startIndex
                    matchCoordinates.add(matchIndex)
                    startIndex = matchIndex + len
                    temp = friend.userName.substring(startIndex)
                }
                if (matchIndex == -1)
                    break
            }
            val spannableStringBuilder = SpannableStringBuilder(friend.userName)
            val color = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            for (matchStart in matchCoordinates) {
                val foregroundColorSpan = ForegroundColorSpan(color)
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps each span at its match bounds if text is inserted
                // at either edge.
                spannableStringBuilder.setSpan(foregroundColorSpan, matchStart, matchStart + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.name.text = spannableStringBuilder
        } else {
            holder.name.text = friend.userName
        }

        val department = Memory.departmentsGroupById[friend.departmentID]?.get(0)
        // Only the first department in the ID group is used. When none exists, the identity text
        // is set to null, which the TextView shows as empty.
        holder.identity.text = department?.name
        if (TextUtils.isEmpty(friend.headImgUrl)) {
            GlideManager.load(holder.itemView.context, R.drawable.login_error_logo, holder.icon)
        } else {
            GlideManager.load(holder.itemView.context, friend.headImgUrl + "/0", R.drawable.login_error_logo, holder.icon)
        }
        // 是否是管理员
        holder.admin.visibility = if (friend.isAdmin) View.VISIBLE else View.GONE

        holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View): Boolean {
                // Recording currentUser before showContextMenuForChild lets the menu's handler
                // read which friend was pressed. Returning true consumes the event.
                currentUser = friend
                v.parent.showContextMenuForChild(v)
                return true
            }
        })
    }

    // 当前用户
    var currentUser: Friend? = null
        private set
    // 搜索关键字
    var searchStr: String = ""
}
