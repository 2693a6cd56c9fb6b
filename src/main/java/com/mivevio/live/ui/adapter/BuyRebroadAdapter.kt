/*
 * Binds purchased-rebroadcast records (MyBuyRssBean) into rows. Each row shows the avatar and
 * cover images, a display name, the formatted pay time, room class, title, project title, room
 * number and price.
 */
package com.mivevio.live.ui.adapter

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyBuyRssBean
import com.mivevio.live.util.AppDateUtil

import de.hdodenhof.circleimageview.CircleImageView

class BuyRebroadAdapter : BaseQuickAdapter<MyBuyRssBean, BaseViewHolder>(R.layout.item_buy_rebroad) {


    override fun convert(holder: BaseViewHolder, item: MyBuyRssBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.member_avatar).into(findViewById<CircleImageView>(R.id.iv_store))
            Glide.with(context).load(item.cover).into(findViewById<ImageView>(R.id.iv_live_cover))
            // TextUtils.isEmpty is true for null or an empty string. In either case the row falls
            // back to buyer_name.
            if (TextUtils.isEmpty(item.live_member_name)){
                findViewById<TextView>(R.id.tv_store).setText(item.buyer_name)
            }else{
                findViewById<TextView>(R.id.tv_store).setText(item.live_member_name)
            }
            // pay_time must hold a whole number. A value such as "" or "12a" makes toLong throw
            // NumberFormatException during binding.
            var dateFormat2 = AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", item.pay_time.toLong());
            findViewById<TextView>(R.id.tv_order_time).setText(dateFormat2)
            findViewById<TextView>(R.id.tv_live_type).setText(item.room_class_name)
            findViewById<TextView>(R.id.tv_live_name).setText(item.title)
            findViewById<TextView>(R.id.tv_project_name).setText(item.project_title)
            findViewById<TextView>(R.id.tv_room_id).setText(item.room_number)
            // The price is shown as received, with only a yuan sign prefixed. For example, "99.00"
            // becomes "￥99.00".
            findViewById<TextView>(R.id.tv_order_all_money).setText("￥"+item.buy_price)

        }
    }
}
