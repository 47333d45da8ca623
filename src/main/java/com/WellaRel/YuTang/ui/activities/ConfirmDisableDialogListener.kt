/*
 * Confirm action that joins the selected user IDs with commas and asks the view model to apply the
 * batch setting with 10 and 0.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.DialogInterface

import com.WellaRel.YuTang.Memory

internal class ConfirmDisableDialogListener(private val outer: ConfirmDisableClickListener) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        // reduce needs at least one user; the click listener's early return on an empty selection
        // keeps this list non-empty.
        val selectFriendsIds = Memory.selectFriends.map { user -> user.userID }
            .reduce { acc, id -> "$acc,$id" }
        outer.activity.viewModel.batchSetUserInfo(10, 0, selectFriendsIds)
    }
}
