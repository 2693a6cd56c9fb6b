/*
 * Uni-app module callable from JS: it can fire a "TestEvent" global event to JS listeners, and it
 * can open MyActivity for a result under REQUEST_CODE.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniModule;

import java.util.HashMap;
import java.util.Map;

public class MyModule extends UniModule {

    /**
     * Request code passed to startActivityForResult; whatever handles the result must compare
     * against this same value.
     */
    public static int REQUEST_CODE = 1000;

    public void sendEvent() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "pushToRechargePage");
        mWXSDKInstance.fireGlobalEventCallback("TestEvent", params);

        Log.d("haha","MyModule");
    }

    @UniJSMethod(uiThread = true)
    public void gotoNativePage2(){
        // Does nothing without an instance or when the context is not an Activity, because
        // startActivityForResult needs an Activity.
        if (mUniSDKInstance != null && mUniSDKInstance.getContext() instanceof Activity) {
            Intent intent = new Intent(mUniSDKInstance.getContext(), MyActivity.class);
            ((Activity)mUniSDKInstance.getContext()).startActivityForResult(intent,REQUEST_CODE);
        }
    }

}
