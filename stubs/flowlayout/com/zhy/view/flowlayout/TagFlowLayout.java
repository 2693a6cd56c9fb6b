/*
 * Stand-in for TagFlowLayout (com.zhy.view.flowlayout, not served): a FlowLayout of the adapter's tag
 * views. A tap on a tag toggles its selection (the view's isSelected, and the adapter's
 * onSelected/unSelected), within the max select count (below 0: no limit; with 1, the new tag
 * replaces the old one), then tells the tag click listener.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter adapter;
    private int maxSelectCount = -1;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.layout = this;
        selected.clear();
        showTags();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        onTagClickListener = listener;
    }

    @SuppressWarnings("unchecked")
    void showTags() {
        removeAllViews();
        // Selections at positions the new list still holds are kept here, while the library clears
        // all selections when the adapter's data changes.
        selected.removeIf(position -> position >= adapter.getCount());
        for (int i = 0; i < adapter.getCount(); i++) {
            View view = adapter.getView(this, i, adapter.getItem(i));
            // Each adapter view is added directly as a child, so getChildAt(position) and the view
            // handed to the tag click listener are the adapter's own view. The library instead
            // wraps each tag in a TagView container.
            addView(view);
            int position = i;
            view.setOnClickListener(v -> onTagTap(position));
            if (selected.contains(i)) {
                view.setSelected(true);
                adapter.onSelected(i, view);
            }
        }
    }

    private void onTagTap(int position) {
        View view = getChildAt(position);
        if (selected.contains(position)) {
            setTagSelected(position, false);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            setTagSelected(selected.iterator().next(), false);
            setTagSelected(position, true);
        } else if (maxSelectCount < 0 || selected.size() < maxSelectCount) {
            setTagSelected(position, true);
        }
        if (onTagClickListener != null) onTagClickListener.onTagClick(view, position, this);
    }

    @SuppressWarnings("unchecked")
    private void setTagSelected(int position, boolean select) {
        View view = getChildAt(position);
        view.setSelected(select);
        if (select) {
            selected.add(position);
            adapter.onSelected(position, view);
        } else {
            selected.remove(position);
            adapter.unSelected(position, view);
        }
    }
}
