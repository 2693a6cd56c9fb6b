/*
 * Shows a centered modal dialog where the user types a payment password into a SplitEditTextView
 * and confirms it. The input listener stores the finished text in passWord. The confirm button
 * acts only when passWord is non-empty; it then dismisses the dialog and forwards the value to
 * listener.onRemindSure. A non-null btnText replaces the confirm button's label.
 */
package com.mivevio.live.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import com.al.open.OnInputListener
import com.al.open.SplitEditTextView
import com.mivevio.live.R

class InputPayPWDialog(context: Context, theme: Int, title: String?, remind:String?,btnText:String?
) : Dialog(context, theme) {
    /**
     * Holds the last value reported by onInputFinished. It stays empty until input completes, and
     * while it is empty the confirm button does nothing.
     */
    var passWord: String = ""

    var listener: RemindListener? = null

    init {
        this.setContentView(R.layout.dialog_input_pay_pw)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val window: Window? = this.getWindow()
        if (window != null) {
            window.getAttributes().gravity = Gravity.CENTER //设置对话框位置为屏幕居中
            val params: WindowManager.LayoutParams = window.getAttributes()
            //将属性设置给窗口
            params.y = -200
            params.dimAmount = 0.2f
            window.setAttributes(params)
        }
        setCanceledOnTouchOutside(true)

        findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
            dismiss()
        }

        findViewById<SplitEditTextView>(R.id.splitEdit2).setOnInputListener(object : OnInputListener{
            override fun onInputFinished(content: String?) {
                passWord = content!!
            }
        })

        btnText?.let { findViewById<TextView>(R.id.dialogSure).text = btnText }
        findViewById<TextView>(R.id.dialogSure).setOnClickListener {
            // The callback fires after dismiss, and only when a listener has been set.
            if (passWord.length > 0) {
                findViewById<SplitEditTextView>(R.id.splitEdit2).text
                dismiss()
                if (listener != null) {
                    listener!!.onRemindSure(passWord)
                }
            }
        }
    }


    /**
     * Receives the entered password once the dialog has closed.
     */
    interface RemindListener {
        fun onRemindSure(passWord:String)
    }
}
