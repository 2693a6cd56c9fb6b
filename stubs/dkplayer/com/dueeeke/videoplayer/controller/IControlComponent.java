/*
 * Stand-in for dkplayer (not served): a part of a video controller (a view over the video). The
 * controller hands it its ControlWrapper and tells it of visibility, play state and player state.
 */
package com.dueeeke.videoplayer.controller;

import android.view.View;
import android.view.animation.Animation;

public interface IControlComponent {

    void attach(ControlWrapper controlWrapper);

    View getView();

    /** The controller was shown or hidden; anim is the fade to run on this view. */
    void onVisibilityChanged(boolean isVisible, Animation anim);

    /** A VideoView.STATE_* value. */
    void onPlayStateChanged(int playState);

    /** A VideoView.PLAYER_* value. */
    void onPlayerStateChanged(int playerState);

    void setProgress(int duration, int position);

    void onLockStateChanged(boolean isLocked);
}
