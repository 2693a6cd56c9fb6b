/*
 * Full-height centered dialog for typing a comment or a reply. Its init sets the layout and a
 * transparent background, adjusts the window params and focuses the input. Tapping the container
 * dismisses. Send passes non-empty text to listner, clears the box and dismisses. When isRelay is
 * true, both the sent text and the hint carry an @name prefix, and the two helpers below supply
 * the height as screen height minus status bar height.
 */
package com.mivevio.live.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatButton
import com.mivevio.live.R

class PostCommenDialog(context: Context, theme: Int,
                     private val listner: CommentDialogListener,
                       isRelay : Boolean,
                       name:String?
) : Dialog(context, theme) {

    interface CommentDialogListener {
        fun onClickPublish(input: String)
    }

    init {
        setContentView(R.layout.view_input_comment)
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val window = window
        window?.setBackgroundDrawableResource(R.color.color_transparent)

        if (window != null) {
            val params = window.attributes
            params.gravity = Gravity.CENTER
            params.dimAmount = 0.2f
            // For example, a 2340-pixel display with a 66-pixel status bar gives 2274.
            params.height = getScreenHeight() - getStatusBarHeight()
        }

        findViewById<EditText>(R.id.input_comment).isFocusable = true
        findViewById<EditText>(R.id.input_comment).isFocusableInTouchMode = true
        findViewById<EditText>(R.id.input_comment).requestFocus()

        /**
         * 实例化对话框的各个子控件以及事件
         */
        setCanceledOnTouchOutside(true)
        findViewById<LinearLayout>(R.id.input_comment_dialog_container).setOnClickListener { dismiss() }

        findViewById<AppCompatButton>(R.id.bt_send_msg).setOnClickListener {

            // With empty input the tap does nothing: no callback fires and the dialog stays open.
            if (this.findViewById<EditText>(R.id.input_comment).text.isNotEmpty()){

                if (isRelay){

                    // Prepends the reply prefix with @name to the typed text before handing it on.
                    listner.onClickPublish("回复@$name "+this.findViewById<EditText>(R.id.input_comment).getText())

                }else{

                    listner.onClickPublish(this.findViewById<EditText>(R.id.input_comment).getText().toString())
                }

                // Clearing before dismiss leaves the field empty if this same dialog is shown
                // again.
                this.findViewById<EditText>(R.id.input_comment).setText("")

                dismiss()
            }

        }

        if (isRelay){
            findViewById<EditText>(R.id.input_comment).hint = "回复@$name:"
        }


    }

    /** ---------------以下为辅助获取屏幕尺寸的函数---------------  */
    fun getScreenHeight(): Int {
        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        return manager.defaultDisplay.height
    }

    fun getStatusBarHeight(): Int {
        var result = 0
        // Looks up the platform's status_bar_height dimen by name. An id of 0 means the dimen was
        // not found, so the result stays 0 and the full screen height is used.
        val resourceId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
            result = context.resources.getDimensionPixelSize(resourceId)
        }
        return result
    }

}
