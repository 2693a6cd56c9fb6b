/*
 * Binds each Order from the constructor list to an item_order_num_list row. Each row shows store,
 * order number, a status label, and details of the first goods entry only. It also shows the
 * formatted payment time, the goods amount and the live commission.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.Order
import com.mivevio.live.util.AppDateUtil
import kotlinx.android.synthetic.main.item_order_num_list.view.*

class OrderNumListAdapter(list: MutableList<Order>) :
    BaseQuickAdapter<Order, BaseViewHolder>(R.layout.item_order_num_list, list) {
    override fun convert(holder: BaseViewHolder, item: Order) {
        holder.itemView.apply {
            tv_store_name.text = item!!.store_name
            tv_order_sn.text = item!!.order_sn
            // Only order_type "1" gets the pending-shipment label; every other value shows the
            // settled label.
            if (item!!.order_type.equals("1")) {
                tv_order_style.text = "待发货"
            } else {
                tv_order_style.text = "已结算"
            }
            // Only element 0 of extend_order_goods is shown, so each order needs at least one
            // goods entry.
            Glide.with(context).load((item!!.extend_order_goods.get(0)).goods_image_url)
                .into(iv_order_cover)
            tv_goods_name.text = (item!!.extend_order_goods.get(0)).goods_name
            tv_goods_pirce.text = "￥" + (item!!.extend_order_goods.get(0)).goods_pay_price
            tv_goods_num.text = "X" + (item!!.extend_order_goods.get(0)).goods_num
            // payment_time is parsed to a Long and formatted with the second-precision pattern.
            tv_time.text = AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", item.payment_time!!.toLong())
            tv_all_pirce.text = item!!.goods_amount
            tv_funds_received.text = item!!.live_commission
        }
    }


}
