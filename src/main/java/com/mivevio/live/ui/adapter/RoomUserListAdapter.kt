/*
 * Binds each audience row with a mic icon, avatar and nickname. It forwards taps on the mute and
 * kick icons to the OnItemBuyListner set through registerListener. Each callback receives the
 * holder position, read when the tap happens, together with the bound AudienceBean.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.AudienceBean
import kotlinx.android.synthetic.main.item_room_user.view.*

class RoomUserListAdapter(data: MutableList<AudienceBean>) : BaseQuickAdapter<AudienceBean, BaseViewHolder>(R.layout.item_room_user, data) {

    // lateinit, so registerListener must run before any mute or kick tap. A tap before that reads
    // an uninitialized property and throws.
    private lateinit var mListener: OnItemBuyListner

    override fun convert(holder: BaseViewHolder, item: AudienceBean) {
        holder.itemView.apply {

            // Only is_forbidden equal to 1 shows the closed mic. Any other value shows the open
            // one.
            if (item.is_forbidden == 1) {
                iv_mac.setImageResource(R.drawable.ic_mac_close)
            } else {
                iv_mac.setImageResource(R.drawable.ic_mac_open)
            }

            Glide.with(context).load(item.member_avatar).into(iv_user)
            tv_name.text = item.nickname


            //禁言
            iv_mac.setOnClickListener { mListener.onMuteListner(holder.position, item) }


            //踢人
            iv_out.setOnClickListener { mListener.onKickGroupListner(holder.position, item) }


        }
    }

    // Sets or replaces the listener that both click handlers call.
    fun registerListener(listenerBuilder: OnItemBuyListner) {
        this.mListener = listenerBuilder
    }

    // The second parameter carries the whole AudienceBean, not only an id.
    interface OnItemBuyListner {
        fun onMuteListner(position: Int, memberId: AudienceBean)
        fun onKickGroupListner(position: Int, memberId: AudienceBean)
    }
}
