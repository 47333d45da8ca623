/*
 * Reports whether the device's active network is connected; with no active network,
 * activeNetworkInfo is null and the answer is false.
 */
package com.WellaRel.YuTang.utilities

import android.content.Context
import android.net.ConnectivityManager

/**
 * 网络状态
 */
object NetInfoUtil {

    /**
     * 当前是否有可用的网络连接
     */
    fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val info = manager.activeNetworkInfo
        return info != null && info.isConnected
    }
}
