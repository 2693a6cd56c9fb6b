/*
 * Stand-in for FlowLayout's tag adapter (com.zhy.view.flowlayout, not served): makes a view per
 * item of its list for a TagFlowLayout and hears which tags are selected; notifyDataChanged()
 * rebuilds the tags from the list as it is now.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.List;

public abstract class TagAdapter<T> {

    private final List<T> data;
    TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    public void notifyDataChanged() {
        if (layout != null) layout.showTags();
    }
}
