/*
 * Stand-in for Android-PickerView's option listener (com.bigkoo.pickerview, not served): told the
 * index of the option picked (one level here: options2 and options3 are 0).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
