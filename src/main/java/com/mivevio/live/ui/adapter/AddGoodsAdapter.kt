/*
 * Lists GoodsBean rows for selection. Each row shows the image, store name, goods name and live
 * price. Goods already added show an added label and cannot be clicked. Other rows toggle the
 * isCheck flag on their bean and report each toggle through the listener set by registerListener.
 */
package com.mivevio.live.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean

/**
 * 商品列表
 */
class AddGoodsAdapter :
    BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_add_goods_) {
    /**
     * registerListener must be called before any unadded row is tapped. Otherwise the first tap
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OnItemContorlListner

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.goods_image_url).into(findViewById<ImageView>(R.id.iv_goods))
            findViewById<TextView>(R.id.tv_title).setText(item.store_name)
            findViewById<TextView>(R.id.tv_content).setText(item.goods_name)
            findViewById<TextView>(R.id.tv_goods_money).setText("￥"+item.live_price)
            // Goods that are already added show the added label and never the check mark. Any click
            // listener left on the row view is cleared here.
            if (item.is_added){
                setOnClickListener(null)
                findViewById<TextView>(R.id.tv_add).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
            }else{
                findViewById<TextView>(R.id.tv_add).visibility = View.GONE
                // The check mark is set from the bean on every bind, because a recycled row view
                // may still show the previous item's state.
                if (item.isCheck) {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                }
                // The toggle changes the bean itself rather than only the view, so the choice
                // survives scrolling and rebinding. The listener then gets the holder's position
                // and the new state, for example true after the first tap on an unchecked row.
                setOnClickListener {
                    if (item.isCheck) {
                        item.isCheck = false
                        mListener.onCheckedListner(holder.position, false)
                        findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                    } else {
                        item.isCheck = true
                        mListener.onCheckedListner(holder.position, true)
                        findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                    }
                }
            }

        }
    }


    interface OnItemContorlListner {
        fun onCheckedListner(position: Int, isAdd: Boolean)
    }

    /**
     * Replaces any earlier listener, because only one is held.
     */
    public fun registerListener(listenerBuilder: OnItemContorlListner) {
        mListener = listenerBuilder
    }


}
