/*
 * Stand-in for weex's page instance (uni-app SDK, not served). Events that modules and components
 * send to the page go to the host's listener.
 */
package com.taobao.weex;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class WXSDKInstance {

    /** What the host (the page) receives: a component's event, or a global event (ref null). */
    public interface EventListener {
        void onEvent(String ref, String type, Map<String, Object> params);
    }

    private final Context context;
    public EventListener eventListener;

    public WXSDKInstance(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        if (eventListener != null) eventListener.onEvent(null, eventName, params);
    }
}
