/*
 * Renders CustomMsgBean entries as item_room_comment rows: avatar, username, the num field as
 * content, and a minute-precision timestamp.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.CustomMsgBean
import com.mivevio.live.util.AppDateUtil as DateUtil
import kotlinx.android.synthetic.main.item_room_comment.view.*

class RoomCommentListAdapter : BaseQuickAdapter<CustomMsgBean, BaseViewHolder>(R.layout.item_room_comment) {
    override fun convert(holder: BaseViewHolder, item: CustomMsgBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.avator).into(iv_goods)
            tv_name.text = item.username
            tv_content.text = item.num.toString()
            // The timestamp passes through Double then Int, dropping any fraction: "12.7" becomes
            // "12". Double.toInt clamps values beyond the Int range.
            tv_time.text = DateUtil.timeStamp2Date(item.timestamp.toDouble().toInt().toString(), "yyyy-MM-dd HH:mm")
        }
    }
}
