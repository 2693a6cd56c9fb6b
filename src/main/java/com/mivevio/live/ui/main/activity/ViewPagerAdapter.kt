/*
 * Feeds a two-page pager in which position 0 is the anchor page and position 1 is the audience
 * page. Because getItemViewType returns the position, onCreateViewHolder and onBindViewHolder
 * branch on the same number, which keeps their casts consistent. The most recently created holder
 * of each kind is kept in a public field so that callers can reach its views.
 */
package com.mivevio.live.ui.main.activity

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.mivevio.live.R
import com.mivevio.live.ui.AnchorControl
import com.mivevio.live.ui.AudienceControl

class ViewPagerAdapter(
    private var audienceControl: AudienceControl,
    private var anchorControl: AnchorControl
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Overwritten each time a holder of that kind is created, and null until the first one exists.
     */
    var anchorViewHolder: AnchorViewHolder? = null
    var audienceViewHolder: AudienceViewHolder? = null

    /**
     * 创建两种不同类型的ViewHolder
     *
     * @param parent 父布局
     * @param viewType item类型（0 主播，其他 观众）
     * @return 不同类型的ViewHolder
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                anchorViewHolder =
                    AnchorViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.holder_viewpager_anchor, parent, false)
                    )
                anchorViewHolder!!
            }
            else -> {
                audienceViewHolder =
                    AudienceViewHolder(
                        parent.context,
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.holder_viewpager_audience, parent, false)
                    )
                audienceViewHolder!!
            }
        }
    }

    /**
     * 绑定数据
     *
     * @param holder   ViewHolder
     * @param position item位置
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on position rather than on holder type. The casts hold only because
        // getItemViewType maps position 0 to the anchor type and every other position to the
        // audience type.
        when (position) {
            0 -> {
                holder as AnchorViewHolder
                //主播操作事件

                holder.ivCamera.setOnClickListener {
                }
                holder.ivMirrorImage.setOnClickListener {
                }
                holder.ivMusic.setOnClickListener {
                }
            }
            else -> {

                holder as AudienceViewHolder
                //观众操作事件
                holder.ivClose.setOnClickListener {
                }
                holder.ivAudience.setOnClickListener {
                }
                holder.ivComment.setOnClickListener {
                }
                holder.ivGift.setOnClickListener {
                }
                holder.ivGoods.setOnClickListener {
                }
                holder.ivShare.setOnClickListener {
                }
                holder.tvInput.setOnClickListener {
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Fixed at two pages, so only positions 0 and 1 exist.
        return 2
    }

    override fun getItemViewType(position: Int): Int {
        return position
    }


}
