/*
 * Shows one cell per GiftNum, with the gift image and its total count.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftNum
import com.mivevio.live.view.coustomview.DrawableTextView

class GiftLabelAdapter : BaseQuickAdapter<GiftNum, BaseViewHolder>(R.layout.item_gift_icon) {
    override fun convert(holder: BaseViewHolder, item: GiftNum) {
        holder.itemView.apply {
            Glide.with(context).load(item.gift_image_url).into(findViewById<ImageView>(R.id.iv_gift))
            // The count is prefixed with "x". For example, gift_num_total 5 shows as "x5".
            findViewById<DrawableTextView>(R.id.tv_manggo_cout).setText("x"+item.gift_num_total)
        }
    }

}
