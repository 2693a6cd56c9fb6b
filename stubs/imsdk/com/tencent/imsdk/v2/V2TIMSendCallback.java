/*
 * Stand-in for the Tencent IM SDK's V2TIMSendCallback (the real SDK is native-only): the result of
 * sending a message. The IM stand-in uploads nothing, so it reports no progress.
 */
package com.tencent.imsdk.v2;

public interface V2TIMSendCallback<T> extends V2TIMValueCallback<T> {
    void onProgress(int progress);
}
