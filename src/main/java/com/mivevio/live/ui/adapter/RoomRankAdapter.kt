/*
 * Binds one row of the room ranking from a LiveRoomRankBean: avatar, one-based rank, name, sex
 * icon, level badge, crown, contribution and follow button. The crown is made visible first so
 * that a reused row hides it again only when its position is outside the top three. The level
 * badge comes from the level_data typed array, indexed by live_exp.level, and the array is
 * recycled right after use.
 */
package com.mivevio.live.ui.adapter

import android.view.View
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveRoomRankBean
import kotlinx.android.synthetic.main.item_room_rank.view.*

class RoomRankAdapter : BaseQuickAdapter<LiveRoomRankBean, BaseViewHolder>(R.layout.item_room_rank) {

    override fun convert(holder: BaseViewHolder, item: LiveRoomRankBean) {
        holder.itemView.apply {

            Glide.with(context).load(item.member_avatar).into(iv_user)
            // Shows the holder position plus one, so position 2 shows "3".
            tv_num.text = (holder.position + 1).toString()
            tv_name.text = item.member_name

            // 性别为空时显示性别图标
            if (item.member_sex.isNullOrEmpty()) {
                iv_sex.visibility = View.VISIBLE
            } else {
                iv_sex.visibility = View.GONE
            }

            // live_exp.level is used directly as the index into level_data, so level 4 loads the
            // fifth drawable in the array.
            val drawable = context.resources.obtainTypedArray(R.array.level_data)
            Glide.with(context).load(drawable.getDrawable(item.live_exp.level))
                .into(iv_level)
            drawable.recycle()

            // Resets the visibility set by an earlier bind of this recycled view before the `when`
            // decides it again.
            iv_crown.visibility = View.VISIBLE
            // Position 0 loads icon_top1, 1 loads icon_top2 and 2 loads icon_top3. Position 3 and
            // beyond take the else branch and hide the crown.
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


            // Appends the coin unit to the raw total, so a total of 520 shows as "520金币".
            tv_contribution.text = "${item.gifts_total_price}金币"
            // Only is_follow equal to 0 sets the button's background, text and enabled state.
            // Other values leave the button as it already was.
            if (item.is_follow == 0) {
                bt_attention.setBackgroundResource(R.drawable.bg_attention)
                bt_attention.text = "关注"
                bt_attention.isEnabled = true
            }
        }
    }
}
