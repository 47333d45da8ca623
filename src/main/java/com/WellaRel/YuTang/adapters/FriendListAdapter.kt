/*
 * Binds Friend rows for a RecyclerView, showing the user name with every searchStr occurrence
 * colored, the department and duty looked up from Memory, the avatar and an admin badge. The mode
 * given at construction switches row behavior. In NORMAL mode a tap opens FriendInfoActivity, and
 * a long press records currentUser and opens the parent's context menu. In any other mode a select
 * icon toggles the friend in Memory.selectFriends and posts a FriendSelectEvent. searchStr is read
 * only at bind time, so a new value shows only on rows bound after it is set.
 */
package com.WellaRel.YuTang.adapters

import android.content.Intent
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
import com.WellaRel.YuTang.data.ConstantsAPI
import com.WellaRel.YuTang.domain.Friend
import com.WellaRel.YuTang.events.FriendSelectEvent
import com.WellaRel.YuTang.ui.activities.FriendInfoActivity
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.ui.views.NoDoubleClickListener

import org.greenrobot.eventbus.EventBus

class FriendListAdapter(var mode: ConstantsAPI.Mode) : ListAdapter<Friend, FriendListAdapter.ViewHolder>(FriendDiffCallback()) {
    class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.icon)
        val name: TextView = v.findViewById(R.id.name)
        val identity: TextView = v.findViewById(R.id.identity)
        val select: ImageView = v.findViewById(R.id.select)
        val admin: ImageView  = v.findViewById(R.id.admin)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_friend, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val friend = getItem(position)
        // Storing the friend as the row tag lets code that holds only the view find its item.
        holder.itemView.tag = friend
        // 搜索的颜色
        val matchCoordinates = ArrayList<Int>()
        var startIndex = 0
        // The empty check also keeps the loop below finite. An empty pattern matches at 0 every
        // time, so startIndex would never advance.
        if (!TextUtils.isEmpty(searchStr)) {
            val len = searchStr.length
            var temp = friend.userName
            // Matches are collected left to right without overlap. For userName "abab" and
            // searchStr "ab", the first pass finds 0 and cuts at 2. The second finds 0 in "ab",
            // which becomes 2, and cuts at 4. The third finds nothing in the empty rest. This
            // gives spans 0..2 and 2..4.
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
                // Each match needs its own span object, because setting the same instance again on
                // a Spannable moves it rather than adding a second one.
                val foregroundColorSpan = ForegroundColorSpan(color)
                spannableStringBuilder.setSpan(foregroundColorSpan, matchStart, matchStart + len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.name.text = spannableStringBuilder
        } else {
            holder.name.text = friend.userName
        }
        // 身份
        val department = Memory.departmentsGroupById[friend.departmentID]?.get(0)
        val duty = Memory.dutiesGroupById[friend.dutyID]?.get(0)
        holder.identity.text = String.format(holder.itemView.context.resources.getString(R.string.identity), department?.name ?: "", duty?.name ?: "")
        // 头像
        if (TextUtils.isEmpty(friend.headImgUrl)) {
            GlideManager.load(holder.itemView.context, R.drawable.login_error_logo, holder.icon)
        } else {
            GlideManager.load(holder.itemView.context, friend.headImgUrl + "/0", R.drawable.login_error_logo, holder.icon)
        }
        // 是否是管理员
        holder.admin.visibility = if (friend.isAdmin) View.VISIBLE else View.GONE

        if (mode == ConstantsAPI.Mode.NORMAL) {
            holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                override fun onNoDoubleClick(v: View) {
                    val intent = Intent(v.context, FriendInfoActivity::class.java)
                    intent.putExtra("id", friend.userID)
                    v.context.startActivity(intent)
                }
            })
            holder.itemView.setOnLongClickListener(object : View.OnLongClickListener {
                override fun onLongClick(v: View): Boolean {
                    // currentUser is recorded so the context menu opened next can tell which
                    // friend was pressed. Returning true consumes the long press.
                    currentUser = friend
                    v.parent.showContextMenuForChild(v)
                    return true
                }
            })
        } else {
            // Selection state is read from the shared Memory.selectFriends on every bind, so the
            // icon follows that collection rather than the recycled row.
            holder.select.visibility = View.VISIBLE
            if (Memory.selectFriends.contains(friend))
                holder.select.setImageResource(R.drawable.ic_select)
            else
                holder.select.setImageResource(R.drawable.ic_unselect)
            holder.select.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    // This handler changes the collection and posts FriendSelectEvent without
                    // notifying the adapter, so this row's icon changes on its next bind.
                    if (Memory.selectFriends.contains(friend)) {
                        Memory.selectFriends.remove(friend)
                    } else {
                        Memory.selectFriends.add(friend)
                    }
                    EventBus.getDefault().post(FriendSelectEvent())
                }
            })
        }
    }

    // 当前用户
    var currentUser: Friend? = null
        private set
    // 搜索关键字
    var searchStr: String = ""
}
