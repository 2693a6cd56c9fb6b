package io.dcloud.uniplugin.http;

import com.mivevio.live.data.api.ApiConstantsKt;

/**
 * The plug-in's second Retrofit, on the plug/ base (getHost(yihe_plug): host + "plug/"), for
 * getIMUserSig.
 */
public class RetrofitClient2 {
    private static RetrofitClient client;

    public static synchronized RetrofitClient getInstance() {
        client = RetrofitClient.forHost(client, ApiConstantsKt.getHost(ApiConstantsKt.yihe_plug));
        return client;
    }
}
