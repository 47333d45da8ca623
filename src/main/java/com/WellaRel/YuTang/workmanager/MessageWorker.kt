/*
 * Runs one chat-connection pass as a WorkManager job and folds the server's reply into the shared
 * in-memory lists in Memory, then announces changes over the default EventBus. doWork starts
 * connect, whose callback splits the returned entities into conversations and contacts:
 * conversations go through addConversations, contacts update the newly and leave-message lists.
 * Errors 101 and 500 set or read isOpen and may schedule a retry after five seconds, counted in
 * connectNum. Once connectNum reaches 3, the top activity shows a non-cancelable dialog that logs
 * the user out to LoginActivity.
 */
package com.WellaRel.YuTang.workmanager

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.text.TextUtils
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import com.WellaRel.YuTang.App
import com.WellaRel.YuTang.AppState
import com.WellaRel.YuTang.Memory
import com.WellaRel.YuTang.data.entity.Contacts
import com.WellaRel.YuTang.domain.BaseEntity
import com.WellaRel.YuTang.domain.Conversation
import com.WellaRel.YuTang.domain.Message
import com.WellaRel.YuTang.domain.StringContent
import com.WellaRel.YuTang.events.AcceptEvent
import com.WellaRel.YuTang.events.ExitEvent
import com.WellaRel.YuTang.events.NotifyChatEvent
import com.WellaRel.YuTang.events.NotifyContactsEvent
import com.WellaRel.YuTang.events.OnlineEvent
import com.WellaRel.YuTang.events.OtherEvent
import com.WellaRel.YuTang.events.ReceivingEvent
import com.WellaRel.YuTang.events.RefuseEvent
import com.WellaRel.YuTang.events.RemoveConversationEvent
import com.WellaRel.YuTang.events.WaitingEvent
import com.WellaRel.YuTang.net.manager.ConversationManager
import com.WellaRel.YuTang.net.thread.Callback
import com.WellaRel.YuTang.ui.activities.BaseActivity
import com.WellaRel.YuTang.ui.activities.LoginActivity
import com.WellaRel.YuTang.utils.AuthUtils
import com.WellaRel.YuTang.utils.SPUtils
import org.greenrobot.eventbus.EventBus
import java.util.Timer
import java.util.TimerTask

/**
 * State lives on the worker instance, so connectNum and isOpen carry across the retries that the
 * same instance schedules.
 */
class MessageWorker(context: Context, params: WorkerParameters) : BaseWorker(context, params) {

    /**
     * Only ever cancelled here, never given a task; because it is lazy, the first cancel call
     * creates it.
     */
    val timer:Timer by lazy {
        Timer()
    }
    /**
     * Counts scheduled retries: the first call runs with 0, retries run with 1 and 2, and the call
     * made with 3 shows the re-login dialog instead of connecting.
     */
    var connectNum = 0;
    /**
     * Set by error 101; once true, a later 500 restarts the whole message work through App instead
     * of retrying on a timer.
     */
    var isOpen = false


     /**
      * Reports success as soon as connect returns, whatever the callback later receives.
      */
     override fun  doWork():ListenableWorker.Result{
        connect();
        return ListenableWorker.Result.success()
    }

     private fun connect(){
        if (this@MessageWorker.connectNum<3) {

            //              获取聊天连接
            val comm: ConversationManager = getManager(ConversationManager::class.java)
            // The ConversationManager comes from BaseWorker.getManager, and the server reply
            // arrives through this Callback.
            comm.connect(object : Callback<List<BaseEntity>>() {
                override fun onSucceed(`object`: List<BaseEntity>?) {

                    // A null or empty reply changes nothing, and no event is posted.
                    if (`object` != null && `object`.isNotEmpty()) {
                        // Entities that are neither Conversation nor Contacts are dropped.
                        val conversationList = ArrayList<Conversation>()
                        val contactsList = ArrayList<Contacts>()
                        for (obj in `object`) {
                            if (obj is Conversation) {
                                conversationList.add(obj)
                            } else if (obj is Contacts) {
                                contactsList.add(obj)
                            }
                        }

                        //                        将数据添加进首页列表
                        if (conversationList.isNotEmpty()) {
                            // Contacts are only processed when the reply holds no conversations at
                            // all; a mixed reply ignores its contacts.
                            addConversations(conversationList)
                        } else if (contactsList.isNotEmpty()) {
                            // Contacts are appended without checking for duplicates of earlier
                            // passes.
                            Memory.contacts.addAll(contactsList)
                            for (contacts in contactsList) {
                                // The newly label lets return@newly end the newly-list handling
                                // early while still running the leave-message step below.
                                run newly@{
                                    // A contact already in the newly list is kept (replaced with
                                    // the fresh copy) only while tickTime is zero or more and it
                                    // names the current user; otherwise it is removed.
                                    if (Memory.hasNewly(contacts.ID)) {
                                        if (contacts.tickTime >= 0) {
                                            if (!TextUtils.isEmpty(contacts.userIDList)) {
                                                // contains is a substring test on the ID string, so
                                                // a userID of 12 also matches a list containing 123.
                                                if (contacts.userIDList.contains(App.getInstance().user_2.userID)) {
                                                    Memory.replaceNewly(contacts)
                                                    return@newly
                                                }
                                            }
                                            if (TextUtils.isEmpty(contacts.userID)) {
                                                Memory.removeNewly(contacts.ID)
                                            } else {
                                                if (contacts.userID.contains(App.getInstance().user_2.userID)) {
                                                    Memory.replaceNewly(contacts)
                                                } else {
                                                    Memory.removeNewly(contacts.ID)
                                                }
                                            }
                                        } else {

                                            // A negative tickTime always drops the contact from
                                            // the newly list.
                                            Memory.removeNewly(contacts.ID)

                                        }
                                    } else if (contacts.tickTime > 0) {
                                        // A contact not yet in the list is added only when
                                        // tickTime is strictly positive and userIDList or userID
                                        // contains the current user's ID; zero never adds.
                                        if (!TextUtils.isEmpty(contacts.userIDList)) {
                                            if (contacts.userIDList.contains(App.getInstance().user_2.userID)) {
                                                Memory.addNewly(contacts)
                                                return@newly
                                            }
                                        }
                                        if (!TextUtils.isEmpty(contacts.userID)) {
                                            if (contacts.userID.contains(App.getInstance().user_2.userID)) {
                                                Memory.addNewly(contacts)
                                            }
                                        }

                                    }
                                }

                                // Only contacts that received messages but sent none count as
                                // leave messages; for example send 0, receive 2, tickTime 5 adds
                                // or replaces, tickTime 0 removes.
                                if (contacts.sendMessageTotal == 0 && contacts.receiveMessageTotal > 0) {
                                    if (contacts.tickTime <= 0) {
                                        Memory.removeLeaveMessage(contacts.ID)
                                    } else {
                                        if (Memory.hasLeaveMessage(contacts.ID)) {
                                            Memory.replaceLeaveMessage(contacts)
                                        } else {
                                            Memory.addLeaveMessage(contacts)
                                        }
                                    }
                                }
                            }
                            EventBus.getDefault().post(NotifyContactsEvent())
                        }
                    }
                }

                // error is checked by safe cast, so non-Int errors and any code other than 101 or
                // 500 are ignored.
                override fun onError(error: Any) {
                    if (error as? Int == 101) {
                        this@MessageWorker.isOpen=true
                    } else if (error as? Int == 500 ) {
                        // AppState.reconnect runs on every 500 before deciding between restarting
                        // work and retrying.
                        AppState.reconnect()
                        if (this@MessageWorker.isOpen) {
                            App.getInstance().doMessageWork()
                        } else {
                            // When no connection is needed any more, no retry is scheduled and the
                            // retry count stays as it is.
                            if (AppState.isNeedConnect()) {
                                // A fresh Timer per retry; it cancels itself when it fires, so
                                // each one runs once.
                                val retryTimer = Timer()
                                retryTimer.schedule(object : TimerTask() {
                                    override fun run() {
                                        retryTimer.cancel()
                                        if (!AppState.isNeedConnect()) {
                                            // cancel here stops this TimerTask, then the worker's
                                            // shared timer is cancelled too.
                                            cancel()
                                            timer.cancel()
                                            return
                                        }
                                        // Incremented before reconnecting so the guard at the top
                                        // of connect sees the new count.
                                        this@MessageWorker.connectNum++
                                        this@MessageWorker.connect()
                                    }
                                }, 5000.toLong())
                            } else {
                                timer.cancel()
                            }
                        }
                    }
                }
            })

        } else {
            // Without a top activity the retry limit ends silently with no dialog.
            val application = App.getInstance()
            val activity = application.topActivity
            if (activity != null) {
                // The top activity must be a BaseActivity; the unchecked cast throws otherwise.
                activity as BaseActivity
                // The dialog is shown only when SPUtils.put reports it stored the needLogin flag.
                val isNotice = SPUtils.put(activity, "needLogin", true)
                if (isNotice) {
                    activity.runOnUiThread(object : Runnable {
                        override fun run() {
                            // The final false makes the dialog non-cancelable, so the user must
                            // press the button that posts ExitEvent, stops AppState and opens
                            // LoginActivity with automatic login off.
                            activity.alert.showDialog("提示", "连接异常请重新登录", "确定", DialogInterface.OnClickListener { dialog, which ->
                                EventBus.getDefault().post(ExitEvent())
                                timer.cancel()
                                AppState.cancel()
                                val intentLogin = Intent(activity, LoginActivity::class.java)
                                intentLogin.putExtra("automatic", false)
                                activity.startActivity(intentLogin)
                            }, false)
                        }
                    })
                }
            }
        }
    }

    /**
     * Merges incoming conversations into Memory by clientID, sorts them into waiting, online and
     * receiving lists, and removes closed ones from the caller's list, which therefore must be
     * mutable.
     */
    fun addConversations(conversations: MutableList<Conversation>) {
        if (conversations.isEmpty()) {
            return
        }
        val waiting = ArrayList<Conversation>()
        val online = ArrayList<Conversation>()
        val doing = ArrayList<Conversation>()
        val remove = ArrayList<Conversation>()
        val closeList = ArrayList<Conversation>()
        for (conversation in conversations) {
            // The old copy is found before any Memory list changes, so every match is taken from
            // the previous state.
            val oldConver = Memory.findConversation(conversation.clientID)
            // Captured before the merge, so NotifyChatEvent below carries only the newly received
            // messages.
            val messageList = conversation.messageList
            if (oldConver != null) {
                val messages = ArrayList<Message>()
                if (oldConver.messageList != null) {
                    if (!oldConver.messageList!!.isEmpty()) {
                        // Old messages come first: old [a, b] plus new [c] becomes [a, b, c].
                        messages.addAll(0, oldConver.messageList)
                    }
                }
                if (conversation.messageList != null) {
                    if (!conversation.messageList!!.isEmpty()) {
                        messages.addAll(conversation.messageList)
                    }
                }
                conversation.messageList = messages
                // An empty incoming lastMessage keeps the old one so list previews do not go
                // blank.
                if (TextUtils.isEmpty(conversation.lastMessage)) {
                    if (!TextUtils.isEmpty(oldConver.lastMessage)) {
                        conversation.lastMessage = oldConver.lastMessage
                    }
                }
                // Every matched old copy is removed from all lists later, even if the new copy
                // turns out closed.
                remove.add(oldConver)
            }
            // Only the conversation whose clientID equals App's current clientID triggers a chat
            // update; the third argument is read before Memory is changed.
            if (conversation.clientID == App.getInstance().clientID) {
                EventBus.getDefault().post(NotifyChatEvent(conversation, messageList, Memory.hasConversation(conversation.clientID)))
            }
            // Closed conversations skip the state handling and are later taken out of
            // conversations, so they vanish from Memory.all.
            if (AppState.isClose(conversation)) {
                closeList.add(conversation)
                continue
            }

            // Any conversation that arrives clears its leave-message and newly entries under the
            // same ID.
            if (Memory.hasLeaveMessage(conversation.clientID)) {
                Memory.removeLeaveMessage(conversation.clientID)
            }
            if (Memory.hasNewly(conversation.clientID)) {
                Memory.removeNewly(conversation.clientID)
            }

            // A null state skips sorting, but the conversation still reaches Memory.all below.
            val state = AppState.getConversationState(conversation, false) ?: continue
            when (state) {
                // Conversations failing the AuthUtils checks miss their state list yet are still
                // prepended to Memory.all.
                AppState.ConversationState.WAITTING -> if (AuthUtils.canAccepContact(conversation.fromUserID)) {
                    waiting.add(conversation)
                }
                AppState.ConversationState.ONLINE -> if (AuthUtils.canInventOnlineContact(conversation.userID)) {
                    online.add(conversation)
                }
                AppState.ConversationState.DOING -> doing.add(conversation)
                // For a transfer, only a last message of type text with action SystemMessage
                // prompts the user; its StringContent text becomes the dialog body and the buttons
                // post AcceptEvent or RefuseEvent.
                AppState.ConversationState.TRANSFER -> if (conversation.messageList != null) {
                    if (!conversation.messageList!!.isEmpty()) {
                        val message = conversation.messageList!![conversation.messageList.size - 1]
                        if (message.msgType == "text") {
                            if (message.actionType == "SystemMessage") {
                                val activity = App.getInstance().topActivity
                                if (activity != null) {
                                    (activity as BaseActivity).alert.showDialog("提示", (message.content as StringContent).content, "接受", DialogInterface.OnClickListener { dialog, which ->
                                        EventBus.getDefault().post(AcceptEvent(conversation))
                                    }, "拒绝", DialogInterface.OnClickListener { dialog, which ->
                                        EventBus.getDefault().post(RefuseEvent(conversation))
                                    }, false)
                                }
                            }
                        }
                    }
                }
                else -> {}
            }
        }

        // Removal runs before insertion so a merged conversation replaces its old copy instead of
        // appearing twice.
        Memory.waiting.removeAll(remove)
        Memory.online.removeAll(remove)
        Memory.receiving.removeAll(remove)
        Memory.all.removeAll(remove)

        conversations.removeAll(closeList)
        // New entries are inserted at index 0, keeping the incoming order at the top of each list.
        Memory.waiting.addAll(0, waiting)
        Memory.online.addAll(0, online)
        Memory.addReceiving(doing)
        // By now conversations holds every incoming entry except closed ones, merged copies
        // included.
        Memory.all.addAll(0, conversations)
        Memory.notifyBadgeCount()
        EventBus.getDefault().post(NotifyContactsEvent())
        // NotifyContactsEvent is always posted, while these list events are posted only when a
        // subscriber for that event type is registered.
        if (EventBus.getDefault().hasSubscriberForEvent(RemoveConversationEvent::class.java))
            EventBus.getDefault().post(RemoveConversationEvent(remove))
        if (EventBus.getDefault().hasSubscriberForEvent(WaitingEvent::class.java))

            EventBus.getDefault().post(WaitingEvent(waiting))
        if (EventBus.getDefault().hasSubscriberForEvent(OnlineEvent::class.java))
            EventBus.getDefault().post(OnlineEvent(online))
        if (EventBus.getDefault().hasSubscriberForEvent(ReceivingEvent::class.java))
            EventBus.getDefault().post(ReceivingEvent(doing))
        if (EventBus.getDefault().hasSubscriberForEvent(OtherEvent::class.java))
            EventBus.getDefault().post(OtherEvent())
    }





}
