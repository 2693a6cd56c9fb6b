/*
 * Lists room goods with image, name and price, and lets one item at a time be marked as being
 * explained. mPosition records which row is marked. A tap clears any other marked item, toggles
 * the tapped one, tells OnExplainChangeListener whether it started or cancelled, then redraws
 * every row.
 */
package com.mivevio.live.ui.adapter

import android.view.View

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import kotlinx.android.synthetic.main.item_room_goods.view.*

class RoomGoodsListAdapter(  data: MutableList<GoodsBean>) : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_room_goods, data) {
    // Layout position of the goods currently being explained; -1 means none.
    var mPosition = -1
    var onExplainChangeListener: OnExplainChangeListener? = null // 讲解状态改变监听

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.goods_image_url).into(iv_goods)
            tv_title.text = item.goods_name
            tv_goods_money.text = "￥" + item.goods_price
            // Binding a row flagged "1" records its position, so after a refresh mPosition follows
            // the data.
            if ("1" == item.in_progress) {
                mPosition = holder.layoutPosition
                tv_holder_explain_label.visibility = View.VISIBLE
                tv_holder_explain.text = "取消讲解"
            } else {
                tv_holder_explain_label.visibility = View.GONE
                tv_holder_explain.text = "讲解"
            }
            // If mPosition is 2 and row 5 is tapped, item 2 is reset to "0", mPosition becomes 5,
            // item 5 becomes "1", and the listener gets (5, false).
            tv_holder_explain.setOnClickListener {
                if (mPosition == -1) {
                    mPosition = holder.layoutPosition
                } else if (mPosition == holder.layoutPosition) {
                    mPosition = -1
                } else {
                    (data!!.get(mPosition)).in_progress = "0"
                    mPosition = holder.layoutPosition
                }
                // The listener's cancel flag is false when explaining starts and true when it is
                // cancelled.
                if ("0" == item.in_progress) {
                    item.in_progress = "1"
                    if (onExplainChangeListener != null) {
                        onExplainChangeListener!!.OnExplainChange(holder.layoutPosition, false)
                    }
                } else {
                    item.in_progress = "0"
                    if (onExplainChangeListener != null) {
                        onExplainChangeListener!!.OnExplainChange(holder.layoutPosition, true)
                    }
                }
                // A full refresh redraws both the previously marked row and the tapped one.
                notifyDataSetChanged()
            }
        }

    }

    interface OnExplainChangeListener {
        fun OnExplainChange(position: Int, cancel: Boolean)
    }
}
