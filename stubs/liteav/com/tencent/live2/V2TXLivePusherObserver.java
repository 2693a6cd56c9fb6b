/* Stand-in for the Tencent LiteAV SDK (not served): a pusher's callbacks; override those wanted. */
package com.tencent.live2;

import android.os.Bundle;

public abstract class V2TXLivePusherObserver {

    public void onWarning(int code, String msg, Bundle extraInfo) { }

    public void onError(int code, String msg, Bundle extraInfo) { }
}
