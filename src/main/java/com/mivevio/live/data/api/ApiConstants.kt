package com.mivevio.live.data.api

const val hostUrl = "http://live-api.example/"
const val yiheUrl= "${hostUrl}plug/"
const val gankIoUrl= "https://gank.io"

/** System property that points the app at another server (e.g. http://127.0.0.1:8080/); unset, hostUrl. */
const val HOST_SETTING = "live.host"

const val pangu_live = 1

const val GANK_IO = 2

const val yihe_plug = 3

fun getHost(hostType: Int): String {
    // Unknown host types leave this unset and fail on read
    lateinit var host: String
    when (hostType) {
        pangu_live -> {
            host = System.getProperty(HOST_SETTING) ?: hostUrl
        }

        GANK_IO -> {
            host = gankIoUrl
        }

        yihe_plug -> {
            host = System.getProperty(HOST_SETTING)?.plus("plug/") ?: yiheUrl
        }
    }
    return host
}
