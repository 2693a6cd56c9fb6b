package com.mivevio.live.view.coustomview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.view.TextureView
import android.view.View
import com.dueeeke.videoplayer.player.AbstractPlayer
import com.dueeeke.videoplayer.render.IRenderView
import com.dueeeke.videoplayer.render.RenderViewFactory

/**
 * Makes the video surface of the pagers: a portrait video fills the page (cropped at the sides),
 * a landscape one is shown whole, centred.
 */
class TikTokRenderViewFactory : RenderViewFactory() {

    override fun createRenderView(context: Context): IRenderView = TikTokRenderView(context)

    companion object {
        @JvmStatic
        fun create(): TikTokRenderViewFactory = TikTokRenderViewFactory()
    }

    class TikTokRenderView(context: Context) : TextureView(context), IRenderView {
        private var player: AbstractPlayer? = null
        private var videoWidth = 0
        private var videoHeight = 0

        override fun attachToPlayer(player: AbstractPlayer) {
            this.player = player
        }

        override fun setVideoRotation(degree: Int) {
            rotation = degree.toFloat()
        }

        override fun setVideoSize(videoWidth: Int, videoHeight: Int) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            applyScale()
        }

        override fun getView(): View = this

        override fun doScreenShot(): Bitmap? = bitmap

        /** The scale follows the video's shape, so a requested scale type is not used. */
        override fun setScaleType(scaleType: Int) {
        }

        override fun release() {
            player = null
        }

        override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
            super.onSizeChanged(w, h, oldw, oldh)
            applyScale()
        }

        /** The picture is drawn stretched over the view; each axis is scaled back to the video's shape. */
        private fun applyScale() {
            val viewWidth = width.toFloat()
            val viewHeight = height.toFloat()
            if (videoWidth <= 0 || videoHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return
            val sx = viewWidth / videoWidth
            val sy = viewHeight / videoHeight
            // Portrait: the larger scale, so the page is covered; landscape: the smaller, so all shows.
            val scale = if (videoHeight > videoWidth) maxOf(sx, sy) else minOf(sx, sy)
            setTransform(Matrix().apply {
                setScale(videoWidth * scale / viewWidth, videoHeight * scale / viewHeight, viewWidth / 2, viewHeight / 2)
            })
        }
    }
}
