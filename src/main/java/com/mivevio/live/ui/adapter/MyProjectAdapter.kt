/*
 * Binds each project to a compact item_my_project row that shows only its image, loaded through
 * Glide, and its title.
 */
package com.mivevio.live.ui.adapter

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.ProjectListBean

class MyProjectAdapter : BaseQuickAdapter<ProjectListBean, BaseViewHolder>(R.layout.item_my_project) {
    override fun convert(holder: BaseViewHolder, item: ProjectListBean) {
        holder.itemView.run {
            // The image load runs asynchronously, so the icon may fill in after the title appears.
            Glide.with(context).load(item.project_image).into(findViewById<ImageView>(R.id.iv_icon))
            findViewById<TextView>(R.id.tv_name).text = item.project_title
        }
    }

}
