/*
 * Stand-in for Umeng share's platform keys (com.umeng.socialize, not served): WeChat is not on this
 * machine, so its keys are taken and go nowhere.
 */
package com.umeng.socialize;

public class PlatformConfig {

    public static void setWeixin(String appId, String appSecret) {
    }

    public static void setWXFileProvider(String authority) {
    }
}
