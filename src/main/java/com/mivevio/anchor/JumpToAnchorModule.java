/*
 * Two uni-app script methods that take "key" from the options, save it as the token through
 * AppDataUtil, then start the launcher MainActivity from the application context.
 */
package com.mivevio.anchor;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.mivevio.live.ext.AppDataUtil;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class JumpToAnchorModule extends UniModule {

    @UniJSMethod(uiThread = true)
    public void jumpToAnchor(JSONObject options, UniJSCallback callback){
        String key = options.getString("key");
        // The token is saved before the activity starts, so it is already in place when that
        // screen opens.
        AppDataUtil.Companion.setToken(key);

        Intent intent = new Intent(ApplicationKt.Companion.getCONTEXT(),  com.mivevio.live.ui.launcher.MainActivity.class);
        // An Activity started from an application context, not an Activity, needs
        // FLAG_ACTIVITY_NEW_TASK.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationKt.Companion.getCONTEXT().startActivity(intent);
    }

    @UniJSMethod(uiThread = true)
    public void jumpMiniVideo(JSONObject options, UniJSCallback callback){
        // Same steps as jumpToAnchor, from reading the key to the launch.
        String key = options.getString("key");
        AppDataUtil.Companion.setToken(key);

        Intent intent = new Intent(ApplicationKt.Companion.getCONTEXT(),  com.mivevio.live.ui.launcher.MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ApplicationKt.Companion.getCONTEXT().startActivity(intent);
    }
}
