package com.mivevio.live.widget.like

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.mivevio.live.R
import kotlin.random.Random

/**
 * The live room's like layer: every [addFavor] sends a heart up from the bottom centre, drifting
 * sideways and fading out, and removes it at the top.
 */
class TCHeartLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun addFavor() {
        val heart = ImageView(context)
        heart.setImageResource(R.drawable.ic_heart_favor)
        val size = (36 * resources.displayMetrics.density).toInt()
        addView(heart, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
        // Before the first layout the height is 0, so the hearts then rise a fixed 300dp.
        val rise = if (height > 0) height - size else (300 * resources.displayMetrics.density).toInt()
        heart.animate()
            .translationY(-rise.toFloat())
            .translationX((Random.nextFloat() - 0.5f) * size * 2)
            .alpha(0f)
            .setDuration(2000)
            .withEndAction { removeView(heart) }
            .start()
    }
}
