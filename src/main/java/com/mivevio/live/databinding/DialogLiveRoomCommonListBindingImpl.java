/*
 * Builds the bottom-list binding by one walk over the inflated tree, placing views in four slots;
 * the root FrameLayout is kept in a private field, while the other three go to the base class.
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
public class DialogLiveRoomCommonListBindingImpl extends DialogLiveRoomCommonListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mPopView, 1);
        sViewsWithIds.put(R.id.tv_dialog_live_room_common_list_title, 2);
        // Three ids take slots 1 to 3; slot 0 is reserved for the root, which mapBindings finds
        // without an id entry.
        sViewsWithIds.put(R.id.rv_dialog_live_room_common_list_content, 3);
    }
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogLiveRoomCommonListBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLiveRoomCommonListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order is the base constructor's: mPopView slot 1, the list slot 3, the title
        // slot 2, so the list and title indices cross.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's layout tag has served its purpose once the slots are filled, so it is cleared
        // before setRootTag ties the binding to the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are tracked (zero local fields), so no change ever asks for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
