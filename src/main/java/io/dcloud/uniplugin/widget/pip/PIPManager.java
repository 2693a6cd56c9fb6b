/*
 * Shows a room's live or on-demand player in a floating overlay window in the bottom-right corner,
 * a third of the screen wide. Each public constructor sets exactly one of the two players.
 * startFloatWindow builds the window and points the player's rendering at a new video view, and
 * stopFloatWindow removes the window. pauseFloatWindow and resumeFloatWindow only hide and show
 * it. Taps are turned into EventBus messages and nothing else.
 */
package io.dcloud.uniplugin.widget.pip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.dcloud.uniplugin.bean.MessageWrap;

import org.greenrobot.eventbus.EventBus;

/**
 * The room's player in a small floating window over other screens (needs the overlay permission),
 * while the viewer is on a uni-app page. A tap on it posts 2010 (back to the live page) and
 * "LIVE_PIP"; its close mark posts "LIVE_PIP_CLOSE". The room takes the player back on either.
 */
public class PIPManager {
    private final Context mContext;
    private final WindowManager mWindowManager;
    private V2TXLivePlayer mLivePlayer;
    private TXVodPlayer mVodPlayer;
    private final int mVideoWidth;
    private final int mVideoHeight;
    private FrameLayout mFloatView;

    public PIPManager(Context context, V2TXLivePlayer player, int videoWidth, int videoHeight) {
        this(context, videoWidth, videoHeight);
        mLivePlayer = player;
    }

    public PIPManager(Context context, TXVodPlayer player, int videoWidth, int videoHeight) {
        this(context, videoWidth, videoHeight);
        mVodPlayer = player;
    }

    private PIPManager(Context context, int videoWidth, int videoHeight) {
        mContext = context;
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mVideoWidth = videoWidth;
        mVideoHeight = videoHeight;
    }

    public void startFloatWindow() {
        // A second start while the window is up returns here, so no second window is added.
        if (mFloatView != null) return;
        TXCloudVideoView videoView = new TXCloudVideoView(mContext);
        mFloatView = new FrameLayout(mContext);
        mFloatView.addView(videoView);
        TextView close = new TextView(mContext);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(12, 0, 12, 0);
        mFloatView.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // A tap on the window posts the numeric message first, then the text one. The close mark
        // has its own listener and takes its tap, so a tap on it posts only the close message.
        mFloatView.setOnClickListener(v -> {
            EventBus.getDefault().post(MessageWrap.getInstance(2010));
            EventBus.getDefault().post(MessageWrap.getInstance("LIVE_PIP"));
        });
        close.setOnClickListener(v -> EventBus.getDefault().post(MessageWrap.getInstance("LIVE_PIP_CLOSE")));

        int width = mContext.getResources().getDisplayMetrics().widthPixels / 3;
        // Height follows the video's aspect ratio when both sizes are positive, else 16:9 upright.
        // For example, a 1080 px screen gives a width of 360, and a 720x1280 video gives a height
        // of 360*1280/720 = 640.
        int height = mVideoWidth > 0 && mVideoHeight > 0 ? width * mVideoHeight / mVideoWidth : width * 16 / 9;
        // TYPE_APPLICATION_OVERLAY needs the overlay permission. FLAG_NOT_FOCUSABLE leaves key
        // input with the window underneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(width, height,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        mWindowManager.addView(mFloatView, params);
        // The player is pointed at the view only after the window is attached. The live player is
        // checked first, but each constructor sets just one player.
        if (mLivePlayer != null) {
            mLivePlayer.setRenderView(videoView);
        } else {
            mVodPlayer.setPlayerView(videoView);
        }
    }

    public void stopFloatWindow() {
        if (mFloatView == null) return;
        // Only the window goes; neither player is pointed at another view here.
        mWindowManager.removeView(mFloatView);
        mFloatView = null;
    }

    public void pauseFloatWindow() {
        // GONE keeps the window attached, so resumeFloatWindow shows it again without rebuilding
        // it.
        if (mFloatView != null) mFloatView.setVisibility(View.GONE);
    }

    public void resumeFloatWindow() {
        if (mFloatView != null) mFloatView.setVisibility(View.VISIBLE);
    }
}
