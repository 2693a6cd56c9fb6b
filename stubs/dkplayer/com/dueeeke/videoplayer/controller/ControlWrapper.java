/* Stand-in for dkplayer (not served): what a control component may ask of the video and its controller. */
package com.dueeeke.videoplayer.controller;

import com.dueeeke.videoplayer.player.VideoView;

public class ControlWrapper {

    private final VideoView<?> player;
    private final BaseVideoController controller;

    public ControlWrapper(VideoView<?> player, BaseVideoController controller) {
        this.player = player;
        this.controller = controller;
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /** Pauses when playing, else starts (or resumes). */
    public void togglePlay() {
        if (player.isPlaying()) {
            player.pause();
        } else {
            player.start();
        }
    }

    public void show() {
        controller.show();
    }

    public void hide() {
        controller.hide();
    }

    public boolean isShowing() {
        return controller.isShowing();
    }
}
