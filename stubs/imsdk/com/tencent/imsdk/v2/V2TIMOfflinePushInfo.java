/*
 * Stand-in for the Tencent IM SDK's V2TIMOfflinePushInfo (the real SDK is native-only): the push
 * notice for offline receivers, a parameter of sendMessage. The IM stand-in has no push service.
 */
package com.tencent.imsdk.v2;

public class V2TIMOfflinePushInfo {
}
