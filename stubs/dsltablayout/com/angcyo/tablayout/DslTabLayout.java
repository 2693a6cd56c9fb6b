/*
 * Stand-in for DslTabLayout (com.angcyo.tablayout, not served): a horizontal LinearLayout whose
 * child views are the tabs. One tab is selected at a time (its view isSelected, the first by
 * default); a tap on a tab selects it and tells the tab listener (ViewPager2Delegate sets it).
 */
package com.angcyo.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class DslTabLayout extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }

    private int currentItemIndex = 0;
    private OnTabSelectedListener onTabSelectedListener;

    public DslTabLayout(Context context) {
        this(context, null);
    }

    public DslTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        child.setOnClickListener(v -> {
            int tab = indexOfChild(v);
            if (tab != currentItemIndex) {
                setCurrentItem(tab);
                if (onTabSelectedListener != null) onTabSelectedListener.onTabSelected(tab);
            }
        });
        setCurrentItem(currentItemIndex);
    }

    /** Selects the tab at index (no listener call). */
    public void setCurrentItem(int index) {
        currentItemIndex = index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        onTabSelectedListener = listener;
    }
}
