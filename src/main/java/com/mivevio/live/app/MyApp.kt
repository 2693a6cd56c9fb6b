/*
 * Holds a weakly referenced app context and sets up the default load-more view and the Umeng and
 * WeChat share SDKs; CONTEXT must be assigned before initShare, or access throws.
 */
package com.mivevio.live.app

import android.content.Context
import com.chad.library.adapter.base.module.LoadMoreModuleConfig
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.sylaro.zb.wxapi.AppKeyManager
import com.mivevio.live.view.coustomview.CustomLoadMoreView
import java.lang.ref.WeakReference

object MyApp {

    /**
     * Weak so this object does not keep the context alive; get() can return null after collection.
     */
    lateinit var CONTEXT: WeakReference<Context>

    /**
     * 设置全局默认的加载更多视图
     */
    fun initSmartRefreshLayout() {
        LoadMoreModuleConfig.defLoadMoreView = CustomLoadMoreView()
    }


    fun initShare() {
        //友盟初始化
        UMConfigure.preInit(
            CONTEXT.get(),
            AppKeyManager.getAppKey(CONTEXT.get(), "UMENG_APPKEY"),
            "umeng"
        )
        UMConfigure.init(
            CONTEXT.get(),
            AppKeyManager.getAppKey(CONTEXT.get(), "UMENG_APPKEY"),
            "umeng", UMConfigure.DEVICE_TYPE_PHONE, ""
        )
        // WeChat credentials are looked up by name through AppKeyManager.
        PlatformConfig.setWeixin(
            AppKeyManager.getAppKey(CONTEXT.get(), "WX_APPKEY"),
            AppKeyManager.getAppKey(CONTEXT.get(), "WX_APPSECRET")
        )
        PlatformConfig.setWXFileProvider("com.ehmall.shop.provider")

    }
}
