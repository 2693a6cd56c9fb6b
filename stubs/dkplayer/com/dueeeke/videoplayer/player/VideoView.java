/*
 * Stand-in for dkplayer (not served): the video view. There is no decoding here: it keeps the URL,
 * looping and play state, makes a player (through the configured PlayerFactory, else an
 * ExoMediaPlayer) and a render view (through its RenderViewFactory, if set) for each start, and tells
 * its controller each play state: start gives PREPARING, then PLAYING on the main thread; pause
 * PAUSED; resume PLAYING; release IDLE (an empty URL gives ERROR).
 */
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.render.IRenderView;
import com.dueeeke.videoplayer.render.RenderViewFactory;

public class VideoView<P extends AbstractPlayer> extends FrameLayout {

    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    public static final int STATE_START_ABORT = 8;

    /** The player state (as opposed to the play state): shown in place, not full screen. */
    public static final int PLAYER_NORMAL = 10;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    protected P mMediaPlayer;
    protected IRenderView mRenderView;
    protected RenderViewFactory mRenderViewFactory;
    protected BaseVideoController mVideoController;
    protected String mUrl;
    protected boolean mIsLooping;
    protected int mCurrentPlayState = STATE_IDLE;

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public String getUrl() {
        return mUrl;
    }

    public void setLooping(boolean looping) {
        mIsLooping = looping;
        if (mMediaPlayer != null) mMediaPlayer.setLooping(looping);
    }

    public void setRenderViewFactory(RenderViewFactory renderViewFactory) {
        mRenderViewFactory = renderViewFactory;
    }

    /** Shows the controller over the video and hands it this view to control. */
    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) removeView(mVideoController);
        mVideoController = controller;
        if (controller == null) return;
        controller.setMediaPlayer(this);
        addView(controller, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        controller.setPlayerState(PLAYER_NORMAL);
    }

    /** Starts the URL set last; when paused, resumes instead. Does nothing while already started. */
    @SuppressWarnings("unchecked")
    public void start() {
        if (mCurrentPlayState == STATE_PAUSED) {
            resume();
            return;
        }
        if (mCurrentPlayState != STATE_IDLE && mCurrentPlayState != STATE_ERROR) return;
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        PlayerFactory<?> factory = VideoViewManager.getConfig().mPlayerFactory;
        if (factory == null) factory = ExoMediaPlayerFactory.create();
        P player = (P) factory.createPlayer(getContext());
        mMediaPlayer = player;
        player.setDataSource(mUrl);
        player.setLooping(mIsLooping);
        if (mRenderViewFactory != null) {
            mRenderView = mRenderViewFactory.createRenderView(getContext());
            addView(mRenderView.getView(), 0, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            mRenderView.attachToPlayer(player);
        }
        setPlayState(STATE_PREPARING);
        mainHandler.post(() -> {
            // Only if this start is still current and was not paused meanwhile.
            if (mMediaPlayer == player && mCurrentPlayState == STATE_PREPARING) {
                player.start();
                setPlayState(STATE_PLAYING);
            }
        });
    }

    public void pause() {
        if (mCurrentPlayState == STATE_PREPARING || mCurrentPlayState == STATE_PLAYING) {
            mMediaPlayer.pause();
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            mMediaPlayer.start();
            setPlayState(STATE_PLAYING);
        }
    }

    /** Lets go of the player and render view, back to IDLE; the controller drops its private components. */
    public void release() {
        mainHandler.removeCallbacksAndMessages(null);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        if (mRenderView != null) {
            removeView(mRenderView.getView());
            mRenderView.release();
            mRenderView = null;
        }
        if (mCurrentPlayState != STATE_IDLE) setPlayState(STATE_IDLE);
        if (mVideoController != null) mVideoController.removeAllPrivateComponents();
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    protected void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) mVideoController.setPlayState(playState);
    }
}
