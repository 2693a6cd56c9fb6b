/*
 * Stand-in for the Tencent IM SDK's V2TIMCallback (the real SDK is native-only): the result of a call
 * that hands back no value. The IM stand-in calls it on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
