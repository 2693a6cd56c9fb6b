package com.mivevio.live.util

import android.widget.Toast
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

/**
 * Shares a web link through Umeng from the screen in front. The channel is the share panel's
 * index: 0 WeChat, 1 Moments, 2 QQ, 3 QQ Zone. The plug-in calls share by reflection as a static
 * method, so it keeps that form.
 */
object WXShareTool {

    private val PLATFORMS = arrayOf(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)

    @JvmStatic
    fun share(title: String?, desc: String?, url: String?, channel: Int) {
        val activity = ActivityHelper.activities.lastOrNull() ?: return
        val web = UMWeb(url)
        web.title = title
        web.description = desc
        ShareAction(activity)
            .withMedia(web)
            .setPlatform(PLATFORMS.getOrElse(channel) { SHARE_MEDIA.WEIXIN })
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
