/*
 * Binds a row of the room member list from a LiveRoomMemberBean: avatar, one-based rank number,
 * name, sex icon and a level badge picked from a resource array. A `when` on the row position
 * loads one of three crown images for the first three rows. The crown view is then set to GONE for
 * every row. The listener set through registerListener is kept in a field that the shown binding
 * code does not read.
 */
package com.mivevio.live.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoomMemberBean
import kotlinx.android.synthetic.main.item_room_rank.view.*

class RoomMemberAdapter : BaseQuickAdapter<LiveRoomMemberBean, BaseViewHolder>(R.layout.item_room_rank) {

    // Null until registerListener is called. Each call replaces the previous listener.
    private var mListener: OnItemCheckListner? = null

    override fun convert(holder: BaseViewHolder, item: LiveRoomMemberBean) {

        holder.itemView.apply {

            Glide.with(context).load(item.member_avatar).into(iv_user)
            // The number is the holder position plus one, so the row at position 0 shows "1".
            tv_num.text = (holder.position + 1).toString()
            tv_name.text = item.member_name

            // 性别为空时显示性别图标
            if (item.member_sex.isNullOrEmpty()) {
                iv_sex.visibility = View.VISIBLE
            } else {
                iv_sex.visibility = View.GONE
            }

            // The level_data array resource lists level drawables. The member's live_exp.level is
            // used directly as the index, so each level value needs an entry at that index.
            val drawable = context.resources.obtainTypedArray(R.array.level_data)
            Glide.with(context).load(drawable.getDrawable(item.live_exp.level))
                .into(iv_level)
            // Recycled only after getDrawable has read from it. Reading the TypedArray after this
            // call is not allowed.
            drawable.recycle()

            // Positions 0, 1 and 2 load icon_top1, icon_top2 and icon_top3. Every other position
            // hides the crown here.
            when (holder.position) {
                0 -> {
                    Glide.with(context).load(R.drawable.icon_top1).into(iv_crown)
                }
                1 -> {
                    Glide.with(context).load(R.drawable.icon_top2).into(iv_crown)
                }
                2 -> {
                    Glide.with(context).load(R.drawable.icon_top3).into(iv_crown)
                }
                else -> {
                    iv_crown.visibility = View.GONE
                }
            }

            iv_crown.visibility = View.GONE
        }
    }

    // Stores the callback in mListener, replacing any earlier one.
    fun registerListener(listenerBuilder: OnItemCheckListner) {
        this.mListener = listenerBuilder
    }

    // Implementers receive a payment code string through onCheckkListner.
    interface OnItemCheckListner {
        fun onCheckkListner(payment_code: String)
    }

}
