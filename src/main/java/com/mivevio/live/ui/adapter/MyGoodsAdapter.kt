/*
 * Lists goods with goods_image_url as the picture, an optional tap-to-select mode and an optional
 * delete button; rows are added to the adapter after construction. With the isCheck flag on, a tap
 * toggles the item's isCheck and its check mark, then calls onCheckedListner with the position and
 * the new state. iscanControl shows the delete button, which reports goods_commonid.
 * registerListener must run before either callback can fire, and setControl changes delete
 * visibility for every row at once.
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

class MyGoodsAdapter(
    var isCheck: Boolean,
    var iscanControl: Boolean
) : BaseQuickAdapter<GoodsBean, BaseViewHolder>(R.layout.item_goods_lib) {
    interface OnItemContorlListner {
        fun onCheckedListner(position: Int, isAdd: Boolean);
        fun onDeleteListner(commeonId: String);
    }

    /**
     * Left uninitialized until registerListener runs; any callback before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mListener: OnItemContorlListner

    override fun convert(holder: BaseViewHolder, item: GoodsBean) {
        holder.itemView.run {
            Glide.with(context).load(item.goods_image_url).into(findViewById<ImageView>(R.id.iv_goods))
            findViewById<TextView>(R.id.tv_title).text = item.store_name
            findViewById<TextView>(R.id.tv_content).text = item.goods_name
            findViewById<TextView>(R.id.tv_goods_money).text = "￥" + item.live_price
            if (isCheck) {
                if (item.isCheck) {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.VISIBLE
                } else {
                    findViewById<ImageView>(R.id.iv_check).visibility = View.GONE
                }
                // The view is changed in place instead of through a notify call, so only this row
                // redraws; holder.position is read at tap time, not captured at bind time.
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
            findViewById<AppCompatButton>(R.id.bt_delete).setOnClickListener {
                mListener.onDeleteListner(item.goods_commonid)
            }
        }


    }

    /**
     * notifyDataSetChanged is needed because only convert sets the button visibility; without it,
     * visible rows keep the old state.
     */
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
