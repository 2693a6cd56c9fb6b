/*
 * Stand-in for the Tencent LiteAV SDK (not served): the view a pusher or player renders into. Nothing
 * is rendered here, so it is a plain FrameLayout and its lifecycle calls have nothing to pause or free.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /** Drops the rendering surface; there is none here. */
    public void removeVideoView() {
    }

    public void onDestroy() {
    }
}
