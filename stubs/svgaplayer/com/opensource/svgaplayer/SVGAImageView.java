/*
 * Stand-in for SVGAPlayer's view (com.opensource.svgaplayer, not served; a renderer, not rebuilt):
 * an ImageView whose "animation" is a state. startAnimation() plays one pass of PASS_MILLIS; at its
 * end the callback gets onRepeat (a loop's end, where callers may stop it) and, if still playing,
 * the animation stops. stopAnimation(clear) stops it (clearing the drawable if asked) and, if it was
 * playing, tells the callback onFinished.
 */
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SVGAImageView extends ImageView {

    static final long PASS_MILLIS = 1500;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable passEnd = this::endPass;
    private boolean animating;
    private SVGACallback callback;

    public SVGAImageView(Context context) {
        super(context);
    }

    public SVGAImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isAnimating() {
        return animating;
    }

    public SVGACallback getCallback() {
        return callback;
    }

    public void setCallback(SVGACallback callback) {
        this.callback = callback;
    }

    public void startAnimation() {
        handler.removeCallbacks(passEnd);
        animating = true;
        handler.postDelayed(passEnd, PASS_MILLIS);
    }

    public void stopAnimation(boolean clear) {
        handler.removeCallbacks(passEnd);
        if (clear) setImageDrawable(null);
        if (animating) {
            animating = false;
            if (callback != null) callback.onFinished();
        }
    }

    private void endPass() {
        if (callback != null) callback.onRepeat();
        if (animating) stopAnimation(false);
    }
}
