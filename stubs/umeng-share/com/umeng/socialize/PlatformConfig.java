/*
 * Stand-in for Umeng share's PlatformConfig (com.umeng.socialize, not served): keeps the WeChat app
 * id, secret and FileProvider authority that the app sets up for sharing. Only the members the app
 * calls.
 */
package com.umeng.socialize;

public class PlatformConfig {

    private static String weixinId;
    private static String weixinSecret;
    private static String weixinFileProvider;

    public static void setWeixin(String id, String secret) {
        weixinId = id;
        weixinSecret = secret;
    }

    public static void setWXFileProvider(String authority) {
        weixinFileProvider = authority;
    }
}
