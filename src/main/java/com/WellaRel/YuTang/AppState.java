/*
 * Holds process-wide session and connection flags as static fields, plus the routines that tear a
 * session down and classify conversations. The login and network setters post a ConnectTipEvent
 * only when the value changes, so subscribers see transitions rather than every write. init,
 * cancel, reconnect and the delayed runnable each close the web socket, clear some or all of
 * Memory and stop user-status work, but they differ in which flags and stored data they also
 * reset. stop schedules the delayed teardown and cancelStop withdraws it, so calling cancelStop
 * within three minutes keeps the session alive.
 */
package com.WellaRel.YuTang;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.WellaRel.YuTang.database.dao.DaoSession;
import com.WellaRel.YuTang.domain.Account;
import com.WellaRel.YuTang.domain.Conversation;
import com.WellaRel.YuTang.events.ConnectTipEvent;
import com.WellaRel.YuTang.events.NotifyMeEvent;
import com.WellaRel.YuTang.net.socket.WebSocketClient;
import com.WellaRel.YuTang.utilities.NetInfoUtil;
import com.WellaRel.YuTang.utils.Logger;
import com.bumptech.glide.Glide;
import com.intellisales.common.util.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;

public class AppState {
    /**
     * The no-argument Handler binds to the Looper of whichever thread first loads AppState, so
     * that thread must have a Looper or class initialisation throws.
     */
    private static Handler handler = new Handler();
    private static boolean multi;
    private static boolean running;
    private static boolean needConnect;
    private static boolean login;
    /**
     * Delayed teardown posted by stop; it runs only if cancelStop has not removed it within the
     * delay.
     */
    private static Runnable runnable = new Runnable() {
        @Override
        public void run() {

            // 执行一些数据清理

            WebSocketClient.closeWebSocket();

            // Memory.clear also drops the cached user and conversation lists, not just the socket
            // state.
            Memory.clear();

            // Posts a ConnectTipEvent only if the user was logged in, because setLogin ignores
            // unchanged values.
            setLogin(false);

            // Unlike init, which sets needConnect to true, this leaves the app marked as not
            // needing a reconnect.
            setNeedConnect(false);

            App.getInstance().stopUserStatusWork();

        }
    };

    /**
     * 是否在后台执行
     *
     */
    public static boolean isRunning() {
        Logger.d("activity",  "running:" + running);
        Logger.d("activity",  "multi:" + multi);
        // Either flag alone counts as running, so isRunning stays true while multi is set even
        // after running is cleared.
        return running || multi;
    }

    public static void setRunning(boolean running) {
        AppState.running = running;
    }

    public static boolean isMulti() {
        return multi;
    }

    public static void setMulti(boolean multi) {
        AppState.multi = multi;
    }

    public static boolean isNeedConnect() {
        return needConnect;
    }

    public static void setNeedConnect(boolean needConnect) {
        AppState.needConnect = needConnect;
    }

    public static boolean isLogin() {
        return login;
    }

    public static void setLogin(boolean login) {
        // The change check means repeated calls with the same value post no event.
        if (AppState.login != login) {
            AppState.login = login;
            EventBus.getDefault().post(new ConnectTipEvent());
        }
    }

    private static boolean netConnected;

    public static boolean isNetConnected() {
        return netConnected;
    }

    public static void setNetConnected(boolean netConnected) {
        if (AppState.netConnected != netConnected) {
            AppState.netConnected = netConnected;
            EventBus.getDefault().post(new ConnectTipEvent());
        }
    }

    private static boolean messageVisible;
    private static boolean otherVisible;

    public static boolean isGetUserStatus() {
        // Both visibility flags must be true; either one false turns user-status fetching off.
        return messageVisible && otherVisible;
    }

    public static void setMessageVisible(boolean messageVisible) {
        Logger.d("AppState", "setMessageVisible:" + messageVisible);
        if (AppState.messageVisible != messageVisible) {
            AppState.messageVisible = messageVisible;
        }
    }

    public static void setOtherVisible(boolean otherVisible) {
        Logger.d("AppState", "setOtherVisible:" + otherVisible);
        if (AppState.otherVisible != otherVisible) {
            AppState.otherVisible = otherVisible;
        }
    }

    /**
     * 会话状态
     *
     * @param conversation 会话
     * @return 会话是否关闭
     */
    public static boolean isClose(Conversation conversation) {
        // Each comparison is null-safe on the status, so a null status gives false, but the
        // conversation itself must not be null.
        return "ClientCloseSession".equals(conversation.getSessionStatus()) ||
                "AutoCloseSession".equals(conversation.getSessionStatus()) ||
                "UserCloseSession".equals(conversation.getSessionStatus());
    }

    /**
     * 获取会话状态
     *
     * @param conversation 会话
     * @return 会话状态
     */
    public static ConversationState getConversationState(Conversation conversation) {
        return getConversationState(conversation, true);
    }

    /**
     * Checks run in a fixed order: null gives NONE, then a conversation missing from Memory.all
     * gives HISTORY when checkHistory is set, and only then are status and assigned user compared.
     */
    public static ConversationState getConversationState(Conversation conversation, boolean checkHistory) {
        if (conversation == null) {
            return ConversationState.NONE;
        }
        if (checkHistory && !Memory.hasConversation(conversation.getClientID())) {
            return ConversationState.HISTORY;
        }

        String status = conversation.getSessionStatus();
        String userID = conversation.getUserID();
        //转接会话
        if (TextUtils.equals("TransferSession", status) && TextUtils.equals(App.getInstance().getUser_2().getUserID(), userID)) {
            return ConversationState.TRANSFER;
        }
        //排队、在线
        if (TextUtils.isEmpty(userID)) {
            if (TextUtils.equals("OnlyAccess", status)) {
                return ConversationState.ONLINE;
            } else {
                return ConversationState.WAITTING;
            }
        }
        //此会话在接待中
        if (TextUtils.equals(App.getInstance().getUser_2().getUserID(), userID) || userID.contains(App.getInstance().getUser_2().getUserID())) {
            if (TextUtils.equals("OnlyAccess", status)) {
                return ConversationState.ONLINE;
            } else {
                return ConversationState.DOING;
            }
        } else if (TextUtils.equals("TransferSession", status) || TextUtils.equals("OnlyAccess", status)) {
            return ConversationState.NONE;
        } else {
            return ConversationState.OTHERS;
        }
    }

    static void init(Context context) {
        WebSocketClient.closeWebSocket();  //断开连接
        Memory.clear();
        setLogin(false);
        setNeedConnect(true);
        // This writes the field directly instead of calling setNetConnected, so no ConnectTipEvent
        // is posted here.
        netConnected = NetInfoUtil.INSTANCE.isNetworkAvailable(context);
        App.getInstance().stopUserStatusWork();
    }

    /**
     * 登出
     */
    public static void cancel() {
        // Logout removes the stored baseUrl and the push alias, while the login flag is left as it
        // is.
        SharePreferenceUtil.INSTANCE.remove(App.getInstance(), "baseUrl");
        App.getInstance().unsetAliasForPush();
        WebSocketClient.closeWebSocket();
        Memory.clear();
        setNeedConnect(false);
        App.getInstance().stopUserStatusWork();
    }

    static void stop() {
        Logger.d("activity", "预备断开连接");
        // 3 * 60 * 1000 = 180000 ms, which is three minutes. Each call posts another copy, and
        // removeCallbacks in cancelStop removes every pending copy.
        handler.postDelayed(runnable, 3 * 60 * 1000);
    }

    static void cancelStop() {
        Logger.d("activity", "停止预备断开连接");
        handler.removeCallbacks(runnable);
    }

    /**
     * 重连
     */
    public static void reconnect() {
        WebSocketClient.closeWebSocket();
        // Only the conversation groups are reset; contacts, replies, permissions and the cached
        // user survive a reconnect.
        Memory.clearConversation();
        App.getInstance().stopUserStatusWork();
    }

    public static void clearDisk() {
        // Glide requires clearDiskCache to run off the main thread, so callers must invoke
        // clearDisk from a background thread.
        Glide.get(App.getInstance()).clearDiskCache();
        DaoSession daoSession = App.getInstance().getDaoSession();
        // Every listed DAO table is emptied with no transaction around the calls, so a failure
        // partway leaves some tables cleared and others not.
        daoSession.getClientDao().deleteAll();
        daoSession.getClientTagDao().deleteAll();
        daoSession.getContentDao().deleteAll();
        daoSession.getConversationDao().deleteAll();
        daoSession.getConversationTagDao().deleteAll();
        daoSession.getDataDao().deleteAll();
        daoSession.getDraftDao().deleteAll();
        daoSession.getFileContentDao().deleteAll();
        daoSession.getLinkContentDao().deleteAll();
        daoSession.getLocationContentDao().deleteAll();
        daoSession.getMessageDao().deleteAll();
        daoSession.getNewsContentDao().deleteAll();
        daoSession.getSearchDao().deleteAll();
        daoSession.getScanContentDao().deleteAll();
        daoSession.getStringContentDao().deleteAll();
        daoSession.getTemplateContentDao().deleteAll();
        daoSession.getVideoContentDao().deleteAll();
        daoSession.getVoiceContentDao().deleteAll();
        daoSession.getWxGroupDao().deleteAll();

        daoSession.getCardDao().deleteAll();
        daoSession.getCustomFilterDao().deleteAll();
        daoSession.getDefaultFilterDao().deleteAll();
        daoSession.getContactsDao().deleteAll();
        daoSession.getReasonDao().deleteAll();
        daoSession.getReplyDao().deleteAll();
        daoSession.getShortcutReplyDao().deleteAll();
        daoSession.getTagGroupDao().deleteAll();
        daoSession.getTagDao().deleteAll();
        daoSession.getWxInfoDao().deleteAll();
        //重置用户
        Account user = App.getInstance().getUser_2();
        user.resetCards();
        user.resetMedias();
        user.resetCustomFilters();
        user.resetDefaultFilters();
        user.resetNewly();
        user.resetReasons();
        user.resetReplies();
        user.resetTagGroups();
        user.resetTags();
        user.resetWxInfos();

        // Tells subscribers to refresh now that the local data is gone.
        EventBus.getDefault().post(new NotifyMeEvent());
    }

    /**
     * 会话状态枚举
     *
     */
    public enum ConversationState {

        /**
         * 历史
         */
        HISTORY,
        /**
         * 已接待
         */
        DOING,
        /**
         * 接入排队
         */
        WAITTING,
        /**
         * 无排队设置在线时
         */
        ONLINE,
        /**
         * 转接中
         */
        TRANSFER,
        /**
         * 其他
         */
        OTHERS,
        /**
         * 无
         */
        NONE
    }
}
