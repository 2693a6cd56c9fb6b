/*
 * Stand-in for Umeng share's ShareAction (com.umeng.socialize, not served; a share service, not
 * rebuilt). No share app is on this machine to hand the card to: share() keeps the last card asked
 * for and reports onStart and then onResult to the callback, as the SDK does once a share is done.
 */
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {

    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
    }

    /** The last card shared in this process, for whoever checks what was shared. */
    public static volatile Object lastShared;
    public static volatile SHARE_MEDIA lastPlatform;

    private Object media;

    public ShareAction withMedia(UMMin media) {
        this.media = media;
        return this;
    }

    public ShareAction withMedia(UMWeb media) {
        this.media = media;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        lastShared = media;
        lastPlatform = platform;
        if (callback == null) return;
        callback.onStart(platform);
        callback.onResult(platform);
    }
}
