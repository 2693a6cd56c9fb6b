/* Stand-in for the Tencent LiteAV SDK (not served): a live stream player. */
package com.tencent.live2;

import com.tencent.rtmp.ui.TXCloudVideoView;

public interface V2TXLivePlayer {

    void setObserver(V2TXLivePlayerObserver observer);

    int setCacheParams(float minTime, float maxTime);

    int setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode mode);

    int setRenderView(TXCloudVideoView view);

    /** Returns 0 once playing url, a negative code if it can't. */
    int startPlay(String url);

    int stopPlay();

    int pauseAudio();

    int resumeAudio();

    int pauseVideo();

    int resumeVideo();
}
