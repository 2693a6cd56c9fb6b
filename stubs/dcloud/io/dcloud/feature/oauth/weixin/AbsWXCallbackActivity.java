/*
 * Stand-in for the uni-app SDK's WeChat login callback (sign-in service, not rebuilt): WeChat is not
 * here, so nothing comes back; the activity closes.
 */
package io.dcloud.feature.oauth.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
