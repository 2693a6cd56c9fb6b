/*
 * Shows a bottom share popup with a close button and four share targets. Each target calls
 * listener.shareWeixin with its own index from 0 to 3, so the receiver tells the targets apart
 * only by that number. initView runs before contentView is set, which works because it only looks
 * up views in the already inflated mRootView. Showing and dismissing pair WindowUtil calls with
 * true and false.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import com.mivevio.live.R
import com.mivevio.live.util.WindowUtil
import com.mivevio.live.view.coustomview.DrawableTextView

class SharePop constructor(private val context: Activity, private val listener:OnShareListener)
    : PopupWindow(context){
    private var mRootView: View
    init {
        val mInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mInflater.inflate(R.layout.pop_share, null)
        initView()
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        // This test uses mPopView's top edge, not its bottom, so only releases above the panel
        // dismiss it. With a top of 300, a release at 120 dismisses and one at 350 does not.
        mRootView.setOnTouchListener { _, event ->
            val height = mRootView.findViewById<View>(R.id.mPopView).top
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            WindowUtil.onWindowAttributesChange(context,false)
        }
    }

    private fun initView(){
        mRootView.findViewById<ImageView>(R.id.shareClose).setOnClickListener {
            dismiss()
        }
        //分享到微信
        mRootView.findViewById<DrawableTextView>(R.id.weChat).setOnClickListener {
            // Index 0. The other targets pass 1, 2 and 3, in the order of the comments above them.
            listener.shareWeixin(0)
        }
        //分享到朋友圈
        mRootView.findViewById<DrawableTextView>(R.id.weChat_space).setOnClickListener {
            listener.shareWeixin(1)
        }
        //分享到QQ
        mRootView.findViewById<DrawableTextView>(R.id.qq).setOnClickListener {
            listener.shareWeixin(2)
        }
        //分享到QQ空间
        mRootView.findViewById<DrawableTextView>(R.id.qq_space).setOnClickListener {
            listener.shareWeixin(3)
        }
    }
    override fun showAtLocation(parent: View?, gravity: Int, x: Int, y: Int) {
        super.showAtLocation(parent, gravity, x, y)
        WindowUtil.onWindowAttributesChange(context,true)
    }
    /**
     * Implementers must supply all four methods, but this class only ever calls shareWeixin.
     */
    interface OnShareListener {
        fun shareWeixin(calendarId: Int)
        fun sharePengYouQuan(calendarId: Int)
        fun shareQQSpace(calendarId: Int)
        fun shareQQ(calendarId: Int)
    }
}
