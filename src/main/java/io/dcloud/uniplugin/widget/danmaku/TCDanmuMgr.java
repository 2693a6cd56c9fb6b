/*
 * Queues bullet-comment texts and, on show(), draws each one as a white, shadowed TextView on a
 * full-screen layer over the activity's content, sliding it from right to left. Every animator
 * stays in mRunning until it ends, so pause, resume and destroy reach each line still moving. The
 * layer is made on the first show, and destroy drops it, so a later show builds a new one.
 */
package io.dcloud.uniplugin.widget.danmaku;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Bullet comments (danmaku) over the activity's content: each added line ("name text") waits until
 * show(), then crosses the screen from right to left on one of three rows and is removed.
 */
public class TCDanmuMgr {
    private static final long DURATION_MS = 6000;
    private static final int ROWS = 3;

    private final Activity mActivity;
    private final Queue<String> mPending = new LinkedList<>();
    private final List<ObjectAnimator> mRunning = new ArrayList<>();
    private FrameLayout mLayer;
    private int mRow = 0;

    public TCDanmuMgr(Activity activity) {
        mActivity = activity;
    }

    public void addDanmu(String name, String text) {
        // Name and text are joined with nothing between them, so any space or colon must already
        // be in one of them.
        mPending.offer(name + text);
    }

    public void show() {
        if (mActivity == null || mActivity.isFinishing()) return;
        if (mLayer == null) {
            mLayer = new FrameLayout(mActivity);
            ((ViewGroup) mActivity.findViewById(android.R.id.content)).addView(mLayer,
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        // Before the layer is laid out its width is 0, so the screen width is the floor. A line
        // runs from one width right to one width left, e.g. on a 1080 px screen from 1080 to
        // -1080.
        int width = Math.max(mLayer.getWidth(), mActivity.getResources().getDisplayMetrics().widthPixels);
        float density = mActivity.getResources().getDisplayMetrics().density;
        while (!mPending.isEmpty()) {
            TextView line = new TextView(mActivity);
            line.setText(mPending.poll());
            line.setTextColor(Color.WHITE);
            line.setShadowLayer(2, 1, 1, Color.BLACK);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.START);
            // Rows start 120dp down and sit 28dp apart, so row 0 is at 120dp, row 1 at 148dp and
            // row 2 at 176dp, and the fourth line goes back to row 0.
            params.topMargin = (int) ((120 + 28 * mRow) * density);
            mRow = (mRow + 1) % ROWS;
            mLayer.addView(line, params);
            ObjectAnimator animator = ObjectAnimator.ofFloat(line, View.TRANSLATION_X, width, -width);
            animator.setDuration(DURATION_MS);
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // A finished or cancelled animator removes itself from mRunning and its line
                    // from the layer.
                    mRunning.remove(animation);
                    if (mLayer != null) mLayer.removeView(line);
                }
            });
            mRunning.add(animator);
            animator.start();
        }
    }

    public void pause() {
        for (ObjectAnimator animator : mRunning) animator.pause();
    }

    public void resume() {
        for (ObjectAnimator animator : mRunning) animator.resume();
    }

    public void destroy() {
        mPending.clear();
        // The loop runs over a copy because cancel fires onAnimationEnd, which removes the
        // animator from mRunning while the list is being walked.
        for (ObjectAnimator animator : new ArrayList<>(mRunning)) animator.cancel();
        mRunning.clear();
        if (mLayer != null && mLayer.getParent() != null) ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        mLayer = null;
    }
}
