/*
 * Fills each project row: Glide loads the project image into the icon, and the title and
 * description go into their text views.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.ProjectListBean

class InvProjectAdapter : BaseQuickAdapter<ProjectListBean, BaseViewHolder>(R.layout.item_project_list) {
    override fun convert(holder: BaseViewHolder, item: ProjectListBean) {
        holder.itemView.run {
            // Loading into a recycled ImageView replaces any pending load left by its earlier
            // item.
            Glide.with(context).load(item.project_image).into(findViewById<ImageView>(R.id.iv_icon))
            findViewById<TextView>(R.id.tv_name).text = item.project_title
            findViewById<TextView>(R.id.tv_content).text = item.project_desc
        }
    }
}
