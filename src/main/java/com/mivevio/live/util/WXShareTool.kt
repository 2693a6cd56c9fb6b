package com.mivevio.live.util

import android.widget.Toast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web link through Umeng from the screen in front. share takes the plug-in's share pop
 * index (0 WeChat, 1 Moments, 2 WeChat favourites) and is called by reflection as a static method,
 * so it keeps that form; sharePanel takes the anchor area's share panel index (0 WeChat, 1 Moments,
 * 2 QQ, 3 QQ Zone).
 */
object WXShareTool {

    private val PLUGIN_PLATFORMS = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE)
    private val PANEL_PLATFORMS = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)

    @JvmStatic
    fun share(title: String?, desc: String?, url: String?, channel: Int) =
        share(title, desc, url, PLUGIN_PLATFORMS.getOrElse(channel) { SHARE_MEDIA.WEIXIN })

    fun sharePanel(title: String?, desc: String?, url: String?, channel: Int) =
        share(title, desc, url, PANEL_PLATFORMS.getOrElse(channel) { SHARE_MEDIA.WEIXIN })

    private fun share(title: String?, desc: String?, url: String?, platform: SHARE_MEDIA) {
        val activity = ActivityHelper.activities.lastOrNull() ?: return
        val web = UMWeb(url)
        web.title = title
        web.description = desc
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(platform)
            .setCallback(object : UMShareListener {
                override fun onStart(platform: SHARE_MEDIA?) {}

                override fun onResult(platform: SHARE_MEDIA?) {
                    Toast.makeText(activity, "分享成功", Toast.LENGTH_SHORT).show()
                }

                override fun onError(platform: SHARE_MEDIA?, t: Throwable?) {
                    Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show()
                }

                override fun onCancel(platform: SHARE_MEDIA?) {
                    Toast.makeText(activity, "分享取消", Toast.LENGTH_SHORT).show()
                }
            })
            .share()
    }
}
