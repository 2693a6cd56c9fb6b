/*
 * Turns a remote image into a compressed local file, and shares a live room to WeChat as a
 * mini-program card. startLuban first downloads the image with Glide on an IO thread. It then
 * hands the file to Luban on the main thread, which writes its output into the app cache directory
 * and reports through the nested Callback. shareWx builds the card from a thumbnail supplied by
 * the caller, plus the current user's identity read from AppDataUtil. No state is kept between
 * calls.
 */
package com.mivevio.live.view

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.bumptech.glide.Glide
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.util.AppFileUtil
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.Locale
import top.zibin.luban.Luban
import top.zibin.luban.OnCompressListener

public class ShareUtil {

    companion object {
        val TAG = "ShareUtil"

        /**
         * A failed download or a failed compression both reach callback.onError with code -1. On
         * success the callback receives the file produced by Luban.
         */
        fun startLuban(
            context: Context,
            image: String,
            callback: Callback,

            ) {

            // The download runs on Schedulers.io because Glide's blocking get() must not run on
            // the main thread. observeOn then switches back to the main thread before Luban is
            // launched. Luban's filter excludes empty paths and paths ending in .gif, matched
            // without regard to case, and ignoreBy(128) sets a 128 KB threshold below which files
            // are not compressed.
            Flowable.just(image)
                .observeOn(Schedulers.io())
                .map { s: String? ->

                    return@map Glide.with(context)
                        .downloadOnly()
                        .load(image)
                        .submit()
                        .get() as File
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ ftpFile ->
                    Luban.with(context)
                        .load(ftpFile)
                        .ignoreBy(128)
                        .setTargetDir(AppFileUtil.getCacheDir(context))
                        .filter { path ->
                            !(TextUtils.isEmpty(path) || path.lowercase(Locale.getDefault())
                                .endsWith(".gif"))
                        }
                        .setCompressListener(object : OnCompressListener {
                            override fun onStart() {
                                // 压缩开始前调用，可以在方法内启动 loading UI
                                Log.d(TAG, "压缩开始前调用，可以在方法内启动 loading UI");
                            }

                            override fun onSuccess(file: File?) {
                                // 压缩成功后调用，返回压缩后的图片文件
                                Log.d(TAG, "压缩成功后调用，返回压缩后的图片文件")

                                callback.onSuccess(file)
                            }

                            override fun onError(e: Throwable?) {
                                // 当压缩过程出现问题时调用
                                Log.d(TAG, "当压缩过程出现问题时调用")
                                // The Throwable can be null, so the message passed on may be null;
                                // Callback.onError accepts String?.
                                callback.onError(-1, e?.message)
                            }

                        })
                        .launch()
                }, { t: Throwable? ->
                    if (t != null) {
                        // Reached when Glide's get() throws, for example on an unreachable URL or
                        // an image that cannot be loaded.
                        callback.onError(-1, t.message)
                        Log.d(TAG, t.message.toString())
                    } else {
                        callback.onError(-1, "")
                    }
                })
        }

        /**
         * Shares only to the WEIXIN platform. The listener's handlers are all empty, so the caller
         * gets no success or failure signal back.
         */
        fun shareWx(
            activity: Activity,
            uMImage: UMImage,
            title: String,
            description: String,
            roomNumber: String,
            roomId: String
        ) {
            val umMin = UMMin("http://live.example")
            umMin.setThumb(uMImage)
            umMin.title = title
            umMin.setDescription(description)
            // AppDataUtil.getUserSig() must return a value here, or the !! throws
            // NullPointerException; the same holds for the identifier read on the next line.
            val identifierNick = AppDataUtil.getUserSig()!!.identifierNick
            // The path carries the room number, room id, the user's nick and the user's identifier
            // as query parameters, interpolated into the string as given.
            umMin.setPath("/pagesC/pages/TV/details?flv=http://live.example/live/YOUR_SDK_APP_ID_1_main.flv&room_number=$roomNumber&room_id=$roomId&live_member_name=$identifierNick&identity=${AppDataUtil.getUserSig()!!.identifier}")
            umMin.setUserName("YOUR_MINI_PROGRAM_ID")
            umMin.mediaType
            ShareAction(activity)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN) //传入平台
                .setCallback(object : UMShareListener {
                    override fun onStart(p0: SHARE_MEDIA?) {

                    }

                    override fun onResult(p0: SHARE_MEDIA?) {

                    }

                    override fun onError(p0: SHARE_MEDIA?, p1: Throwable?) {

                    }

                    override fun onCancel(p0: SHARE_MEDIA?) {

                    }
                })
                .share()
        }
    }

    /**
     * Result contract for startLuban; both the file and the error message are nullable.
     */
    public interface Callback {
        fun onSuccess(file: File?)
        fun onError(code: Int, errInfo: String?)
    }
}
