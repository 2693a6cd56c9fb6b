package com.mivevio.live.view.coustomview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.dueeeke.videoplayer.controller.ControlWrapper
import com.dueeeke.videoplayer.controller.IControlComponent
import com.dueeeke.videoplayer.player.VideoView
import com.mivevio.live.R

/**
 * The overlay of one video page (layout tiktok_view): the cover until the video plays, a play mark
 * while it is paused, and the title. A tap pauses or resumes the video of the page that the player
 * is on; the page hands this view to the controller as a private component when it starts playing.
 */
class TikTokView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {

    private var controlWrapper: ControlWrapper? = null
    private val thumb: ImageView
    private val playButton: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.tiktok_view, this, true)
        thumb = findViewById(R.id.iv_thumb)
        playButton = findViewById(R.id.play_btn)
        setOnClickListener { controlWrapper?.togglePlay() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): View = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE, VideoView.STATE_ERROR -> {
                thumb.visibility = VISIBLE
                playButton.visibility = if (playState == VideoView.STATE_ERROR) VISIBLE else GONE
            }
            VideoView.STATE_PLAYING -> {
                thumb.visibility = GONE
                playButton.visibility = GONE
            }
            VideoView.STATE_PAUSED -> {
                thumb.visibility = GONE
                playButton.visibility = VISIBLE
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }
}
