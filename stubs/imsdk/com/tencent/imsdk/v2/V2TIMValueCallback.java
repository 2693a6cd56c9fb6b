/*
 * Stand-in for the Tencent IM SDK's V2TIMValueCallback (the real SDK is native-only): the result of a
 * call that hands back a value. The IM stand-in calls it on the main thread.
 */
package com.tencent.imsdk.v2;

public interface V2TIMValueCallback<T> {
    void onSuccess(T t);

    void onError(int code, String desc);
}
