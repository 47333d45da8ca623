/*
 * Done-button handler for enabling users that builds a comma-joined string of the selected user
 * IDs. When the activity's ids is null, it confirms through a dialog and passes the string to
 * ConfirmEnableDialogListener. Otherwise it returns the string as the activity result and
 * finishes, skipping the dialog.
 */
package com.WellaRel.YuTang.ui.activities

import android.app.Activity
import android.content.Intent
import android.view.View

import com.WellaRel.YuTang.Memory

import kotlin.jvm.internal.Ref

internal class ConfirmEnableClickListener(val activity: BatchUserListActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        var ids = ""
        // Stays empty when nothing is selected, since reduce would throw on an empty list.
        if (Memory.selectFriends.isNotEmpty()) ids = Memory.selectFriends.map{user->user.userID}.reduce { acc, id -> "$acc,$id" }
        if (activity.ids == null) {
            // The message shows the current selection count; the IDs are captured now, so later
            // selection changes do not reach the confirm action.
            activity.alert.showDialog(
                null,
                "是否确定启用当前选择的${Memory.selectFriends.size}名用户？",
                "确定",
                ConfirmEnableDialogListener(this, Ref.ObjectRef<String>().apply { element = ids }),
                "取消",
                true
            )
        } else {
            // The result carries the IDs under "ids", an empty string if nothing is selected.
            val intent = Intent()
            intent.putExtra("ids", ids)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }
}
