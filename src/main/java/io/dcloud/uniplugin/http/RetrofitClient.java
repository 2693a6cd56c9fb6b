package io.dcloud.uniplugin.http;

import com.mivevio.live.data.api.ApiConstantsKt;

import io.dcloud.uniplugin.interceptor.CommonInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The plug-in's Retrofit (RxJava2 calls, Gson, CommonInterceptor's common parameters and
 * signature) on the host root, as getHost(pangu_live) gives it (hostUrl or the live.host setting).
 * It is made again when the host changes.
 */
public class RetrofitClient {
    private static RetrofitClient instance;

    private final String baseUrl;
    private final Retrofit retrofit;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(new OkHttpClient.Builder().addInterceptor(new CommonInterceptor()).build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /** current if it is on host, else a new client on host. */
    static RetrofitClient forHost(RetrofitClient current, String host) {
        return current != null && current.baseUrl.equals(host) ? current : new RetrofitClient(host);
    }

    public static synchronized RetrofitClient getInstance() {
        instance = forHost(instance, ApiConstantsKt.getHost(ApiConstantsKt.pangu_live));
        return instance;
    }

    public Retrofit getRetrofit() {
        return retrofit;
    }
}
