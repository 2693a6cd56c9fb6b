/*
 * Stand-in for the Tencent LiteAV demo beauty module (not served): the beauty panel. There is no image
 * filter here: it keeps the beauty manager it was given and shows only a close control, which asks
 * the listener's onClose().
 */
package com.tencent.liteav.demo.beauty.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.liteav.beauty.TXBeautyManager;

public class BeautyPanel extends FrameLayout {

    /** The panel's callbacks. onClose() returns whether it handled the close. */
    public abstract static class OnBeautyListener {
        public abstract boolean onClose();
    }

    private TXBeautyManager beautyManager;
    private OnBeautyListener listener;

    public BeautyPanel(Context context) {
        this(context, null);
    }

    public BeautyPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextView close = new TextView(context);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 16, 24, 16);
        close.setOnClickListener(v -> {
            if (listener != null) listener.onClose();
        });
        addView(close, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
    }

    public void setBeautyManager(TXBeautyManager beautyManager) {
        this.beautyManager = beautyManager;
    }

    public void setOnBeautyListener(OnBeautyListener listener) {
        this.listener = listener;
    }

    public TXBeautyManager getBeautyManager() {
        return beautyManager;
    }
}
