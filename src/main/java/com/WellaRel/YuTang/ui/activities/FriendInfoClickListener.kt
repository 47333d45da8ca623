/*
 * Asks in the activity's alert dialog whether to disable the friend (status true) or enable it,
 * and passes confirmation to FriendInfoDialogListener.
 */
package com.WellaRel.YuTang.ui.activities

import android.view.View

class FriendInfoClickListener(private val activity: FriendInfoActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val text = if (activity.friend.status) {
            "是否停用当前用户？"
        } else {
            "是否启用当前用户？"
        }
        activity.alert.showDialog(null, text, "确定", FriendInfoDialogListener(this), "取消", true)
    }

}
