/*
 * Stand-in for the Tencent LiteAV SDK (not served): the video-on-demand player. There is no network or
 * decoder here: it records the URL, player view, start time, seek position, paused and muted, and
 * startPlay accepts any non-empty URL and reports the play-begin event (2004) to its listener on the
 * main thread. It decodes nothing, so it reports no progress, size or end events.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {

    private static final int PLAY_EVT_PLAY_BEGIN = 2004;
    private static final int ERROR_INVALID_URL = -1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ITXVodPlayListener listener;
    private TXCloudVideoView playerView;
    private String playUrl;
    private boolean paused;
    private boolean mute;
    private float startTime;
    private float position;

    public TXVodPlayer(Context context) {
    }

    public void setVodListener(ITXVodPlayListener listener) {
        this.listener = listener;
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    /** Seconds into the video where the next startPlay begins. */
    public void setStartTime(float seconds) {
        startTime = seconds;
    }

    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) return ERROR_INVALID_URL;
        playUrl = url;
        paused = false;
        position = startTime;
        startTime = 0;
        String started = url;
        mainHandler.post(() -> {
            // Only if this play is still the current one when the event is delivered.
            if (listener != null && started.equals(playUrl)) {
                listener.onPlayEvent(this, PLAY_EVT_PLAY_BEGIN, new Bundle());
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        playUrl = null;
        paused = false;
        position = 0;
        return 0;
    }

    public void pause() {
        if (playUrl != null) paused = true;
    }

    public void resume() {
        paused = false;
    }

    /** Moves to the given second. */
    public int seek(int seconds) {
        position = seconds;
        return 0;
    }

    public void setMute(boolean mute) {
        this.mute = mute;
    }

    /** The URL being played, or null when stopped. */
    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playUrl != null && !paused;
    }

    public boolean isMute() {
        return mute;
    }

    /** The second last started from or sought to. */
    public float getCurrentPlaybackTime() {
        return position;
    }

    public TXCloudVideoView getPlayerView() {
        return playerView;
    }
}
