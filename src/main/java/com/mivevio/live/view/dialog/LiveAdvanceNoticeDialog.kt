/*
 * Shows a centered dialog that previews a scheduled live session from LiveRoomInfoBean. It loads
 * the cover with Glide, shows the content text and the booking time, and counts down to that time.
 * Both buttons pass live_room_info.id to listener, as a start request or a cancel request. When
 * the countdown ends, it also requests a start, but only if the CountdownView carries a tag.
 * Because every path calls listener with !!, listener must be set before any button is pressed or
 * the countdown ends.
 */
package com.mivevio.live.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import cn.iwgang.countdownview.CountdownView

import com.bumptech.glide.Glide
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoomInfoBean

import java.text.SimpleDateFormat
import java.util.Date

class LiveAdvanceNoticeDialog(context: Context, theme: Int, var liveRoomInfoBean: LiveRoomInfoBean) :
    Dialog(context, theme) {
    var listener: RemindListener? = null

    init {
        this.setContentView(R.layout.dialog_live_advance_notice)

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
        Glide.with(context).load(liveRoomInfoBean.live_room_info.cover).into(findViewById<ImageView>(R.id.iv_anchor))
        findViewById<TextView>(R.id.tv_1).setText(liveRoomInfoBean.live_room_info.content)
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
        // live_booking_time is in seconds, so multiplying by 1000 gives epoch milliseconds for
        // Date. For example, 1700000000 becomes 1700000000000 ms. The value is formatted as
        // year-month-day hour:minute in the device's default time zone.
        val date = format.format(Date(liveRoomInfoBean.live_room_info.live_booking_time.toLong() * 1000))
        findViewById<TextView>(R.id.tv_time).setText("预约时间："+date)
        findViewById<AppCompatButton>(R.id.bt_start_paly).setOnClickListener {
            listener!!.onStartLive(liveRoomInfoBean.live_room_info.id)
        }

        findViewById<AppCompatButton>(R.id.bt_cancel_paly).setOnClickListener {
            listener!!.onCancelLive(liveRoomInfoBean.live_room_info.id)

        }

        val curDate = Date(System.currentTimeMillis()) // 获取当前时间
        // Remaining milliseconds from now until the booking time. For example, a booking 90
        // seconds away gives 90000, which the countdown shows as 1:30.
        val str =  (liveRoomInfoBean.live_room_info.live_booking_time.toLong() *1000) - curDate.time

        findViewById<CountdownView>(R.id.countdownView).start(str.toLong());

        // The end callback requests a start only when the view has a non-null tag.
        findViewById<CountdownView>(R.id.countdownView).setOnCountdownEndListener {
            if (it.tag!=null){
                listener!!.onStartLive(liveRoomInfoBean.live_room_info.id)
            }
        }


    }

    /**
     * Every call from this dialog passes live_room_info.id as roomId.
     */
    interface RemindListener {
        fun onStartLive(roomId: String)

        fun onCancelLive(roomId: String)
    }
}
