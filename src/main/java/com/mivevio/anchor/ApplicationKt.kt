package com.mivevio.anchor

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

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
    }
}
