/*
 * Shows one past live session per row: the cover image through Glide, the title, the total
 * duration text and the creation time.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveHistoryBean

class LiveHistoryAdapter : BaseQuickAdapter<LiveHistoryBean, BaseViewHolder>(R.layout.item_live_history) {
    override fun convert(holder: BaseViewHolder, item: LiveHistoryBean) {
        holder.itemView.run {
            Glide.with(context).load(item.cover).into(findViewById<ImageView>(R.id.iv_live_cover))
            findViewById<TextView>(R.id.tv_title).text = item.title
            // how_long and create_time are shown exactly as received, so any units or date format
            // come from the data source.
            findViewById<TextView>(R.id.tv_live_all_time).text=item.how_long
            findViewById<TextView>(R.id.tv_live_time).text = item.create_time

        }
    }

}
