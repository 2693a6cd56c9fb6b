/*
 * Exposes the three views of the live-room layout as final fields and gives two ways to obtain a
 * binding: inflate builds the view tree and its binding together, and bind attaches a binding to a
 * tree that is already inflated. Every overload ends in a ViewDataBinding call with the layout id
 * R.layout.activity_live_room, and the overloads without a component pass DataBindingUtil's
 * default one.
 */
package com.mivevio.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.mivevio.live.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

/**
 * Binding for the activity_live_room layout: the video view under the pager of control pages.
 */
public abstract class ActivityLiveRoomBinding extends ViewDataBinding {
  @NonNull
  public final TXCloudVideoView anchorVideoView;

  @NonNull
  public final ConstraintLayout layoutLiveRoom;

  @NonNull
  public final ViewPager2 viewpagerActLiveRoom;

  /**
   * Each field is assigned here once and cannot change afterward.
   */
  protected ActivityLiveRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TXCloudVideoView anchorVideoView, ConstraintLayout layoutLiveRoom,
                                    ViewPager2 viewpagerActLiveRoom) {
    super(_bindingComponent, _root, _localFieldCount);
    this.anchorVideoView = anchorVideoView;
    this.layoutLiveRoom = layoutLiveRoom;
    this.viewpagerActLiveRoom = viewpagerActLiveRoom;
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the caller adds the view.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot,
                                                @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and no attaching, so the root view gets no layout parameters from a
   * container.
   */
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityLiveRoomBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
    return ViewDataBinding.<ActivityLiveRoomBinding>inflateInternal(inflater, R.layout.activity_live_room, null, false, component);
  }

  public static ActivityLiveRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityLiveRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an activity_live_room tree; the cast assumes the binding looked
    // up for that layout id is of this type.
    return (ActivityLiveRoomBinding)bind(component, view, R.layout.activity_live_room);
  }
}
