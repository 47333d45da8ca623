/*
 * Merges a batch of conversations into the shared Memory lists and tells the UI about the changes
 * through EventBus. For each incoming conversation, an existing copy with the same clientID is
 * looked up. Its messages are merged with the new ones, with temporary sent messages replaced by
 * their incoming counterparts, and the old copy is queued for removal. Closed conversations are
 * dropped, and the rest are sorted by AppState into waiting, online and receiving batches; a
 * TRANSFER case may open an accept/refuse dialog. Only after the loop are old copies removed and
 * new ones prepended, and then the badge count is updated and events are posted.
 */
package com.WellaRel.YuTang.utilities

import android.content.DialogInterface
import android.text.TextUtils

import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.AppState
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.domain.Conversation
import com.WellaRel.YuTang.domain.Message
import com.WellaRel.YuTang.domain.StringContent
import com.WellaRel.YuTang.events.AcceptEvent
import com.WellaRel.YuTang.events.NotifyChatEvent
import com.WellaRel.YuTang.events.NotifyContactsEvent
import com.WellaRel.YuTang.events.OnlineEvent
import com.WellaRel.YuTang.events.OtherEvent
import com.WellaRel.YuTang.events.ReceivingEvent
import com.WellaRel.YuTang.events.RefuseEvent
import com.WellaRel.YuTang.events.RemoveConversationEvent
import com.WellaRel.YuTang.events.WaitingEvent
import com.WellaRel.YuTang.ui.activities.BaseActivity
import com.WellaRel.YuTang.utils.AuthUtils

import java.util.ArrayList
import java.util.Collections

import org.greenrobot.eventbus.EventBus

object ConversationUtil {

    /**
     * Mutates the caller's list: closed conversations are removed from it before the remaining
     * ones are prepended to Memory.all.
     */
    fun addConversations(conversations: MutableList<Conversation>) {
        // An empty batch returns before any Memory change or event is posted.
        if (conversations.isEmpty()) {
            return
        }

        //新增数组
        val newWaitings = ArrayList<Conversation>()
        val newOnlines = ArrayList<Conversation>()
        val newReceivings = ArrayList<Conversation>()

        //需要删除的数组
        val removes = ArrayList<Conversation>()
        //不需要添加的数组
        val cancels = ArrayList<Conversation>()

        for (conversation in conversations) {
            val oldConv = Memory.findConversation(conversation.clientID)
            // Keeps the incoming list even after messageList is replaced by the merged list, so
            // the chat notification below carries only the new messages.
            var messages = conversation.messageList

            if (oldConv != null) {
                val oldMessages = oldConv.messageList
                // Starts as a copy of the old messages, so when the update carries no messages the
                // old history is kept unchanged.
                val tempMessages = ArrayList<Message>()

                if (oldMessages != null && !oldMessages.isEmpty()) {
                    tempMessages.addAll(0, oldMessages)
                }

                if (conversation.messageList != null && !conversation.messageList.isEmpty()) {
                    val toAddMessages = ArrayList<Message>()

                    if (oldMessages != null && !oldMessages.isEmpty()) {
                        // Each new message is checked against every old one. A matching temporary
                        // message is replaced in place; otherwise the message is queued for
                        // appending once the last old index is reached. Example: old [temporary
                        // text SendMessage from user_2, X] and new [that SendMessage, Y] replaces
                        // index 0 and appends Y after index 1. A track message that matches
                        // nothing is dropped.
                        for (message in messages) {
                            val size = oldMessages.size
                            for (i in 0..size - 1) {
                                val oldMessage = oldConv.messageList[i]

                                // The tempMessages.contains check stops two incoming messages from
                                // replacing the same temporary message, because after replaceAll
                                // the old instance is no longer in the list.
                                if (
                                ((message.actionType == "SendMessage" && oldMessage.actionType != null && oldMessage.actionType == "SendMessage") ||
                                (message.actionType == "CoerceInviteGuestMessage" && oldMessage.actionType != null && oldMessage.actionType == "CoerceInviteGuestMessage")) &&
                                (message.userID == App.getInstance().user_2.userID && oldMessage.userID != null && oldMessage.userID == App.getInstance().user_2.userID && message.msgType == oldMessage.msgType && oldMessage.isTemporary && tempMessages.contains(oldMessage))) {
                                    //模拟替换
                                    Collections.replaceAll(tempMessages, oldMessage, message)
                                    // Breaking here also skips the append branch, so a replaced
                                    // message is never appended as well.
                                    break
                                } else if (i == oldMessages.size - 1 && !message.isTrackMessage) {
                                    //模拟添加
                                    toAddMessages.add(message)
                                }
                            }
                        }

                        //模拟添加
                        tempMessages.addAll(toAddMessages)
                    } else {
                        tempMessages.addAll(messages)
                    }
                }

                conversation.messageList = tempMessages
                //新的 lastMessage 为空时, 沿用之前聊天过程中的 lastMessage
                if (TextUtils.isEmpty(conversation.lastMessage) && !TextUtils.isEmpty(oldConv.lastMessage)) {
                    conversation.lastMessage = oldConv.lastMessage
                }

                // The old copy leaves the Memory lists only after the loop, so later checks in
                // this iteration still see it.
                removes.add(oldConv)
            }

            //如果是当前聊天, 需要通知
            if (conversation.clientID == App.getInstance().clientID) {
                // The third argument is read before the Memory lists are updated below.
                EventBus.getDefault().post(NotifyChatEvent(conversation, messages, Memory.hasConversation(conversation.clientID)))
            }

            //判断是否关闭的聊天
            if (AppState.isClose(conversation)) {
                // A closed conversation skips state sorting. Its old copy is already queued in
                // removes, and it is taken out of the batch later, so it ends up in none of the
                // four lists updated below.
                cancels.add(conversation)
                continue
            }

            //取消这个人留言
            if (Memory.hasLeaveMessage(conversation.clientID)) {
                Memory.removeLeaveMessage(conversation.clientID)
            }

            if (Memory.hasNewly(conversation.clientID)) {
                Memory.removeNewly(conversation.clientID)
            }


            // The transfer check further down computes the state again for both the old and the
            // new copy.
            val state = AppState.getConversationState(conversation, false)

            when (state) {
                // Waiting and online conversations join their lists only when AuthUtils permits.
                // Otherwise they, like TRANSFER and other states, still reach Memory.all through
                // the batch.
                AppState.ConversationState.WAITTING -> if (AuthUtils.canAccepContact(conversation.fromUserID)) {
                    newWaitings.add(conversation)
                }

                AppState.ConversationState.ONLINE -> if (AuthUtils.canInventOnlineContact(conversation.userID)) {
                    newOnlines.add(conversation)
                }

                AppState.ConversationState.DOING -> newReceivings.add(conversation)

                AppState.ConversationState.TRANSFER -> if (conversation.userID == App.getInstance().user_2.userID && conversation.messageList != null && !conversation.messageList.isEmpty()) {
                    //获取已有的消息数组
                    val tempMessages = conversation.messageList

                    //获取最后一条信息
                    val tempMessage = tempMessages[tempMessages.size - 1]

                    // The dialog appears only when the last message is a text SystemMessage. Its
                    // content is cast to StringContent, and the buttons answer by posting
                    // AcceptEvent or RefuseEvent for this conversation.
                    if (tempMessage.msgType == "text" && tempMessage.actionType == "SystemMessage") {
                        val topActivity = App.getInstance().topActivity
                        if (topActivity != null) {
                            (topActivity as BaseActivity).alert.showDialog(
                                    "提示",
                                    (tempMessage.content as StringContent).content,
                                    "接受",
                                    DialogInterface.OnClickListener { dialog, which -> EventBus.getDefault().post(AcceptEvent(conversation)) },
                                    "拒绝",
                                    DialogInterface.OnClickListener { dialog, which -> EventBus.getDefault().post(RefuseEvent(conversation)) },
                                    false
                            )
                        }
                    }
                }

                else -> {
                }
            }

            // When an update moves a conversation out of TRANSFER, the top activity's alert is
            // dismissed.
            if (AppState.getConversationState(oldConv, false) == AppState.ConversationState.TRANSFER && AppState.getConversationState(conversation, false) != AppState.ConversationState.TRANSFER) {
                val topActivity = App.getInstance().topActivity
                if (topActivity != null) {
                    (topActivity as BaseActivity).alert.dismiss()
                }
            }
        }

        // Old copies are removed before new ones are inserted, so a conversation does not appear
        // twice in a list.
        Memory.waiting.removeAll(removes)
        Memory.online.removeAll(removes)
        Memory.receiving.removeAll(removes)
        Memory.all.removeAll(removes)

        // Closed conversations are taken out here so they are not prepended to Memory.all.
        conversations.removeAll(cancels)

        // Inserting at index 0 puts the batch ahead of earlier entries while keeping the batch's
        // own order.
        Memory.waiting.addAll(0, newWaitings)
        Memory.online.addAll(0, newOnlines)
        Memory.addReceiving(newReceivings)
        Memory.all.addAll(0, conversations)

        // The badge count and NotifyContactsEvent are issued for every non-empty batch. The events
        // below are posted only when a subscriber exists, even if their list is empty.
        Memory.notifyBadgeCount()
        EventBus.getDefault().post(NotifyContactsEvent())


        if (EventBus.getDefault().hasSubscriberForEvent(RemoveConversationEvent::class.java)) {
            EventBus.getDefault().post(RemoveConversationEvent(removes))
        }

        if (EventBus.getDefault().hasSubscriberForEvent(WaitingEvent::class.java)) {
            EventBus.getDefault().post(WaitingEvent(newWaitings))
        }

        if (EventBus.getDefault().hasSubscriberForEvent(OnlineEvent::class.java)) {
            EventBus.getDefault().post(OnlineEvent(newOnlines))
        }

        if (EventBus.getDefault().hasSubscriberForEvent(ReceivingEvent::class.java)) {
            EventBus.getDefault().post(ReceivingEvent(newReceivings))
        }

        if (EventBus.getDefault().hasSubscriberForEvent(OtherEvent::class.java)) {
            EventBus.getDefault().post(OtherEvent())
        }
    }
}
