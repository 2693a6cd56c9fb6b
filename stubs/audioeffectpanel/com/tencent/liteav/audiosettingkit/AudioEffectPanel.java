/*
 * Stand-in for the Tencent LiteAV demo audio-settings module (not served): the audio effect and
 * background music panel. No sound is mixed here: it keeps the audio effect manager it was given and
 * whether its background music is paused, and shows only a close control, which hides the panel and
 * tells the hide listener.
 */
package com.tencent.liteav.audiosettingkit;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.audio.TXAudioEffectManager;

public class AudioEffectPanel extends FrameLayout {

    public interface OnAudioEffectPanelHideListener {
        void onClosePanel();
    }

    private TXAudioEffectManager audioEffectManager;
    private OnAudioEffectPanelHideListener hideListener;
    private boolean bgmPaused;

    public AudioEffectPanel(Context context) {
        this(context, null);
    }

    public AudioEffectPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(v -> hideAudioPanel());
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setAudioEffectManager(TXAudioEffectManager audioEffectManager) {
        this.audioEffectManager = audioEffectManager;
    }

    /** A dark translucent background, so the panel reads over the video. */
    public void initPanelDefaultBackground() {
        setBackgroundColor(0xCC000000);
    }

    public void setOnAudioEffectPanelHideListener(OnAudioEffectPanelHideListener listener) {
        hideListener = listener;
    }

    public void showAudioPanel() {
        setVisibility(VISIBLE);
    }

    public void hideAudioPanel() {
        setVisibility(GONE);
        if (hideListener != null) hideListener.onClosePanel();
    }

    public void pauseBGM() {
        bgmPaused = true;
    }

    public void resumeBGM() {
        bgmPaused = false;
    }

    /** Back to no effects and no background music. */
    public void reset() {
        bgmPaused = false;
    }

    /** Lets go of the manager and the listener. */
    public void unInit() {
        audioEffectManager = null;
        hideListener = null;
    }

    public TXAudioEffectManager getAudioEffectManager() {
        return audioEffectManager;
    }

    public boolean isBGMPaused() {
        return bgmPaused;
    }
}
