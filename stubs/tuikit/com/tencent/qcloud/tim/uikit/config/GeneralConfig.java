/*
 * Stand-in for Tencent TUIKit's GeneralConfig (TUIKit is not served): the general settings. The app
 * sets none.
 */
package com.tencent.qcloud.tim.uikit.config;

public class GeneralConfig {
}
