/*
 * Stand-in for Umeng share's entry (com.umeng.socialize, not served; a share service, not rebuilt):
 * no share ever waits for another app's reply here, so activity results have nothing to complete.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
