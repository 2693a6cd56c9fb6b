/*
 * Wraps Tencent IM setup in three steps that must run in order. initIMConnect starts the SDK with
 * the app ID read from AppKeyManager. initIMLogin logs in with the identifier and signature stored
 * in AppDataUtil.userSig. initTUIKit sets up the chat UI kit only once that same user is logged
 * in. All three read login state from the V2TIMManager singleton, and both later steps throw if
 * AppDataUtil.userSig is null.
 */
package com.mivevio.live.util

import android.content.Context
import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.config.CustomFaceConfig
import com.tencent.qcloud.tim.uikit.config.GeneralConfig
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs
import com.mivevio.live.ext.AppDataUtil
import com.sylaro.zb.wxapi.AppKeyManager

class IMLoginUtil {
    companion object {
        const val TAG = "IMLoginUtil"

        /**
         * 初始化腾讯服务
         * @param context [Context] 后者是ApplicationContext
         * @param v2TIMSDKListener [V2TIMSDKListener] IM的回调接口
         * @return 初始化是否成功
         */
        fun initIMConnect(context: Context, v2TIMSDKListener: V2TIMSDKListener): Boolean {
            Log.d(TAG, "initIMConnect")
            Log.d(TAG, "初始化腾讯云服务")
            val sdkConfig = V2TIMSDKConfig()

            // 日志等级 3：调试
            sdkConfig.logLevel = 3
            // The app ID is read under TIM_APPKEY as text and must be numeric. The result is the
            // SDK's own success flag.
            return V2TIMManager.getInstance().initSDK(
                context, AppKeyManager.getAppKey(context, "TIM_APPKEY").toInt(), sdkConfig,
                v2TIMSDKListener
            )
        }

        /**
         * IM 登陆
         * @param context [Context] 后者是ApplicationContext
         * @param v2TIMCallback [V2TIMCallback] IM的回调接口
         */
        fun initIMLogin(context: Context, v2TIMCallback: V2TIMCallback) {
            Log.d(TAG, "initIMLogin")
            // If the SDK already reports the stored identifier, login is skipped; a different
            // logged-in user falls through to the status check below.
            val loginUser = V2TIMManager.getInstance().loginUser
            if (loginUser != null) {
                if (loginUser == AppDataUtil.userSig!!.identifier) {
                    Log.d(TAG, "已经登录过了")
                    return
                }
            }
            // 登录状态 3：未登录
            if (V2TIMManager.getInstance().loginStatus != 3) {
                // Any status other than 3 returns here without logging in and without calling
                // v2TIMCallback.
                return
            }
            // The outcome of the login is reported only through v2TIMCallback.
            V2TIMManager.getInstance()
                .login(AppDataUtil.userSig!!.identifier, AppDataUtil.userSig!!.userSig, v2TIMCallback)
        }

        /**
         * IM 页面初始化
         * @param context [Context] 后者是ApplicationContext
         */
        fun initTUIKit(context: Context) {
            Log.d(TAG, "initTUIKit")
            val loginUser = V2TIMManager.getInstance().loginUser
            // Continues only when the SDK user equals the stored identifier and the status is not
            // 3 (not logged in), so initIMLogin must have succeeded first.
            if (loginUser == null || loginUser != AppDataUtil.userSig!!.identifier
                || V2TIMManager.getInstance().loginStatus == 3) {
                Log.d(TAG, "未登录状态")
                return
            }
            // New default configs replace the kit's current ones, and the app ID comes from
            // userSig.sdkAppID rather than the key used in initIMConnect; parseInt throws if that
            // ID is not numeric.
            val tuiKitConfigs: TUIKitConfigs = TUIKit.getConfigs()
            tuiKitConfigs.sdkConfig = V2TIMSDKConfig()
            tuiKitConfigs.customFaceConfig = CustomFaceConfig()
            tuiKitConfigs.generalConfig = GeneralConfig()
            TUIKit.init(context, Integer.parseInt(AppDataUtil.userSig!!.sdkAppID), tuiKitConfigs)
        }
    }
}
