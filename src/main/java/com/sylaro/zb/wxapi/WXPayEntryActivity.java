/*
 * Payment callback activity whose behaviour all comes from the uni-app base class it extends.
 */
package com.sylaro.zb.wxapi;

import io.dcloud.feature.payment.weixin.AbsWXPayCallbackActivity;

public class WXPayEntryActivity extends AbsWXPayCallbackActivity{
}
