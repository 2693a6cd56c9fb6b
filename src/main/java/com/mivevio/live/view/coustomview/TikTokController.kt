package com.mivevio.live.view.coustomview

import android.content.Context
import com.dueeeke.videoplayer.controller.BaseVideoController

/**
 * The controller of the video pagers: no layout of its own; its components are the control bar
 * and the TikTokView of the page that is playing. Screens override [hide].
 */
open class TikTokController(context: Context) : BaseVideoController(context) {

    override fun getLayoutId(): Int = 0
}
