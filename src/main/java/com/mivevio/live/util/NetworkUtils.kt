/*
 * Network helpers. safeApiCall runs a suspend API call and turns any thrown Exception into
 * ResponseResult.Error. isInternetAvailable reports whether the device has an active connection of
 * a counted type, using the context from MyApp.CONTEXT. On API 23 and above it checks
 * NetworkCapabilities, and on older versions it checks the deprecated NetworkInfo type.
 */
package com.mivevio.live.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import com.mivevio.live.app.MyApp
import com.mivevio.live.data.bean.base.ResponseResult

suspend fun <T> safeApiCall(call: suspend () -> ResponseResult<T>): ResponseResult<T> {
    return try {
        call()
    } catch (e: Exception) {
        ResponseResult.Error(e)
    }
}

/**
 * 判断当前网络是否存在
 * @return [Boolean] 是否存在网络连接
 */
@Suppress("DEPRECATION")
fun isInternetAvailable(): Boolean {
    var result = false
    val context = MyApp.CONTEXT.get()

    // If get() returns null, connectivityManager is null and the function returns false.
    val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        val network = connectivityManager?.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(network) ?: return false
        // Only Wi-Fi, cellular and Ethernet count; other transports such as Bluetooth give false.
        result = when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    } else {
        connectivityManager?.run {
            connectivityManager.activeNetworkInfo?.run {
                // The older path counts only Wi-Fi and mobile, so Ethernet gives false here.
                result = when (type) {
                    ConnectivityManager.TYPE_WIFI -> true
                    ConnectivityManager.TYPE_MOBILE -> true
                    else -> false
                }
            }
        }
    }
    return result
}
