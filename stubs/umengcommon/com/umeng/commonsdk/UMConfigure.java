/*
 * Stand-in for Umeng's SDK set-up (com.umeng.commonsdk; the served common 9.5.6 jar fails the JVM's
 * bytecode check and would report to Umeng's servers, an analytics service not rebuilt): keeps the
 * app key and channel the app starts it with. Only the members the app calls.
 */
package com.umeng.commonsdk;

import android.content.Context;

public class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private static String appKey;
    private static String channel;
    private static boolean initialized;

    public static void preInit(Context context, String appkey, String channel) {
        UMConfigure.appKey = appkey;
        UMConfigure.channel = channel;
    }

    public static void init(Context context, String appkey, String channel, int deviceType, String pushSecret) {
        preInit(context, appkey, channel);
        initialized = true;
    }
}
