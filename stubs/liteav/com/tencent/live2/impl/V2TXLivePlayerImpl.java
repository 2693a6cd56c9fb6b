/*
 * Stand-in for the Tencent LiteAV SDK (not served): the live stream player. There is no network or
 * decoder here: it records the URL, render view and paused audio/video, and startPlay accepts any
 * non-empty URL and reports Playing to its observer (stopPlay reports Stopped) on the main thread.
 * It receives no video, so it reports no statistics.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class V2TXLivePlayerImpl implements V2TXLivePlayer {

    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private V2TXLivePlayerObserver observer;
    private TXCloudVideoView renderView;
    private V2TXLiveDef.V2TXLiveFillMode fillMode = V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill;
    private String playUrl;
    private boolean audioPaused;
    private boolean videoPaused;

    public V2TXLivePlayerImpl(Context context) {
    }

    @Override
    public void setObserver(V2TXLivePlayerObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setCacheParams(float minTime, float maxTime) {
        return OK;
    }

    @Override
    public int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode) {
        fillMode = mode;
        return OK;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int startPlay(String url) {
        if (TextUtils.isEmpty(url)) return ERROR_INVALID_PARAMETER;
        playUrl = url;
        report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying,
                V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStarted);
        return OK;
    }

    @Override
    public int stopPlay() {
        if (playUrl != null) {
            playUrl = null;
            report(V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped,
                    V2TXLiveDef.V2TXLiveStatusChangeReason.V2TXLiveStatusChangeReasonLocalStopped);
        }
        return OK;
    }

    @Override
    public int pauseAudio() {
        audioPaused = true;
        return OK;
    }

    @Override
    public int resumeAudio() {
        audioPaused = false;
        return OK;
    }

    @Override
    public int pauseVideo() {
        videoPaused = true;
        return OK;
    }

    @Override
    public int resumeVideo() {
        videoPaused = false;
        return OK;
    }

    /** Tells the observer set at delivery time, on the main thread. */
    private void report(V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason) {
        mainHandler.post(() -> {
            if (observer != null) observer.onVideoPlayStatusUpdate(this, status, reason, new Bundle());
        });
    }

    /** The URL being played, or null when stopped. */
    public String getPlayUrl() {
        return playUrl;
    }

    public boolean isPlaying() {
        return playUrl != null;
    }

    public boolean isAudioPaused() {
        return audioPaused;
    }

    public boolean isVideoPaused() {
        return videoPaused;
    }

    public V2TXLiveDef.V2TXLiveFillMode getRenderFillMode() {
        return fillMode;
    }

    public TXCloudVideoView getRenderView() {
        return renderView;
    }
}
