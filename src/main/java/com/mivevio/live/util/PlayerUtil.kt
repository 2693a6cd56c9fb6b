/*
 * Fits the video view inside its ConstraintLayout once the stream resolution is known.
 * onChangeResolution copies the root's current constraints, clears the view's own and pins it to
 * all four parent edges. For landscape video it also sets an aspect ratio reduced by getGCD. It
 * then animates the change through a delayed transition, while portrait or square video is only
 * pinned to the edges.
 */
package com.mivevio.live.util

import android.transition.TransitionManager
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.tencent.rtmp.ui.TXCloudVideoView

object PlayerUtil {

    /**
     * 获取最大公约数
     * @param x [Int] 传入的第一个数
     * @param y [Int] 传入的第二个数
     * @return [Int] x与y的最大公约数
     */
    fun getGCD(x: Int, y: Int): Int {
        // Euclid's algorithm by recursion: getGCD(1920, 1080) goes to (1080, 840), then (840,
        // 240), then (240, 120), and returns 120.
        val tmp = x % y
        return if (tmp != 0) {
            getGCD(y, tmp)
        }else{
            y
        }
    }


    /**
     * 加载成功 调整视频UI位置
     * @param width [Int] 视频宽
     * @param height [Int] 视频高
     * @param rootView [ConstraintLayout] 视频的根View
     * @param videoView [TXCloudVideoView] 视频View
     */
    fun onChangeResolution(
        width: Int,
        height: Int,
        rootView: ConstraintLayout,
        videoView: TXCloudVideoView
    ) {
        /** 调整UI效果 start **/
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView)
        // Clearing first drops the view's earlier constraints, so only the ones set below apply.
        constraintSet.clear(videoView.id)
        if (width > height) {
            constraintSet.connect(videoView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(videoView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(videoView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(videoView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)

            val gcd = getGCD(width, height)
            // 1920×1080 divided by 120 gives "h,16:9", and the "h" prefix makes the height the
            // side computed from the width.
            constraintSet.setDimensionRatio(videoView.id, "h," + (width/gcd) + ":" + (height/gcd))
            // Places the view 30% down the free vertical space instead of centring it.
            constraintSet.setVerticalBias(videoView.id, 0.3f)
        } else {
            constraintSet.connect(videoView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
            constraintSet.connect(videoView.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
            constraintSet.connect(videoView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            constraintSet.connect(videoView.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
        }
        // The transition must start before applyTo so that the layout change is captured and
        // animated.
        TransitionManager.beginDelayedTransition(rootView)
        constraintSet.applyTo(rootView)
        /** 调整UI效果 end **/
    }

}
