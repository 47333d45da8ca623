// Stand-in for Anko, which no registry serves: alert/yesButton/noButton，基于 android.app.AlertDialog.Builder。
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

class AlertBuilder<out D : DialogInterface>(ctx: Context) {
    val builder: AlertDialog.Builder = AlertDialog.Builder(ctx)

    fun show(): AlertDialog = builder.show()
}

/**
 * Unlike Anko, title and init have no defaults here, so every call passes all three arguments.
 */
fun Context.alert(message: CharSequence, title: CharSequence?, init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> {
    val alertBuilder = AlertBuilder<DialogInterface>(this)
    if (title != null) {
        alertBuilder.builder.setTitle(title)
    }
    alertBuilder.builder.setMessage(message)
    alertBuilder.init()
    return alertBuilder
}

// 按钮文字用系统自带的“确定”“取消”
fun AlertBuilder<*>.yesButton(handler: (dialog: DialogInterface) -> Unit) {
    builder.setPositiveButton(android.R.string.ok) { dialog, _ -> handler(dialog) }
}

fun AlertBuilder<*>.noButton(handler: (dialog: DialogInterface) -> Unit) {
    builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> handler(dialog) }
}
