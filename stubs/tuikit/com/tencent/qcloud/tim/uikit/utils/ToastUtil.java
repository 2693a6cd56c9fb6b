/*
 * Stand-in for Tencent TUIKit's ToastUtil (TUIKit is not served): shows a short Toast on the main
 * thread (nothing for no message), with TUIKit's context or, before TUIKit.init, the application's.
 */
package com.tencent.qcloud.tim.uikit.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tim.uikit.TUIKit;

public class ToastUtil {

    public static void toastShortMessage(String message) {
        new Handler(Looper.getMainLooper()).post(() -> {
            Context context = context();
            if (context != null && message != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        });
    }

    private static Context context() {
        if (TUIKit.getAppContext() != null) return TUIKit.getAppContext();
        try {
            return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
