/*
 * Binds a store row used to pick a store: logo, name, goods count and commission. It also shows a
 * three-column nested grid of the store's goods through a StoreGoodsAdapter. Tapping the row
 * returns the chosen store's name and id to the host activity's caller as an OK result and
 * finishes that activity.
 */
package com.mivevio.live.ui.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.StoreBean
import kotlinx.android.synthetic.main.holder_select_store.view.*

class SelectStoreAdapter : BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.holder_select_store) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StoreBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.store_avatar).into(iv_holder_store_logo)
            tv_holder_store_name.text = item.store_name
            tv_holder_store_goods_count.text = "商品数量：" + item.liveGoodsCount
            tv_holder_store_committee.text = "佣金：" + item.live_goods_commission_bl


            // Every bind creates a new GridLayoutManager and StoreGoodsAdapter, so a recycled row
            // never keeps the goods of the store it showed before.
            recyclerview_holder_store_goods.layoutManager = GridLayoutManager(context, 3)
            val adapter = StoreGoodsAdapter()
            // setList fills the nested adapter with this store's goodsList before the adapter is
            // attached.
            adapter.setList(item.goodsList)
            recyclerview_holder_store_goods.adapter = adapter

            // The caller must read the extras "store_name" and "store_id" from the result Intent.
            // The casts need the view's context to be an Activity, otherwise the tap throws
            // ClassCastException.
            setOnClickListener {
                val intent = Intent()
                intent.putExtra("store_name", item.store_name)
                intent.putExtra("store_id", item.store_id)
                (context as Activity).setResult(Activity.RESULT_OK, intent)
                (context as Activity).finish()
            }
        }
    }
}
