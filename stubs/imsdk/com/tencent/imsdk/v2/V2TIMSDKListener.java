/*
 * Stand-in for the Tencent IM SDK's V2TIMSDKListener (the real SDK is native-only): the connection
 * events. The IM stand-in runs in the process, so initSDK reports connecting and then connected; there is
 * no other device to be kicked off by and no signature that expires.
 */
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
    public void onConnecting() {
    }

    public void onConnectSuccess() {
    }

    public void onConnectFailed(int code, String error) {
    }

    public void onKickedOffline() {
    }

    public void onUserSigExpired() {
    }
}
