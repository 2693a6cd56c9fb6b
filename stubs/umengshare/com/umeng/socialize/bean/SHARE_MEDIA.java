/*
 * Stand-in for Umeng share's platforms (com.umeng.socialize, not served): the one the app uses.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN
}
