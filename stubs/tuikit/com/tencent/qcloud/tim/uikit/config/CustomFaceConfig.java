/*
 * Stand-in for Tencent TUIKit's CustomFaceConfig (TUIKit is not served): the custom emoji settings.
 * The app sets none and the stand-in's chat has no emoji panel.
 */
package com.tencent.qcloud.tim.uikit.config;

public class CustomFaceConfig {
}
