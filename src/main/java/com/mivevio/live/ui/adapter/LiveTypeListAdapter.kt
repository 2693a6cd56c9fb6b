/*
 * Renders selectable live categories: each row shows gc_name on a hint-colored background when
 * isCheck is set, white otherwise.
 */
package com.mivevio.live.ui.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveTypeBean

class LiveTypeListAdapter : BaseQuickAdapter<LiveTypeBean, BaseViewHolder>(R.layout.item_live_type) {
    override fun convert(holder: BaseViewHolder, item: LiveTypeBean) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_live_type).text = item.gc_name
            // Setting the color in both branches clears highlights left on recycled rows; the
            // adapter only reads isCheck, so whoever flips it must refresh the row.
            if (item.isCheck) {
                findViewById<ConstraintLayout>(R.id.item_layout).setBackgroundResource(R.color.color_text_hint)
            } else {
                findViewById<ConstraintLayout>(R.id.item_layout).setBackgroundResource(R.color.white)
            }

        }
    }

}
