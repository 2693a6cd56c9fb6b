package com.mivevio.live.data.api

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class TokenInterceptor2 : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        response.peekBody(1024 * 1024L).string()
        val contentType: MediaType? = response.body?.contentType()
        // Read the whole body and rebuild it so it can be consumed again downstream
        val body = response.body?.string()

        return response.newBuilder().body(body?.toResponseBody(contentType)).build()
    }
}
