/*
 * Builds a Retrofit service for a given host type. Each getService call creates a new OkHttp
 * client with full body logging, SignInterceptor, and connect and read timeouts, limited to
 * HTTP/1.1. It then lets the subclass adjust the builder through handleBuilder and attaches
 * RxJava3 call adapters, Gson conversion and the base URL from getHost.
 */
package com.mivevio.live.data.api

import com.vallavex.http.sign.SignInterceptor
import java.util.Collections
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRetrofitClient {

    private fun getClient(): OkHttpClient {
        val builder = OkHttpClient.Builder()
            builder.apply {
                val loggingInterceptor = HttpLoggingInterceptor()
                loggingInterceptor.apply { level = HttpLoggingInterceptor.Level.BODY }
                addInterceptor(loggingInterceptor)
                addInterceptor(SignInterceptor())
                connectTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                readTimeout(TIME_OUT.toLong(), TimeUnit.SECONDS)
                protocols(Collections.singletonList(Protocol.HTTP_1_1))
            }
        // Runs after the defaults are set, so a subclass can add to them or override them before
        // the client is built.
        handleBuilder(builder)
        return builder.build()
    }

    fun <T> getService(serviceClass: Class<T>, hostType: Int): T {
        val retrofit = Retrofit.Builder()
            .client(getClient())
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build()
        return retrofit.create(serviceClass)
    }

    protected abstract fun handleBuilder(builder: OkHttpClient.Builder)

    companion object {
        // Measured in seconds and used for both the connect and the read timeout.
        private const val TIME_OUT = 20
    }
}
