/* Stand-in for dkplayer (not served): the settings every VideoView reads (which player to make). */
package com.dueeeke.videoplayer.player;

public class VideoViewConfig {

    /** Null means the default player. */
    public final PlayerFactory<?> mPlayerFactory;

    private VideoViewConfig(Builder builder) {
        mPlayerFactory = builder.playerFactory;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private PlayerFactory<?> playerFactory;

        public Builder setPlayerFactory(PlayerFactory<?> playerFactory) {
            this.playerFactory = playerFactory;
            return this;
        }

        public VideoViewConfig build() {
            return new VideoViewConfig(this);
        }
    }
}
