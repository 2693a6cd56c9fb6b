package com.mivevio.live.util

import android.content.Context

object AppFileUtil {

    /** The app's cache folder (the external one when it is mounted) as a path. */
    @JvmStatic
    fun getCacheDir(context: Context): String =
        (context.externalCacheDir ?: context.cacheDir).absolutePath
}
