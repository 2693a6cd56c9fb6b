/*
 * Lists goods rows, starting from the list passed in, with an optional selection mode and an
 * optional delete button. The isCheck constructor flag turns on tap-to-select, where a tap flips
 * the item's own isCheck, updates the check mark and reports the position. The iscanControl flag
 * decides whether the delete button shows. Both callbacks go to the one listener set by
 * registerListener, which must be called before any tap, and setControl rebinds all rows to show
 * or hide the delete buttons.
 */
package com.mivevio.live.ui.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean

class MemberGoodsAdapter(
    var isCheck: Boolean,
    var iscanControl: Boolean,
    data: MutableList<GoodsBean>
) : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods_lib, data) {
    interface OnItemContorlListner {
        fun onCheckedListner(position: Int, isAdd: Boolean);
        fun onDeleteListner(commeonId: String);
    }

    /**
     * Being lateinit, a tap or delete click before registerListener throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OnItemContorlListner

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.run {
            Glide.with(context).load(item.goods_image).into(findViewById<ImageView>(R.id.iv_goods))
            findViewById<TextView>(R.id.tv_title).text = item.store_name
            findViewById<TextView>(R.id.tv_content).text = item.goods_name
            findViewById<TextView>(R.id.tv_goods_money).text = "￥" + item.live_price
            // In selection mode the check mark is first drawn from the item's stored state, so
            // selections survive scrolling and rebinding.
            if (isCheck) {
                if (item.isCheck) {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                }
                setOnClickListener {
                    if (item.isCheck) {							//设置是否适配器选中在这进行的，在这里改动checked状态
                        item.isCheck = false
                        findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                        mListener.onCheckedListner(holder.position, false)
                    } else {
                        item.isCheck = true
                        findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                        mListener.onCheckedListner(holder.position, true)
                    }
                }
            }
            if (iscanControl) {
                findViewById<AppCompatButton>(R.id.bt_delete).visibility = View.VISIBLE
            } else {
                findViewById<AppCompatButton>(R.id.bt_delete).visibility = View.GONE
            }
            // The delete handler is attached even when the button is hidden, and it passes
            // goods_commonid rather than the position.
            findViewById<AppCompatButton>(R.id.bt_delete).setOnClickListener {
                mListener.onDeleteListner(item.goods_commonid)
            }
        }


    }

    fun setControl(isControl:Boolean){
        iscanControl=isControl;
        notifyDataSetChanged();
    }
    /**
     * 注册监听
     */
    fun registerListener(listenerBuilder: OnItemContorlListner) {
        mListener = listenerBuilder
    }
}
