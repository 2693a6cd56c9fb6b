/*
 * Binds GoldCashDetailBean records into rows. Each row shows the same fixed name label, the
 * formatted add time and the amount as received.
 */
package com.mivevio.live.ui.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoldCashDetailBean
import com.mivevio.live.util.AppDateUtil

class InComeListAdapter : BaseQuickAdapter<GoldCashDetailBean, BaseViewHolder>(R.layout.item_income_list) {
    override fun convert(holder: BaseViewHolder, item: GoldCashDetailBean) {
      holder.itemView.apply {
          findViewById<TextView>(R.id.tv_name).setText("提现")
          // pdc_add_time must parse as a Long. A non-numeric value throws NumberFormatException
          // while the row is bound.
          findViewById<TextView>(R.id.tv_time).setText(AppDateUtil.dateFormatSecond("yyyy-MM-dd HH:mm:ss",item.pdc_add_time.toLong()))
          findViewById<TextView>(R.id.tv_money).setText(item.pdc_amount)
      }
    }
}
