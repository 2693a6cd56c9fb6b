/*
 * Stand-in for Umeng share's platforms (com.umeng.socialize, not served): the ones the app shares to.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, WEIXIN_FAVORITE, QQ, QZONE
}
