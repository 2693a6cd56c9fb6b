/*
 * Stand-in for Umeng share's WeChat callback screen (com.umeng.socialize, not served): WeChat is not
 * here, so no reply comes to it; the activity closes.
 */
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
