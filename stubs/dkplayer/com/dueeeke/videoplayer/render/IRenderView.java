/* Stand-in for dkplayer (not served): the surface a VideoView shows its player on. */
package com.dueeeke.videoplayer.render;

import android.graphics.Bitmap;
import android.view.View;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public interface IRenderView {

    /** Called with each new player the VideoView makes. */
    void attachToPlayer(AbstractPlayer player);

    void setVideoRotation(int degree);

    void setVideoSize(int videoWidth, int videoHeight);

    View getView();

    Bitmap doScreenShot();

    void setScaleType(int scaleType);

    /** Called when the VideoView lets go of this render view. */
    void release();
}
