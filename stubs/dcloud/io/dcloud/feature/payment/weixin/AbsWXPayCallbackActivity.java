/*
 * Stand-in for the uni-app SDK's WeChat pay callback (billing, not rebuilt): it always answers
 * unpaid (RESULT_CANCELED) and closes.
 */
package io.dcloud.feature.payment.weixin;

import android.app.Activity;
import android.os.Bundle;

public class AbsWXPayCallbackActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
