/*
 * Handles the confirm button of the status dialog by flipping the shared friend's status and
 * sending the new state to the view model.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.DialogInterface

class DisableConfirmListener(private val activity: FriendInfoActivity): DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The status is flipped first so the code below reflects the new state.
        activity.friend.status = !activity.friend.status
        // 2 when the user is now enabled, 1 when disabled
        activity.viewModel.updateUser(if(activity.friend.status) {
            2
        } else {
            1
        }, activity.friend)
    }
}
