/*
 * Binds a store row with logo, name, monthly sales and favourite count. Each count is a fixed
 * label joined to the raw value.
 */
package com.mivevio.live.ui.adapter

import android.annotation.SuppressLint
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.StoreBean
import kotlinx.android.synthetic.main.holder_store.view.*

class StoreAdapter : BaseQuickAdapter<StoreBean, BaseViewHolder>(R.layout.holder_store) {

    @SuppressLint("SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: StoreBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.store_avatar).into(iv_icon)
            tv_name.text = item.store_name
            // String concatenation turns the value into text, so 300 shows as "累计月销量：300".
            tv_count.text = "累计月销量：" + item.store_sales
            tv_collect.text = "收藏量：" + item.store_collect
        }

    }

}
