/*
 * Renders GiftBean records as item_room_gift_list rows. Each row shows the sender's avatar and
 * name, the gift image, the count with an "x" prefix, and add_time as given.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftBean
import kotlinx.android.synthetic.main.item_room_gift_list.view.*

class RoomGiftListAdapter : BaseQuickAdapter<GiftBean, BaseViewHolder>(R.layout.item_room_gift_list) {
    override fun convert(holder: BaseViewHolder, item: GiftBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.gift_member_avator).into(iv_icon)
            Glide.with(context).load(item.gift_image).into(iv_gift)
            tv_name.text = item.gift_member_name
            // A gift_num of 3 displays as "x3".
            tv_manggo_cout.text = "x" +   item.gift_num
            tv_time.text = item.add_time
        }
    }
}
