/*
 * Binds a video comment row by loading the commenter's avatar into iv_icon and writing the name
 * and comment text.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.VideoCommentBean
import kotlinx.android.synthetic.main.item_video_comment.view.*

class VideoCommentAdapter : BaseQuickAdapter<VideoCommentBean, BaseViewHolder>(R.layout.item_video_comment) {

    override fun convert(holder: BaseViewHolder, item: VideoCommentBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.member_avatar).into(iv_icon)
            tv_name.text = item.member_name
            tv_content.text = item.content
        }
    }
}
