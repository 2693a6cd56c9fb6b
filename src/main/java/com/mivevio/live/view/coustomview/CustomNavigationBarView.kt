package com.mivevio.live.view.coustomview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.mivevio.live.R

/**
 * The screens' title bar (layout_custom_navigation_bar): a back icon (ivBackNavigationBar) and
 * three texts (tvLeftTitleNavigationBar, tvTitleNavigationBar, tvRightTitleNavigationBar). The
 * screens look these up and set their clicks; a layout gives the texts with the navTitle,
 * navLeftTitle and navRightTitle attributes.
 */
class CustomNavigationBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.layout_custom_navigation_bar, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomNavigationBarView)
        findViewById<TextView>(R.id.tvTitleNavigationBar)?.text =
            typedArray.getString(R.styleable.CustomNavigationBarView_navTitle)
        findViewById<TextView>(R.id.tvLeftTitleNavigationBar)?.text =
            typedArray.getString(R.styleable.CustomNavigationBarView_navLeftTitle)
        findViewById<TextView>(R.id.tvRightTitleNavigationBar)?.text =
            typedArray.getString(R.styleable.CustomNavigationBarView_navRightTitle)
        typedArray.recycle()
    }
}
