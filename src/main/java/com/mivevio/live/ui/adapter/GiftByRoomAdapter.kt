/*
 * Binds each live room row with its cover, title and start time. Each row also gets a nested
 * three-column grid that lists that room's gifts through a GiftLabelAdapter.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GiftListByRoomBean
import com.mivevio.live.util.AppDateUtil

class GiftByRoomAdapter :
    BaseQuickAdapter<GiftListByRoomBean.LiveRoom, BaseViewHolder>(R.layout.item_room_gift) {


    override fun convert(holder: BaseViewHolder, item: GiftListByRoomBean.LiveRoom) {
       holder.itemView.apply {
           Glide.with(context).load(item.cover_url).into(findViewById<ImageView>(R.id.iv_goods))
           findViewById<TextView>(R.id.tv_title).setText(item.title)
           findViewById<TextView>(R.id.tv_time).setText(item.gift_num)
           // start_time must parse as a Long. Otherwise toLong throws while the row is bound.
           var dateFormat2 = AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss", item.start_time.toLong());
           findViewById<TextView>(R.id.tv_time).setText(dateFormat2)
           // A new layout manager and a new GiftLabelAdapter are built on every bind. A recycled
           // row therefore never keeps the previous room's gift list.
           findViewById<RecyclerView>(R.id.rv_gift).layoutManager = GridLayoutManager(context,3)
           var adapter = GiftLabelAdapter()
           adapter.setList(item.gift_num_list)
           findViewById<RecyclerView>(R.id.rv_gift).adapter = adapter

       }
    }
}
