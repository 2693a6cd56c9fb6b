package com.mivevio.live.view.coustomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.LayoutRes
import com.bumptech.glide.Glide
import kotlin.math.max

/**
 * A row of overlapping avatars, each one a copy of the item layout (an ImageView) given by
 * [setLayout]. Each avatar covers a third of its neighbour; [setRightToLeft] starts the row at the
 * right edge. Used by the anchor's and the plug-in's live rooms, with their own audience beans.
 */
class PileLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    private var rightToLeft = false

    @LayoutRes
    private var itemLayout = 0

    fun setRightToLeft(rightToLeft: Boolean) {
        this.rightToLeft = rightToLeft
        requestLayout()
    }

    fun setLayout(@LayoutRes layoutRes: Int) {
        itemLayout = layoutRes
    }

    /**
     * Shows one avatar per item, in order: an audience bean of either side (its member_avatar) or
     * a url.
     */
    fun setUrls(audiences: List<*>) {
        removeAllViews()
        val inflater = LayoutInflater.from(context)
        for (item in audiences) {
            val avatar = inflater.inflate(itemLayout, this, false) as ImageView
            addView(avatar)
            Glide.with(this).load(avatarUrl(item)).into(avatar)
        }
    }

    private fun avatarUrl(item: Any?): String? = when (item) {
        is com.mivevio.live.data.bean.AudienceBean -> item.member_avatar
        is io.dcloud.uniplugin.bean.AudienceBean -> item.member_avatar
        else -> item?.toString()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        measureChildren(widthMeasureSpec, heightMeasureSpec)
        var width = 0
        var height = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            width += if (i == 0) child.measuredWidth else child.measuredWidth - overlap(child)
            height = max(height, child.measuredHeight)
        }
        setMeasuredDimension(
            resolveSize(width + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = if (rightToLeft) r - l - paddingRight else paddingLeft
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            val w = child.measuredWidth
            if (rightToLeft) {
                x -= w
                child.layout(x, paddingTop, x + w, paddingTop + child.measuredHeight)
                x += overlap(child)
            } else {
                child.layout(x, paddingTop, x + w, paddingTop + child.measuredHeight)
                x += w - overlap(child)
            }
        }
    }

    private fun overlap(child: android.view.View) = child.measuredWidth / 3
}
