/*
 * Shows a bottom popup with a comment list and an input box. The constructor dims the activity
 * window, then initView loads commentlist into the adapter and wires the send button. A non-empty
 * input is passed to listener.onRemindSure and the box is cleared. setCommentList later swaps the
 * adapter's data.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.mivevio.live.R
import com.mivevio.live.data.bean.VideoCommentBean
import com.mivevio.live.ui.adapter.VideoCommentAdapter

/**
 * @Description 视频评论弹窗
 */
class VideoCommentDialog(private val mContext: Activity,
                         var commentlist: List<VideoCommentBean>
) : PopupWindow(mContext) {
    /**
     * Must be set before the user sends a comment, because the send handler uses !!.
     */
    var listener: RemindListener? = null

    private val videoCommentAdapter: VideoCommentAdapter
    private val mRootView: View

    init {
        videoCommentAdapter = VideoCommentAdapter()
        val mInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mInflater.inflate(R.layout.pop_video_comment, null)
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        setBackgroundDrawable(null)
        // The dimming is applied at construction. The dismiss listener restores alpha to 1.0 on
        // the same lp object.
        val lp = mContext.window.attributes
        lp.alpha = 0.5f
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mContext.window.attributes = lp
        isOutsideTouchable = true
        isTouchable = true
        // A release above mPopView's bottom edge dismisses the popup. With a bottom of 600, a
        // release at 300 closes it.
        mRootView.setOnTouchListener { _, event ->
            val height = mRootView.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < height) {
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            lp.alpha = 1.0f
            mContext.window.attributes = lp
        }
        initView()
    }

    fun initView() {
        videoCommentAdapter.setList(commentlist)
        mRootView.findViewById<RecyclerView>(R.id.rv_comment_list).adapter=videoCommentAdapter
        mRootView.findViewById<AppCompatButton>(R.id.bt_send_msg).setOnClickListener {
            // Only an empty box is ignored. A box holding just spaces still has length above zero,
            // so it is sent.
            if(mRootView.findViewById<EditText>(R.id.input_comment).text.isNotEmpty()){
                listener!!.onRemindSure(mRootView.findViewById<EditText>(R.id.input_comment).text.toString())
                mRootView.findViewById<EditText>(R.id.input_comment).setText("")
            }

        }
    }

    /**
     * This replaces only the adapter's data and refreshes the whole list. The commentlist property
     * keeps the list given to the constructor.
     */
    fun setCommentList(commentlist: List<VideoCommentBean>){
        videoCommentAdapter.setList(commentlist)
        videoCommentAdapter.notifyDataSetChanged()
    }

    interface RemindListener {
        fun onRemindSure(content: String)
    }



}
