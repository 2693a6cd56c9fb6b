/*
 * Binds each live room's order summary: the cover, a room label, the title, the id, the order
 * count, the order total and the commission with a currency sign, and a formatted finish time.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.util.AppDateUtil

class MyLiveOrderAdapter : BaseQuickAdapter<LiveRoom, BaseViewHolder>(R.layout.item_order_live) {
    override fun convert(holder: BaseViewHolder, item: LiveRoom) {
        holder.itemView.run {
            Glide.with(context).load(item.cover).into(findViewById<ImageView>(R.id.iv_live_cover))
            // The room id appears twice, once after the 房间号 label and once bare in the order id
            // field.
            findViewById<TextView>(R.id.tv_store).text="房间号："+item.id
            findViewById<TextView>(R.id.tv_live_name).text=item.title
            findViewById<TextView>(R.id.tv_order_id).text=item.id
            findViewById<TextView>(R.id.tv_order_count).text=item.order_count
            findViewById<TextView>(R.id.tv_order_all_money).text="￥"+item.order_amount
            findViewById<TextView>(R.id.tv_all_earning).text="￥"+item.order_live_commission
            val settleCommission=item.settle_order_live_commission
            // finish_time is converted to a Long for the date utility, which takes the pattern as
            // its first argument.
            val times=AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss",item.finish_time.toLong())
            findViewById<TextView>(R.id.tv_order_time).text=times
        }
    }

}
