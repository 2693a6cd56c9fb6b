/* Stand-in for the Tencent LiteAV SDK (not served): the type definitions of the live push/play API. */
package com.tencent.live2;

public class V2TXLiveDef {

    /** The protocol a pusher is created for. */
    public enum V2TXLiveMode {
        TXLiveMode_RTMP
    }

    /** A player's state, as its observer's onVideoPlayStatusUpdate reports it. */
    public enum V2TXLivePlayStatus {
        V2TXLivePlayStatusStopped,
        V2TXLivePlayStatusPlaying,
        V2TXLivePlayStatusLoading
    }

    /** Why a player's state changed. */
    public enum V2TXLiveStatusChangeReason {
        V2TXLiveStatusChangeReasonLocalStarted,
        V2TXLiveStatusChangeReasonLocalStopped
    }

    /** How the picture fills its view. */
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill,
        V2TXLiveFillModeFit
    }

    /** Whether the local preview is mirrored. */
    public enum V2TXLiveMirrorType {
        V2TXLiveMirrorTypeEnable,
        V2TXLiveMirrorTypeDisable
    }

    /** A player's periodic report: the size of the video it receives. */
    public static class V2TXLivePlayerStatistics {
        public int width;
        public int height;
    }
}
