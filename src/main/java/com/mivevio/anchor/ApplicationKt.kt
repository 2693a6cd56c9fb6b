package com.mivevio.anchor

import android.app.Application
import android.content.Context
import com.mivevio.live.app.MyApp
import com.mivevio.live.app.ViewModelModule
import com.mivevio.live.app.repositoryModule
import com.mivevio.live.util.ActivityHelper
import com.mivevio.live.util.IMLoginUtil
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.mmkv.MMKV
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.dsl.module
import java.lang.ref.WeakReference

/**
 * The app's Application: starts what nothing else starts, before any screen or plug-in runs.
 */
class ApplicationKt : Application() {

    companion object {
        lateinit var CONTEXT: Context
    }

    override fun onCreate() {
        super.onCreate()
        CONTEXT = this
        MMKV.initialize(this)
        // the repositories and every screen's view model (ViewModelModule, mended, is the fullest list)
        startKoin {
            androidContext(this@ApplicationKt)
            modules(repositoryModule, module { ViewModelModule(this) })
        }
        MyApp.CONTEXT = WeakReference(this)
        MyApp.initShare()
        MyApp.initSmartRefreshLayout()
        ActivityHelper.init(this)
        IMLoginUtil.initIMConnect(this, object : V2TIMSDKListener() {})
        IMLoginUtil.initTUIKit(this)
    }
}
