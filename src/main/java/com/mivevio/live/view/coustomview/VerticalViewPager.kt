package com.mivevio.live.view.coustomview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A ViewPager that pages up and down: each page is moved from the horizontal slot the pager gives it
 * to the vertical one, and touches are read with x and y swapped, so a vertical swipe turns the page.
 * Used by the anchor's video pager and the plug-in's short-video feed.
 */
class VerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = page.height * position
        }
    }

    /** Swaps the event's x and y, scaled to this view's size. */
    private fun swapXY(ev: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) ev.setLocation(ev.y / height * width, ev.x / width * height)
        return ev
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(swapXY(ev))
}
