/*
 * Shows one row per chosen GoodsBean with only its image and goods name.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean

class ChooseGoodsAdapter :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_choose_goods) {
    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.apply {
            // Loads goods_image, whereas AddGoodsAdapter reads goods_image_url from the same bean
            // type.
            Glide.with(context).load(item.goods_image).into(findViewById<ImageView>(R.id.iv_goods))
            findViewById<TextView>(R.id.tv_title).setText(item.goods_name)
        }
    }
}
