/*
 * Passes each request on unchanged and returns the response as received, after peeking up to 1 MiB
 * of its body, which leaves the original body unread.
 */
package com.mivevio.live.data.api

import android.text.TextUtils
import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val body = response.peekBody(1024 * 1024L)
        TextUtils.isEmpty(body.string())
        return response
    }
}
