package com.mivevio.live.data.api

import okhttp3.OkHttpClient

class RetrofitClient(hostType: Int) : BaseRetrofitClient() {

    override fun handleBuilder(builder: OkHttpClient.Builder) {
        // No extra client configuration
    }

    val service: ApiService by lazy { getService(ApiService::class.java, hostType) }

    /** The service as most callers ask for it. */
    @JvmName("service")
    fun getService(): ApiService = service
}
