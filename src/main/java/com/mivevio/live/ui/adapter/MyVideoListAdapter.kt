/*
 * Binds each MyVideoBean to an item_my_video row, showing cover, title, member name and visit
 * count. A delete tap passes the item's id to the listener stored by registerListener. That
 * listener must be registered before any delete tap, because mListener is lateinit.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyVideoBean
import com.mivevio.live.ext.AppDataUtil
import kotlinx.android.synthetic.main.item_my_video.view.*

class MyVideoListAdapter : BaseQuickAdapter<MyVideoBean, BaseViewHolder>(R.layout.item_my_video) {
    private lateinit var mListener: OnItemCheckListner

    override fun convert(holder: BaseViewHolder, item: MyVideoBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.cover_url).into(iv_cover)
            // The avatar comes from the logged-in user's info, not from the item, so every row
            // shows the same picture; AppDataUtil.userInfo must be set before binding.
            Glide.with(context).load(AppDataUtil.userInfo!!.member_avatar).into(iv_photo)
            tv_title.text = item!!.title
            tv_name.text = item!!.member_name
            tv_watcher.text = item!!.visits
            iv_delete.setOnClickListener { mListener.onDeletListner(item!!.id) }
        }

    }
    interface OnItemCheckListner {
        fun onDeletListner(videoId: String)
    }

    fun registerListener(listenerBuilder: OnItemCheckListner) {
        this.mListener = listenerBuilder
    }

}
