/*
 * Shows relay-live rooms as item_rebroad_lib rows with cover, title, room id, host, class, price
 * and viewer count. The row's button either buys the room or starts the relay, depending on
 * is_buy. Clicks go to the OnItemBuyListner set through registerListener, which must be called
 * before any click.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.RelayLiveBean
import com.mivevio.live.ext.clickWithTrigger
import kotlinx.android.synthetic.main.item_rebroad_lib.view.*

class ReBroadLibAdapter : BaseQuickAdapter<RelayLiveBean, BaseViewHolder>(R.layout.item_rebroad_lib) {

    // Lateinit, so it must be assigned by registerListener before the first button click.
    internal lateinit var  mListener: OnItemBuyListner
    override fun convert(holder: BaseViewHolder, item: RelayLiveBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.room_cover).into(iv_live_cover)
            tv_project_name.text = item.ip_title
            tv_room_id.text = item.room_id
            tv_live_name.text = item.nickname
            tv_class_type.text = item.room_class_name
            tv_order_all_money.text = "￥" + item.relay_price
            // Viewer count is shown with a "people watching" suffix, e.g. visits "12" shows
            // "12人在看".
            tv_watcher_count.text = item.visits + "人在看"
            // Bought rooms get the relay label; other values get the layout's buy text.
            if (item.is_buy == 1) {
                bt_buy.text = "转播"
            } else {
                bt_buy.setText(R.string.live_buy)
            }
            bt_buy.clickWithTrigger {
                // is_buy 0 sends the buy request with the row position and room_id. Any other
                // value goes to onRePlay.
                if (item.is_buy == 0) {
                    mListener.onBuyListner(holder.position, item.room_id)
                } else {
                    // onRePlay's roomId and userId parameters receive room_number and member_name,
                    // in that order, followed by room_id.
                    mListener.onRePlay(holder.position, item.room_number, item.member_name, item.room_id)
                }
            }
        }

    }
    interface OnItemBuyListner {
        fun onBuyListner(position: Int, roomId: String)

        fun onRePlay(position: Int, roomId: String, userId: String, room_id: String)
    }

    fun registerListener(listenerBuilder: OnItemBuyListner) {
        this.mListener = listenerBuilder
    }
}
