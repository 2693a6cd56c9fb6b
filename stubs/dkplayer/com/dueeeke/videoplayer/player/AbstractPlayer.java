/*
 * Stand-in for dkplayer (not served): the decoder a VideoView drives. A VideoView makes one through
 * its PlayerFactory for every start and hands it to its render view.
 */
package com.dueeeke.videoplayer.player;

public abstract class AbstractPlayer {

    public abstract void setDataSource(String path);

    public abstract void setLooping(boolean looping);

    public abstract void start();

    public abstract void pause();

    public abstract void release();

    public abstract boolean isPlaying();
}
