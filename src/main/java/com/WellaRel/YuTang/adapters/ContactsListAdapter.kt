/*
 * Binds paged Contacts rows to show avatar, name, time, preview text and status icon, and opens
 * ChatActivity when a row is tapped. When a search text is set, each occurrence of it in the name
 * is tinted. In PATCH_MODE a select control adds or removes the row's contact in the shared
 * Memory.selectContacts, with at most 20 entries. After each selection change it posts
 * NotifyButtonEvent, which is true while anything is selected. setMode clears that selection, but
 * setSearchText refreshes nothing, so highlighting changes only when rows are rebound.
 */
package com.WellaRel.YuTang.adapters

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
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
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.R
import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.domain.Conversation
import com.WellaRel.YuTang.domain.Draft
import com.WellaRel.YuTang.events.NotifyButtonEvent
import com.WellaRel.YuTang.ui.activities.ChatActivity
import com.WellaRel.YuTang.ui.views.Alert
import com.WellaRel.YuTang.ui.views.GlideManager
import com.WellaRel.YuTang.utils.TimeUtils
import com.WellaRel.YuTang.utils.Utils

import io.github.rockerhieu.emojicon.EmojiconTextView

import org.greenrobot.eventbus.EventBus

class ContactsListAdapter : PagedListAdapter<Contacts, ContactsListAdapter.ViewHolder>(ContactsDiffCallback()) {

    /**
     * Null or empty means no highlighting; only onBindViewHolder reads it.
     */
    private var searchText: String? = null

    val PATCH_MODE = 1
    val NORMAL_MODE = 0
    private var mode = NORMAL_MODE

    /**
     * Any mode change drops the current selection, posts false and rebinds every row.
     */
    fun setMode(mode: Int) {
        this.mode = mode
        Memory.selectContacts.clear()
        EventBus.getDefault().post(NotifyButtonEvent(false))
        notifyDataSetChanged()
    }

    /**
     * There is no notify call here, so the caller must trigger a rebind for visible rows to pick
     * up the new text.
     */
    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        val item = getItem(position)

        holder.itemView.tag = item

        if (this.mode == PATCH_MODE) {
            holder.selectLayout.visibility = View.VISIBLE
            // Membership is decided by Contacts equality inside Memory.selectContacts.
            if (Memory.selectContacts.contains(item))
                holder.select.setImageResource(R.drawable.voice_material_radio_pressed)
            else
                holder.select.setImageResource(R.drawable.voice_material_radio_normal)
        } else {
            holder.selectLayout.visibility = View.GONE
        }

        if (TextUtils.isEmpty(item?.headImgUrl)) {
            GlideManager.load(holder.itemView.context, R.drawable.login_error_logo, holder.icon)
        } else {
            // "/0" is appended to the stored URL, and login_error_logo is passed with it, as it is
            // above when there is no URL.
            GlideManager.load(holder.itemView.context, item?.headImgUrl + "/0", R.drawable.login_error_logo, holder.icon)
        }

        // Holds the start offsets of the matches, measured in the full name.
        val indexList = ArrayList<Int>()
        if (!TextUtils.isEmpty(searchText)) {
            val length = searchText!!.length
            var subString: String? = item?.name
            var index = 0

            //找出名字中所有匹配搜索词的位置
            var returnIndex = 0
            // The search is case-sensitive and runs on the rest of the name after the last match,
            // so index adds up to absolute offsets. For name "abab" and search "ab": a match at 0
            // adds 0, index becomes 2 and the rest is "ab"; a match at 0 again adds 2, index
            // becomes 4 and the rest is ""; then no match is found and the loop stops. Matches
            // never overlap, and a null name throws NullPointerException.
            do {
                returnIndex = if (subString != null)
                    subString.indexOf(searchText!!, 0, false)
                else
                    throw NullPointerException()
                if (returnIndex != -1) {
                    index += returnIndex
                    indexList.add(index)

                    index += length

                    subString = item?.name?.substring(index)
                }
            } while (returnIndex != -1)

            val spannable = SpannableStringBuilder(item?.name)
            val color = ContextCompat.getColor(holder.itemView.context, R.color.colorPrimary)
            indexList.forEach { index ->
                val span = ForegroundColorSpan(color)
                // Each span covers [index, index + length) of the name.
                spannable.setSpan(span, index, index + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            holder.title.text = spannable
        } else {
            holder.title.text = item?.name
        }
        // Passes true to setUseSystemDefault when the displayed name is longer than 8 characters.
        holder.title.setUseSystemDefault(holder.title.text.length > 8)
        holder.time.text = TimeUtils.unitTime(item?.lastTime, item?.lastTime)

        // A draft is looked up only when Memory.hasNewly is true for this id. It is loaded from
        // the Draft DAO by contact id, and an empty draft falls back to the remark.
        if (Memory.hasNewly(item?.id)) {
            val daoSession = App.getInstance().daoSession
            val unique: Draft? = daoSession.draftDao.load(item?.id)
            if (unique != null && !TextUtils.isEmpty(unique.content)) {
                val content = SpannableString("[草稿]" + Utils.unicodeEmoji(unique.content))
                val color = Color.RED
                val colorSpan = ForegroundColorSpan(color)
                // Offsets 0 to 4 cover exactly the four characters of the "[草稿]" prefix, which is
                // tinted red.
                content.setSpan(colorSpan, 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                holder.content.text = content
            } else {
                holder.content.text = Utils.unicodeEmoji(item?.remark)
            }
        } else {
            holder.content.text = Utils.unicodeEmoji(item?.remark)
        }
        statusTagSetting(holder.tag, item)

        // An existing conversation from Memory is reused when found; otherwise one is built from
        // the contact. Both go into the bundle under "conversation", and "isContact" is always
        // true.
        holder.itemView.setOnClickListener { view ->

            var contact = Memory.findConversation(item?.id)

            val intent = Intent(view.context, ChatActivity::class.java)
            if (contact == null) {
                val bundle = Bundle()
                bundle.putSerializable("conversation", buildConversation(item))
                intent.putExtra("bundle", bundle)
            } else {
                val bundle = Bundle()
                bundle.putSerializable("conversation", contact)
                intent.putExtra("bundle", bundle)
            }
            intent.putExtra("isContact", true)

            view.context.startActivity(intent)
        }
    }

    /**
     * Copies contact fields one by one; a null contact yields a Conversation with all of these
     * fields null.
     */
    private fun buildConversation(contacts: Contacts?): Conversation {
        val conversation = Conversation()
        conversation.clientID = contacts?.id
        conversation.appID = contacts?.appID
        conversation.clientName = contacts?.name
        conversation.lastSessionID = contacts?.lastSessionID
        conversation.clientHeadImgUrl = contacts?.headImgUrl
        conversation.userID = contacts?.userID
        conversation.lastRecieveTime = contacts?.lastReceiveTime
        conversation.userName = contacts?.userName

        return conversation
    }

    /**
     * The checks run in order: a null contact throws, then an inactive status shows sx. Next, the
     * three subscribe values each set their own icon and return. Otherwise a non-empty userID
     * other than the current user_2's shows dj, while a match, or an empty userID, leaves resId 0.
     */
    private fun statusTagSetting(v: ImageView, contacts: Contacts?) {

        var resId = 0
        if (contacts == null) {
            throw NullPointerException()
        } else if (!contacts.isStatus) {
            resId = R.drawable.sx
        } else {
            when (contacts.subscribe) {
                "MissGuest" -> {
                    v.setImageResource(R.drawable.cs)
                    return
                }
                "GuestMessage" -> {
                    v.setImageResource(R.drawable.ly)
                    return
                }
                "GuestSubscribe" -> {
                    v.setImageResource(R.drawable.sc)
                    return
                }
            }

            if (!TextUtils.isEmpty(contacts.userID))
                resId = if (contacts.userID != App.getInstance().user_2.userID) R.drawable.dj else 0
        }
        v.setImageResource(resId)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_contacts, parent, false)
        return ViewHolder(view)
    }

    /**
     * The select click uses adapterPosition at click time, not the position from bind.
     */
    inner class ViewHolder(v: View) : RecyclerView.ViewHolder(v) {
        val selectLayout: View = v.findViewById(R.id.select_layout)
        val select: ImageView = v.findViewById(R.id.select)
        val icon: ImageView = v.findViewById(R.id.history_item_icon)
        val title: EmojiconTextView = v.findViewById(R.id.message_item_title)
        val time: TextView = v.findViewById(R.id.message_item_time)
        val tag: ImageView = v.findViewById(R.id.message_item_tag)
        val content: TextView = v.findViewById(R.id.content)

        init {
            selectLayout.setOnClickListener {
                selectItem(adapterPosition)
            }
        }
    }

    //内部使用，选择条目
    private fun selectItem(position: Int) {
        //从页面获取那个数据
        val contacts = getItem(position)
        //当前访客已在接待中，则不能再添加进去
        if (Memory.hasReceiving(contacts?.id)) {
            Alert.showToast(App.getInstance(), "当前访客已经接待，无法再次邀请")
            return
        }

        // A selected contact is removed even when the cap is reached.
        if (Memory.selectContacts.contains(contacts)) { //包含，那么就是要移除掉了
            Memory.selectContacts.remove(contacts)
        } else {
            // With 20 already selected, a 21st is refused with a toast, and no rebind or event
            // follows.
            if (Memory.selectContacts.size >= 20) { //已选数量达到上限
                Alert.showToast(App.getInstance(), "你最多只能选择20个访客")
                return
            }
            // Records which row the contact was selected from.
            contacts?.selectPosition = position
            Memory.selectContacts.add(contacts)
        }
        // Rebinds only this row so its radio icon matches the selection.
        notifyItemChanged(position)

        // Posts true while at least one contact is selected.
        EventBus.getDefault().post(NotifyButtonEvent(!Memory.selectContacts.isEmpty()))
    }
}
