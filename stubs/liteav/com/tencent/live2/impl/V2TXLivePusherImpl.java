/*
 * Stand-in for the Tencent LiteAV SDK (not served): the live pusher. There is no camera, microphone or
 * encoder here: it records what it was asked (render view, camera and microphone on, mirror, front
 * camera, the URL it pushes to) and startPush accepts any non-empty URL.
 */
package com.tencent.live2.impl;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePusher;
import com.tencent.live2.V2TXLivePusherObserver;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Records each request in fields that the getters read back. Unlike the real pusher, which streams
 * and reports failures to its observer, this one never calls the observer it is given, so onError
 * and onWarning never fire.
 */
public class V2TXLivePusherImpl implements V2TXLivePusher {

    private static final int OK = 0;
    private static final int ERROR_INVALID_PARAMETER = -2;

    private final TXBeautyManager beautyManager = new TXBeautyManager();
    private final TXAudioEffectManager audioEffectManager = new TXAudioEffectManager();
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private V2TXLivePusherObserver observer;
    private TXCloudVideoView renderView;
    private boolean cameraStarted;
    private boolean microphoneStarted;
    private V2TXLiveDef.V2TXLiveMirrorType mirrorType = V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable;
    private String pushUrl;

    /**
     * The context and mode are ignored, and nothing is set up here.
     */
    public V2TXLivePusherImpl(Context context, V2TXLiveDef.V2TXLiveMode mode) {
    }

    @Override
    public void setObserver(V2TXLivePusherObserver observer) {
        this.observer = observer;
    }

    @Override
    public int setRenderView(TXCloudVideoView view) {
        renderView = view;
        return OK;
    }

    @Override
    public int startCamera(boolean frontCamera) {
        cameraStarted = true;
        deviceManager.switchCamera(frontCamera);
        return OK;
    }

    @Override
    public int stopCamera() {
        cameraStarted = false;
        return OK;
    }

    @Override
    public int startMicrophone() {
        microphoneStarted = true;
        return OK;
    }

    @Override
    public int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType) {
        this.mirrorType = mirrorType;
        return OK;
    }

    @Override
    public int startPush(String url) {
        if (TextUtils.isEmpty(url)) return ERROR_INVALID_PARAMETER;
        pushUrl = url;
        return OK;
    }

    @Override
    public int stopPush() {
        pushUrl = null;
        return OK;
    }

    @Override
    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }

    @Override
    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    @Override
    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    /** The URL being pushed to, or null when not pushing. */
    public String getPushUrl() {
        return pushUrl;
    }

    public boolean isPushing() {
        return pushUrl != null;
    }

    public boolean isCameraStarted() {
        return cameraStarted;
    }

    public boolean isMicrophoneStarted() {
        return microphoneStarted;
    }

    public V2TXLiveDef.V2TXLiveMirrorType getRenderMirror() {
        return mirrorType;
    }

    public TXCloudVideoView getRenderView() {
        return renderView;
    }
}
