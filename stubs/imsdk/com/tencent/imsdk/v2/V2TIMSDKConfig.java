/*
 * Stand-in for the Tencent IM SDK's V2TIMSDKConfig (the real SDK is native-only): the settings given to
 * initSDK. The IM stand-in keeps no log, so the log level is only held.
 */
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
    private int logLevel;

    public int getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
