/*
 * Binds a store row with logo, name, monthly sales and favourite count. Tapping tv_add opens
 * RelatedStoreActivity for that store, passing its name, id and logo as extras.
 */
package com.mivevio.live.ui.adapter

import android.annotation.SuppressLint
import android.content.Intent
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.StoreBean
import com.mivevio.live.ui.main.activity.RelatedStoreActivity
import kotlinx.android.synthetic.main.holder_remote_store.view.*

class StoreListAdapter : BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.holder_remote_store) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StoreBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.store_avatar).into(iv_icon)
            tv_name.text = item.store_name
            tv_count.text = "累计月销量：" + item.store_sales
            tv_collect.text = "收藏量：" + item.store_collect

            // The listener is set again on every bind, so on a recycled row the tap uses the item
            // most recently bound to it.
            tv_add.setOnClickListener {

                // The receiving activity must read the keys "StoreName", "StoreId" and
                // "StoreLogo". These differ in spelling from the keys that SelectStoreAdapter
                // uses.
                val intent = Intent(context, RelatedStoreActivity::class.java)
                intent.putExtra("StoreName", item.store_name)
                intent.putExtra("StoreId", item.store_id)
                intent.putExtra("StoreLogo", item.store_avatar)
                context.startActivity(intent)
            }
        }


    }

}
