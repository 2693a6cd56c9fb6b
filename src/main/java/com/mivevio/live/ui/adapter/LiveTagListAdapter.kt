/*
 * Renders selectable live tags: each row shows mtag_name and highlights its layout when the item's
 * isCheck flag is set.
 */
package com.mivevio.live.ui.adapter

import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.LiveTagBean

class LiveTagListAdapter : BaseQuickAdapter<LiveTagBean, BaseViewHolder>(R.layout.item_live_type) {
    override fun convert(holder: BaseViewHolder, item: LiveTagBean) {
        holder.itemView.run {
            findViewById<TextView>(R.id.tv_live_type).text = item.mtag_name
            // Both branches set a background so a recycled row never keeps its previous item's
            // highlight; a changed isCheck shows only after a rebind.
            if (item.isCheck) {
                findViewById<ConstraintLayout>(R.id.item_layout).setBackgroundResource(R.color.color_text_hint)
            } else {
                findViewById<ConstraintLayout>(R.id.item_layout).setBackgroundResource(R.color.white)
            }

        }
    }

}
