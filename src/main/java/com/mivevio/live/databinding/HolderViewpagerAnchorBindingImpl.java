/*
 * Builds the anchor page binding in one walk over the inflated tree, sorting fifteen views into
 * numbered slots; as the layout declares nothing to bind, the rest only tracks whether a pending
 * pass has run.
 */
package com.mivevio.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivevio.live.R;

/**
 * This layout declares no variables or expressions: the views are located once.
 */
public class HolderViewpagerAnchorBindingImpl extends HolderViewpagerAnchorBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers follow the ids' order here, 1 to 14; slot 0 is the root FrameLayout.
        sViewsWithIds.put(R.id.iv_trtcliveroom_back, 1);
        sViewsWithIds.put(R.id.layout_live_room_rtmp_path, 2);
        sViewsWithIds.put(R.id.push_type_title_text, 3);
        sViewsWithIds.put(R.id.tv_live_room_rtmp_path, 4);
        sViewsWithIds.put(R.id.btn_live_room_copy_rtmp_path, 5);
        sViewsWithIds.put(R.id.btn_live_room_pusher_rtmp_path, 6);
        sViewsWithIds.put(R.id.iv_trtcliveroom_beauty, 7);
        sViewsWithIds.put(R.id.iv_trtcliveroom_music, 8);
        sViewsWithIds.put(R.id.iv_trtcliveroom_mirror_image, 9);
        sViewsWithIds.put(R.id.iv_trtcliveroom_camera, 10);
        sViewsWithIds.put(R.id.switch_orientation, 11);
        sViewsWithIds.put(R.id.btn_trtcliveroom_start, 12);
        sViewsWithIds.put(R.id.beauty_panel_live_room, 13);
        sViewsWithIds.put(R.id.audio_panel_live_room, 14);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public HolderViewpagerAnchorBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the 14 id slots plus slot 0 for the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private HolderViewpagerAnchorBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the base class's alphabetical field order, so indices jump: the first
        // two are the panels in slots 14 and 13, then the copy, pusher and start buttons in slots
        // 5, 6 and 12; an index here must match the slot given to that id above.
        super(bindingComponent, root, 0
            , (com.tencent.liteav.audiosettingkit.AudioEffectPanel) bindings[14]
            , (com.tencent.liteav.demo.beauty.view.BeautyPanel) bindings[13]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[12]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Switch) bindings[11]
            , (android.widget.TextView) bindings[4]
            );
        // The root is kept privately, as the base class has no field for it; its mapping tag is
        // then cleared.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is set, so the pass it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 replaces the all-ones starting value; one bit suffices, as no variable needs
                // its own flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is declared, so any id is accepted and the value ignored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to apply, so a pass only resets the flags, after which hasPendingBindings
        // reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
