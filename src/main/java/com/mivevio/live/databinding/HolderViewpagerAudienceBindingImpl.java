/*
 * Concrete binding for holder_viewpager_audience. Its constructor has ViewDataBinding.mapBindings
 * walk the inflated tree once, filling a 31-slot array: slot 0 holds the root and slots 1 to 30
 * hold the views listed in sViewsWithIds. It then passes those slots to the parent constructor.
 * The layout declares no variables or observed fields, so the binding cycle only sets and clears a
 * dirty flag and writes no data into views.
 */
package com.mivevio.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.mivevio.live.R;

public class HolderViewpagerAudienceBindingImpl extends HolderViewpagerAudienceBinding {

    /**
     * Null because the layout includes no nested binding layouts, so mapBindings has none to
     * create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. For example, R.id.cl_info maps to 1, so
     * bindings[1] becomes clInfo. Slot 0 is reserved for the root, which has no entry here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cl_info, 1);
        sViewsWithIds.put(R.id.iv_live_room_auchor_avatar, 2);
        sViewsWithIds.put(R.id.cl_live, 3);
        sViewsWithIds.put(R.id.tv_live_room_auchor_name, 4);
        sViewsWithIds.put(R.id.tv_live_room_watch_count, 5);
        sViewsWithIds.put(R.id.iv_live_room_close, 6);
        sViewsWithIds.put(R.id.tv_live_room_label, 7);
        sViewsWithIds.put(R.id.tv_live_room_countdown_timer, 8);
        sViewsWithIds.put(R.id.v_live_room_watcher_avatar, 9);
        sViewsWithIds.put(R.id.tv_live_room_watcher_count_more, 10);
        sViewsWithIds.put(R.id.iv_live_room_big_turntable, 11);
        sViewsWithIds.put(R.id.iv_live_room_red_envelope, 12);
        sViewsWithIds.put(R.id.iv_live_room_fudai, 13);
        sViewsWithIds.put(R.id.iv_live_room_coupon, 14);
        sViewsWithIds.put(R.id.layout_frag_audience_broad, 15);
        sViewsWithIds.put(R.id.iv_frag_audience_broad_close, 16);
        sViewsWithIds.put(R.id.tv_frag_audience_broad_title, 17);
        sViewsWithIds.put(R.id.tv_frag_audience_broad_content, 18);
        sViewsWithIds.put(R.id.svga_imageview_live_room_gift, 19);
        sViewsWithIds.put(R.id.listview_live_room_comment, 20);
        sViewsWithIds.put(R.id.heart_layout, 21);
        sViewsWithIds.put(R.id.cardview_act_explain, 22);
        sViewsWithIds.put(R.id.iv_act_explain_goods, 23);
        sViewsWithIds.put(R.id.tv_act_explain_goods_price, 24);
        sViewsWithIds.put(R.id.tv_live_room_input, 25);
        sViewsWithIds.put(R.id.iv_live_room_gift, 26);
        sViewsWithIds.put(R.id.iv_live_room_goods, 27);
        sViewsWithIds.put(R.id.iv_live_room_comment, 28);
        sViewsWithIds.put(R.id.iv_live_room_audience, 29);
        sViewsWithIds.put(R.id.iv_live_room_share, 30);
    }
    /**
     * The root ConstraintLayout, kept only so its tag can be cleared; it is not exposed as a named
     * field.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public HolderViewpagerAudienceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 31 is the array size: the root in slot 0 plus 30 id-mapped views. Every index in
        // sViewsWithIds must stay below it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private HolderViewpagerAudienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields. Each cast index must match the sViewsWithIds slot for the
        // field in that position; for example, the fourth view argument, bindings[21], is
        // heart_layout for heartLayout.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.mivevio.live.widget.like.TCHeartLayout) bindings[21]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[16]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[28]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[30]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.ListView) bindings[20]
            , (com.opensource.svgaplayer.SVGAImageView) bindings[19]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[10]
            , (com.mivevio.live.view.coustomview.PileLayout) bindings[9]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on it, so the binding can
        // later be found from the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and schedules a rebind; because nothing is bound, that pass only
        // resets the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value with a single bit, the only flag this
                // binding uses.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value means invalidateAll has run since the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // There are no variables, so this stores nothing and returns true for any variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the same lock as invalidateAll is the whole binding pass;
            // afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
