/*
 * Binds each income-history record to an item_income_history row, showing a direction label, the
 * amount, the description and a formatted time.
 */
package com.mivevio.live.ui.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.IncomHistoryBean
import com.mivevio.live.util.AppDateUtil as DateUtil

class IncomeHistoryAdapter :
    BaseQuickAdapter<IncomHistoryBean, BaseViewHolder>(R.layout.item_income_history) {
    override fun convert(holder: BaseViewHolder, item: IncomHistoryBean) {
        holder.itemView.run {
            // A type of exactly "0" gets the expense label; any other value gets the income label.
            findViewById<TextView>(R.id.funds_received).text=if (item.type=="0")"支出:" else "收入:"
            findViewById<TextView>(R.id.tv_income_price).text = item.commission
            findViewById<TextView>(R.id.tv_content).text = item.log_desc
            // The 24-hour pattern gives year-month-day, then hour:minute:second.
            findViewById<TextView>(R.id.tv_time).text = DateUtil.timeStamp2Date(item.add_time,"yyyy-MM-dd HH:mm:ss")
        }

    }

}
