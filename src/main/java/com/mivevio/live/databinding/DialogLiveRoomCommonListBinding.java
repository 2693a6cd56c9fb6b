/*
 * Exposes the bottom popup's container, title and list views as final fields, and resolves a
 * binding for dialog_live_room_common_list either by inflating the layout or by binding a tree
 * already inflated. Overloads without a component forward to the ones that take one, passing
 * DataBindingUtil's default component.
 */
package com.mivevio.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.mivevio.live.R;

/**
 * Binding for the dialog_live_room_common_list layout: a titled list in a bottom popup.
 */
public abstract class DialogLiveRoomCommonListBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout mPopView;

  @NonNull
  public final RecyclerView rvDialogLiveRoomCommonListContent;

  @NonNull
  public final TextView tvDialogLiveRoomCommonListTitle;

  /**
   * The three views arrive already located and cast; the layout's root FrameLayout has no field in
   * this class.
   */
  protected DialogLiveRoomCommonListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout mPopView, RecyclerView rvDialogLiveRoomCommonListContent, TextView
      tvDialogLiveRoomCommonListTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mPopView = mPopView;
    this.rvDialogLiveRoomCommonListContent = rvDialogLiveRoomCommonListContent;
    this.tvDialogLiveRoomCommonListTitle = tvDialogLiveRoomCommonListTitle;
  }

  /**
   * A null root is allowed; then there is no parent to attach to and the inflated root takes no
   * layout parameters from a container.
   */
  @NonNull
  public static DialogLiveRoomCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveRoomCommonListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveRoomCommonListBinding>inflateInternal(inflater, R.layout.dialog_live_room_common_list, root, attachToRoot, component);
  }

  /**
   * Same as passing a null root with attachToRoot false.
   */
  @NonNull
  public static DialogLiveRoomCommonListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLiveRoomCommonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogLiveRoomCommonListBinding>inflateInternal(inflater, R.layout.dialog_live_room_common_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout; each call hands the view to DataBindingUtil
   * again with this layout id.
   */
  public static DialogLiveRoomCommonListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLiveRoomCommonListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is that layout's root, since the binding is looked up by the
    // layout id, not by the view.
    return (DialogLiveRoomCommonListBinding)bind(component, view, R.layout.dialog_live_room_common_list);
  }
}
