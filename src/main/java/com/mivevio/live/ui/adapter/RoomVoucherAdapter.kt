/*
 * Binds a voucher row by writing four texts from a GoodsVouchers item: price, goods name, end date
 * and minimum spend. The public onVoucherChangeListener property can be assigned by callers, but
 * the shown binding code never calls it.
 */
package com.mivevio.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsVouchers

class RoomVoucherAdapter(data: MutableList<GoodsVouchers>) : BaseQuickAdapter<GoodsVouchers, BaseViewHolder>(R.layout.holder_room_voucher, data) {

    var onVoucherChangeListener: OnVoucherChangeListener? = null

    override fun convert(holder: BaseViewHolder, item: GoodsVouchers) {
        // Puts the currency sign and a space before the raw price, so 10 shows as "￥ 10".
        holder.setText(R.id.tv_holder_voucher_price, "￥ ${item.voucher_t_price}")
        holder.setText(R.id.tv_holder_voucher_goods, item.goods_name)
        holder.setText(R.id.tv_holder_voucher_valid_period, "有效期：${item.voucher_t_end_date_format}")
        // Places the limit between the two fixed parts, so a limit of 100 shows as "满 100 可用".
        holder.setText(R.id.tv_holder_voucher_limit_price, "满 ${item.voucher_t_limit} 可用")
    }

    interface OnVoucherChangeListener {
        fun OnVoucherChange(position: Int)
    }
}
