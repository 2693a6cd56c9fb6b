/*
 * Stand-in for Tencent TUIKit's TUIKit entry (TUIKit is not served): holds the app context and the
 * configs. The IM SDK (here the V2TIM stand-in) is set up and signed in by the app itself.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

public class TUIKit {
    private static Context appContext;
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        TUIKit.configs = configs;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) configs = new TUIKitConfigs();
        return configs;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
