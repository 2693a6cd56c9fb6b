/*
 * Shows one gift record per row: gift_member_avator in a circular image, the gift picture,
 * gift_member_name, the count, and add_time unformatted.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftBean
import com.mivevio.live.view.coustomview.DrawableTextView
import de.hdodenhof.circleimageview.CircleImageView

class MyGiftPListAdapter : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_gift_preson) {
    override fun convert(holder: BaseViewHolder, item: GiftBean) {
        holder.itemView.run {
            // Each image view gets its own Glide request, so one failing load leaves the other
            // unaffected.
            Glide.with(context).load(item.gift_member_avator).into(findViewById<CircleImageView>(R.id.iv_icon))
            Glide.with(context).load(item.gift_image).into(findViewById<ImageView>(R.id.iv_gift))
            findViewById<TextView>(R.id.tv_name).text=item.gift_member_name
            // The count is prefixed with x, so a gift_num of 3 reads x3.
            findViewById<DrawableTextView>(R.id.tv_manggo_cout).text="x"+item.gift_num
            findViewById<TextView>(R.id.tv_time).text=item.add_time
        }
    }

}
