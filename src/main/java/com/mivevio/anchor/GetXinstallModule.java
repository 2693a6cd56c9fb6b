/*
 * Exposes a uni-app script method that returns the stored install parameters as JSON. It keeps the
 * script callback in a static field so that MainActivity can push later parameters to the same
 * script.
 */
package com.mivevio.anchor;

import com.alibaba.fastjson.JSONObject;
import com.tencent.mmkv.MMKV;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.bridge.UniJSCallback;
import io.dcloud.feature.uniapp.common.UniModule;

public class GetXinstallModule extends UniModule {

    public static UniJSCallback mCallbackToUNI;

    @UniJSMethod(uiThread = true)
    public void getXinstallData(UniJSCallback callback){
        mCallbackToUNI = callback;
        String params = MMKV.defaultMMKV().decodeString(MainActivity.MainActivity_XINSTALL_GET_WEB_DATA);
        // With no stored data nothing is sent here, and the value arrives later through the kept
        // callback.
        if (params != null){
            JSONObject data = JSONObject.parseObject(params);
            callback.invokeAndKeepAlive(data);
        }

    }
}
