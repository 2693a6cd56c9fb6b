/*
 * Uni-app module that shows a native alert asking the user to go and enable the floating window,
 * and closes that alert when the module is destroyed.
 */
package io.dcloud.uniplugin;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import io.dcloud.feature.uniapp.annotation.UniJSMethod;
import io.dcloud.feature.uniapp.common.UniDestroyableModule;

public class RichAlertModule extends UniDestroyableModule {

    /**
     * Last dialog built by show(), kept so destroy() can close it.
     */
    private AlertDialog mAlertDialog;

    @UniJSMethod(uiThread = true)
    public void show() {
        // Skipped when the context is not an Activity, because the dialog needs an Activity
        // window.
        if (mUniSDKInstance.getContext() instanceof Activity) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mUniSDKInstance.getContext());
            builder.setMessage("前往开启悬浮窗");
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            // A null listener is enough here, since AlertDialog buttons dismiss the dialog by
            // themselves.
            builder.setNeutralButton("取消", null);
            mAlertDialog = builder.create();
            mAlertDialog.show();// 显示弹窗
        }
    }

    @Override
    public void destroy() {
        // Dismisses only a dialog that is still showing, so the dialog does not outlive the page.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
    }
}
