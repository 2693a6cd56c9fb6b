/*
 * Binds one cell of a store's goods grid with the cover image and the live price. It is the nested
 * adapter that SelectStoreAdapter fills.
 */
package com.mivevio.live.ui.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import kotlinx.android.synthetic.main.holder_store_goods.view.*

class StoreGoodsAdapter : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.holder_store_goods) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.goods_image).into(iv_adapter_store_goods_cover)
            // The currency sign is joined straight to the value with no space, so 59 shows as
            // "￥59".
            tv_adapter_store_goods_price.text = "￥" + item.live_price
        }
    }
}
