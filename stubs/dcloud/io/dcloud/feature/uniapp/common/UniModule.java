/* Stand-in for the uni-app SDK (not served): base of a native module; the host sets the instance. */
package io.dcloud.feature.uniapp.common;

import com.taobao.weex.WXSDKInstance;

import io.dcloud.feature.uniapp.UniSDKInstance;

public class UniModule {
    public UniSDKInstance mUniSDKInstance;
    public WXSDKInstance mWXSDKInstance;
}
