/* Stand-in for the Tencent LiteAV SDK (not served): a live pusher (camera + microphone to an RTMP URL). */
package com.tencent.live2;

import com.tencent.liteav.audio.TXAudioEffectManager;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.liteav.device.TXDeviceManager;
import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePusher {

    void setObserver(V2TXLivePusherObserver observer);

    int setRenderView(TXCloudVideoView view);

    int startCamera(boolean frontCamera);

    int stopCamera();

    int startMicrophone();

    int setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType mirrorType);

    /** Returns 0 once pushing to url, a negative code if it can't. */
    int startPush(String url);

    int stopPush();

    TXBeautyManager getBeautyManager();

    TXAudioEffectManager getAudioEffectManager();

    TXDeviceManager getDeviceManager();
}
