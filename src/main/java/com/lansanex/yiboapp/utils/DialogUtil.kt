/*
 * Builds and shows standard AlertDialogs; SimpleDialog delays show() so its setters can be chained
 * first.
 */
package com.lansanex.yiboapp.utils

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

object DialogUtil {
    fun showSimpleDialog(ctx: Context, msg: String?) = SimpleDialog(ctx, msg)

    fun showSimpleListDialog(ctx: Context, title: String, items: List<String>, cancelable: Boolean, l: DialogInterface.OnClickListener) {
        // setItems closes the dialog after a tap; cancelable false blocks both Back and taps
        // outside the dialog.
        AlertDialog.Builder(ctx).setTitle(title).setItems(items.toTypedArray(), l).setCancelable(cancelable).show()
    }

    fun showSimpleRadioListDialog(ctx: Context, title: String, checked: Int, items: List<String>, l: DialogInterface.OnClickListener) {
        // checked is the preselected row, or -1 for none. Taps do not close this dialog, so the
        // listener has to.
        AlertDialog.Builder(ctx).setTitle(title).setSingleChoiceItems(items.toTypedArray(), checked, l).show()
    }

    /** Shown once the chained calls are done. */
    class SimpleDialog(ctx: Context, msg: String?) {
        private val builder = AlertDialog.Builder(ctx).setMessage(msg)

        /**
         * Posting delays show() to a later turn of the main loop, so setters chained right after
         * construction on the main thread still apply.
         */
        init { Handler(Looper.getMainLooper()).post { builder.show() } }

        fun setTitle(title: String) = apply { builder.setTitle(title) }
        fun setPositiveButton(text: String, l: (DialogInterface, Int) -> Unit) = apply { builder.setPositiveButton(text, l) }
        fun setNegativeButton(text: String = "取消", l: (DialogInterface, Int) -> Unit) = apply { builder.setNegativeButton(text, l) }
    }
}
