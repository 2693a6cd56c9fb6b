/*
 * Exposes fourteen views of the anchor page layout as final fields: two effect panels, three
 * buttons, five image views, a linear layout, two text views and a switch. A binding is obtained
 * by inflating holder_viewpager_anchor, with or without a parent, or by binding a tree that
 * already exists; every path ends in ViewDataBinding with that layout id, and the component-free
 * overloads supply DataBindingUtil's default component.
 */
package com.mivevio.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.mivevio.live.R;
import com.tencent.liteav.audiosettingkit.AudioEffectPanel;
import com.tencent.liteav.demo.beauty.view.BeautyPanel;

/**
 * Binding for the holder_viewpager_anchor layout: the anchor's controls before and during the push.
 */
public abstract class HolderViewpagerAnchorBinding extends ViewDataBinding {
  /**
   * The audio-effect and beauty panels are library views from the imported kits, typed here so
   * callers reach their own methods without casting.
   */
  @NonNull
  public final AudioEffectPanel audioPanelLiveRoom;

  @NonNull
  public final BeautyPanel beautyPanelLiveRoom;

  @NonNull
  public final Button btnLiveRoomCopyRtmpPath;

  @NonNull
  public final Button btnLiveRoomPusherRtmpPath;

  @NonNull
  public final Button btnTrtcliveroomStart;

  @NonNull
  public final ImageView ivTrtcliveroomBack;

  @NonNull
  public final ImageView ivTrtcliveroomBeauty;

  @NonNull
  public final ImageView ivTrtcliveroomCamera;

  @NonNull
  public final ImageView ivTrtcliveroomMirrorImage;

  @NonNull
  public final ImageView ivTrtcliveroomMusic;

  @NonNull
  public final LinearLayout layoutLiveRoomRtmpPath;

  @NonNull
  public final TextView pushTypeTitleText;

  /**
   * The platform android.widget.Switch, not an AppCompat or Material switch.
   */
  @NonNull
  public final Switch switchOrientation;

  @NonNull
  public final TextView tvLiveRoomRtmpPath;

  /**
   * Parameters come in the order of the fields, alphabetical by name, and each one is assigned
   * once to its field.
   */
  protected HolderViewpagerAnchorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AudioEffectPanel audioPanelLiveRoom, BeautyPanel beautyPanelLiveRoom, Button
      btnLiveRoomCopyRtmpPath, Button btnLiveRoomPusherRtmpPath, Button btnTrtcliveroomStart,
      ImageView ivTrtcliveroomBack, ImageView ivTrtcliveroomBeauty, ImageView ivTrtcliveroomCamera,
      ImageView ivTrtcliveroomMirrorImage, ImageView ivTrtcliveroomMusic, LinearLayout
      layoutLiveRoomRtmpPath, TextView pushTypeTitleText, Switch switchOrientation, TextView
      tvLiveRoomRtmpPath) {
    super(_bindingComponent, _root, _localFieldCount);
    this.audioPanelLiveRoom = audioPanelLiveRoom;
    this.beautyPanelLiveRoom = beautyPanelLiveRoom;
    this.btnLiveRoomCopyRtmpPath = btnLiveRoomCopyRtmpPath;
    this.btnLiveRoomPusherRtmpPath = btnLiveRoomPusherRtmpPath;
    this.btnTrtcliveroomStart = btnTrtcliveroomStart;
    this.ivTrtcliveroomBack = ivTrtcliveroomBack;
    this.ivTrtcliveroomBeauty = ivTrtcliveroomBeauty;
    this.ivTrtcliveroomCamera = ivTrtcliveroomCamera;
    this.ivTrtcliveroomMirrorImage = ivTrtcliveroomMirrorImage;
    this.ivTrtcliveroomMusic = ivTrtcliveroomMusic;
    this.layoutLiveRoomRtmpPath = layoutLiveRoomRtmpPath;
    this.pushTypeTitleText = pushTypeTitleText;
    this.switchOrientation = switchOrientation;
    this.tvLiveRoomRtmpPath = tvLiveRoomRtmpPath;
  }

  /**
   * root supplies the layout parameters for the inflated root; attachToRoot decides whether the
   * tree is also added to it.
   */
  @NonNull
  public static HolderViewpagerAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderViewpagerAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, which picks the binding by the layout id;
    // the type argument only fixes the static result type.
    return ViewDataBinding.<HolderViewpagerAnchorBinding>inflateInternal(inflater, R.layout.holder_viewpager_anchor, root, attachToRoot, component);
  }

  @NonNull
  public static HolderViewpagerAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the inflated root gets no container layout parameters until it is added
    // somewhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderViewpagerAnchorBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<HolderViewpagerAnchorBinding>inflateInternal(inflater, R.layout.holder_viewpager_anchor, null, false, component);
  }

  public static HolderViewpagerAnchorBinding bind(@NonNull View view) {
    // Attaches a binding to an existing tree whose root came from holder_viewpager_anchor.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderViewpagerAnchorBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the lookup by layout id returning this type, so view must be that
    // layout's root.
    return (HolderViewpagerAnchorBinding)bind(component, view, R.layout.holder_viewpager_anchor);
  }
}
