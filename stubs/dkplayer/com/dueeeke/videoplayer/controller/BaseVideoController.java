/*
 * Stand-in for dkplayer (not served): the base of a video controller, a view over the video that holds
 * control components. Non-private components are added as its child views; private ones (a view that
 * lives elsewhere) only get the calls, until the VideoView is released. It passes each play and player
 * state to its components and then to its own hooks, and show() shows the components and hides them
 * again after 4 seconds.
 */
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BaseVideoController extends FrameLayout {

    private static final int FADE_OUT_MILLIS = 4000;

    protected ControlWrapper mControlWrapper;
    /** Each component, with whether it is private. */
    private final LinkedHashMap<IControlComponent, Boolean> mControlComponents = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mFadeOut = this::hide;
    private boolean mShowing;
    private boolean mLocked;

    public BaseVideoController(Context context) {
        this(context, null);
    }

    public BaseVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
        int layoutId = getLayoutId();
        if (layoutId != 0) LayoutInflater.from(context).inflate(layoutId, this, true);
    }

    /** The layout inflated into the controller, or 0 for none. */
    protected abstract int getLayoutId();

    /** Called by the VideoView that this controller is set on. */
    public void setMediaPlayer(VideoView<?> player) {
        mControlWrapper = new ControlWrapper(player, this);
        for (IControlComponent component : mControlComponents.keySet()) {
            component.attach(mControlWrapper);
        }
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        mControlComponents.put(component, isPrivate);
        if (mControlWrapper != null) component.attach(mControlWrapper);
        View view = component.getView();
        if (!isPrivate && view != null && view.getParent() == null) addView(view, 0);
    }

    public void removeAllPrivateComponents() {
        List<IControlComponent> privates = new ArrayList<>();
        for (Map.Entry<IControlComponent, Boolean> entry : mControlComponents.entrySet()) {
            if (entry.getValue()) privates.add(entry.getKey());
        }
        for (IControlComponent component : privates) {
            mControlComponents.remove(component);
        }
    }

    /** Called by the VideoView with each VideoView.STATE_* value. */
    public void setPlayState(int playState) {
        if (playState == VideoView.STATE_IDLE && mShowing) hide();
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayStateChanged(playState);
        }
        onPlayStateChanged(playState);
    }

    /** Called by the VideoView with each VideoView.PLAYER_* value. */
    public void setPlayerState(int playerState) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onPlayerStateChanged(playerState);
        }
        onPlayerStateChanged(playerState);
    }

    protected void onPlayStateChanged(int playState) {
    }

    protected void onPlayerStateChanged(int playerState) {
    }

    protected void onVisibilityChanged(boolean isVisible, Animation anim) {
    }

    /** Shows the components, and hides them again after a while. */
    public void show() {
        mainHandler.removeCallbacks(mFadeOut);
        if (!mShowing) {
            mShowing = true;
            Animation anim = new AlphaAnimation(0f, 1f);
            anim.setDuration(300);
            notifyVisibility(true, anim);
        }
        mainHandler.postDelayed(mFadeOut, FADE_OUT_MILLIS);
    }

    public void hide() {
        mainHandler.removeCallbacks(mFadeOut);
        if (mShowing) {
            mShowing = false;
            Animation anim = new AlphaAnimation(1f, 0f);
            anim.setDuration(300);
            notifyVisibility(false, anim);
        }
    }

    public boolean isShowing() {
        return mShowing;
    }

    public void setLocked(boolean locked) {
        mLocked = locked;
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onLockStateChanged(locked);
        }
    }

    public boolean isLocked() {
        return mLocked;
    }

    private void notifyVisibility(boolean isVisible, Animation anim) {
        for (IControlComponent component : new ArrayList<>(mControlComponents.keySet())) {
            component.onVisibilityChanged(isVisible, anim);
        }
        onVisibilityChanged(isVisible, anim);
    }
}
