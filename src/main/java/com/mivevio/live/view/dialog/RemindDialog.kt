/*
 * Centered confirm dialog with a title, a message and two buttons, raised 200 pixels above center.
 * Cancel only dismisses, and the sure button dismisses and then calls listener if one is set. A
 * null btnText keeps the layout's own label on the sure button.
 */
package com.mivevio.live.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.widget.TextView
import com.mivevio.live.R

class RemindDialog(
    context: Context,
    theme: Int,
    title: String?,
    remind: String?,
    btnText: String?
) : Dialog(
    context, theme
) {
    interface RemindListener {
        fun onRemindSure()
    }

    var listener: RemindListener? = null

    init {
        setContentView(R.layout.dialog_remind)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            // With CENTER gravity, a negative y shifts the window upward from the center.
            params.y = -200
            params.dimAmount = 0.2f
            window.attributes = params
        }

        /**
         * 实例化对话框的各个子控件以及事件
         */
        setCanceledOnTouchOutside(true)
        findViewById<TextView>(R.id.dialogTitle).text = title
        findViewById<TextView>(R.id.dialogRemind).text = remind
        findViewById<TextView>(R.id.dialogCancel).setOnClickListener { dismiss() }
        if (btnText != null) {
            findViewById<TextView>(R.id.dialogSure).text = btnText
        }
        // Dismiss runs before the callback, and a null listener makes the tap simply close the
        // dialog.
        findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            dismiss()
            listener?.onRemindSure()
        }
    }
}
