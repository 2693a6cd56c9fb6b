/* Stand-in for dkplayer's ExoPlayer module (not served): makes ExoMediaPlayers. */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<ExoMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public ExoMediaPlayer createPlayer(Context context) {
        return new ExoMediaPlayer(context);
    }
}
