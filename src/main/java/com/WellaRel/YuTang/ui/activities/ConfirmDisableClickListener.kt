/*
 * Done-button handler for disabling users: it does nothing while Memory.selectFriends is empty,
 * and otherwise asks for confirmation through the activity's alert, handing the confirm action to
 * ConfirmDisableDialogListener.
 */
package com.WellaRel.YuTang.ui.activities

import android.view.View

import com.WellaRel.YuTang.Memory

internal class ConfirmDisableClickListener(val activity: BatchUserListActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        if (Memory.selectFriends.isEmpty()) return
        activity.alert.showDialog(
            null,
            "是否停用当前选中用户？",
            "确定",
            ConfirmDisableDialogListener(this),
            "取消",
            true
        )
    }
}
