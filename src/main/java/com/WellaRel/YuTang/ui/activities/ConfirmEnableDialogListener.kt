/*
 * Confirm action for enabling: sends the IDs captured at click time to batchSetUserInfo with 10
 * and 1, differing from the disable path only in that second argument.
 */
package com.WellaRel.YuTang.ui.activities

import android.content.DialogInterface

import kotlin.jvm.internal.Ref

internal class ConfirmEnableDialogListener(
    private val outer: ConfirmEnableClickListener,
    private val ids: Ref.ObjectRef<String>
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        outer.activity.viewModel.batchSetUserInfo(10, 1, ids.element)
    }
}
