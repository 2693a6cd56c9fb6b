/*
 * A TextView whose compound drawables and their shared pixel size come from XML attributes. Every
 * constructor ends in the primary one, whose init block reads the attributes once, sizes each
 * drawable and installs them. Nothing updates the drawables afterwards.
 */
package com.mivevio.live.view.coustomview

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.TextView
import com.mivevio.live.R

class DrawableTextView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    TextView(context, attrs, defStyleAttr) {

    private var drawLeft: Drawable? = null
    private var drawRight: Drawable? = null
    private var drawTop: Drawable? = null
    private var drawBottom: Drawable? = null
    /**
     * Both sizes apply to all four drawables. They stay 0 when the attribute is absent, which
     * gives 0×0 bounds, so the drawable takes up no space.
     */
    private var drawableWidth = 0
    private var drawableHeight = 0

    init {
        // The attributes come from the DrawableRadioButton styleable, so the XML must use that
        // declaration's attribute names.
        val typedArray =
            context.obtainStyledAttributes(attrs, R.styleable.DrawableRadioButton)
        val indexCount = typedArray.indexCount
        // indexCount covers only the attributes actually set in the XML, so any field not set
        // keeps its default.
        for (i in 0 until indexCount) {
            val index = typedArray.getIndex(i)
            if (index == R.styleable.DrawableRadioButton_drawableLeft) {
                drawLeft = typedArray.getDrawable(index)
            } else if (index == R.styleable.DrawableRadioButton_drawableRight) {
                drawRight = typedArray.getDrawable(index)
            } else if (index == R.styleable.DrawableRadioButton_drawableTop) {
                drawTop = typedArray.getDrawable(index)
            } else if (index == R.styleable.DrawableRadioButton_drawableBottom) {
                drawBottom = typedArray.getDrawable(index)
            } else if (index == R.styleable.DrawableRadioButton_drawableWidth) {
                drawableWidth = typedArray.getDimensionPixelSize(index, 0)
            } else if (index == R.styleable.DrawableRadioButton_drawableHeight) {
                drawableHeight = typedArray.getDimensionPixelSize(index, 0)
            }
        }

        // setCompoundDrawables draws with each drawable's existing bounds, so they must be set
        // first. For example, drawableWidth=24dp on a density-2 screen gives 48 px, and the bounds
        // become (0,0,48,drawableHeight).
        drawLeft?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawRight?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawTop?.setBounds(0, 0, drawableWidth, drawableHeight)
        drawBottom?.setBounds(0, 0, drawableWidth, drawableHeight)
        // The argument order is left, top, right, bottom.
        setCompoundDrawables(drawLeft, drawTop, drawRight, drawBottom)
        // Recycled only after every value has been read; the TypedArray must not be used after
        // this.
        typedArray.recycle()
    }

    /**
     * Both secondary constructors delegate with default arguments, so the init block runs no
     * matter how the view is created.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(
        context,
        attrs,
        0
    )
}
