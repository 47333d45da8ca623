/*
 * Forwards a click to onNoDoubleClick only when more than MIN_CLICK_DELAY_TIME ms have passed
 * since the last forwarded click.
 */
package com.WellaRel.YuTang.ui.views

import android.view.View

import java.util.Calendar

/**
 * 防止按钮被重复点击
 */
abstract class NoDoubleClickListener : View.OnClickListener {


    abstract fun onNoDoubleClick(view: View)

    override fun onClick(v: View) {
        val cal = Calendar.getInstance()
        val currentTime = cal.timeInMillis
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime
            onNoDoubleClick(v)
        }
    }

    companion object {

        val MIN_CLICK_DELAY_TIME = 700
        /**
         * This lives in the companion, so all listeners share one throttle window.
         */
        private var lastClickTime: Long = 0
    }
}
