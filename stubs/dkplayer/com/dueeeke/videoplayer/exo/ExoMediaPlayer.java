/*
 * Stand-in for dkplayer's ExoPlayer module (not served): the player. There is no decoder here: it
 * records the source, looping and whether it was started.
 */
package com.dueeeke.videoplayer.exo;

import android.content.Context;

import com.dueeeke.videoplayer.player.AbstractPlayer;

public class ExoMediaPlayer extends AbstractPlayer {

    private String dataSource;
    private boolean looping;
    private boolean playing;

    public ExoMediaPlayer(Context context) {
    }

    @Override
    public void setDataSource(String path) {
        dataSource = path;
    }

    @Override
    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public void start() {
        playing = true;
    }

    @Override
    public void pause() {
        playing = false;
    }

    @Override
    public void release() {
        playing = false;
        dataSource = null;
    }

    @Override
    public boolean isPlaying() {
        return playing;
    }

    public String getDataSource() {
        return dataSource;
    }

    public boolean isLooping() {
        return looping;
    }
}
