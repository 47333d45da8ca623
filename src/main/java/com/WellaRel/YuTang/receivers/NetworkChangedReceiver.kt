/*
 * Listens for the connectivity-change broadcast. On each one, it logs the change and stores in
 * AppState whether a network is now available. Broadcasts with any other action are ignored.
 */
package com.WellaRel.YuTang.receivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.WellaRel.YuTang.AppState
import com.WellaRel.YuTang.utilities.NetInfoUtil
import com.WellaRel.YuTang.utils.Logger

/**
 * 网络状态监听广播接收者
 *
 */
class NetworkChangedReceiver : BroadcastReceiver() {
    private val TAG = NetworkChangedReceiver::class.java.simpleName

    override fun onReceive(context: Context, intent: Intent) {
        // TextUtils.equals also accepts a null action, which simply fails the match.
        if (TextUtils.equals(intent.action, NET_CHANGE_ACTION)) {
            Logger.i(TAG, "网络发生变化")
            AppState.setNetConnected(NetInfoUtil.isNetworkAvailable(context))
        }
    }

    companion object {
        private val NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE"
    }
}
