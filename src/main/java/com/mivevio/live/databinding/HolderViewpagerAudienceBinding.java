/*
 * Gives typed, final references to each view with an id in the holder_viewpager_audience layout,
 * so callers can reach the live-room audience views without findViewById. The inflate overloads
 * build the view tree from that layout. The bind overloads wrap a view already built from it. Both
 * routes go through ViewDataBinding, which creates the concrete subclass and hands the views to
 * the constructor here. The overloads without a component argument fetch DataBindingUtil's default
 * component and delegate to the deprecated overloads that take one. Every field is assigned once
 * during construction and never reassigned.
 */
package com.mivevio.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.opensource.svgaplayer.SVGAImageView;
import com.mivevio.live.R;
import com.mivevio.live.view.coustomview.PileLayout;
import com.mivevio.live.widget.like.TCHeartLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Abstract, so instances come only from the inflate and bind methods, which return a concrete
 * subclass that passes in the views it found.
 */
public abstract class HolderViewpagerAudienceBinding extends ViewDataBinding {
  /**
   * Each field below is final and marked non-null, and the constructor assigns it once from the
   * view the subclass found for the matching id.
   */
  @NonNull
  public final CardView cardviewActExplain;

  @NonNull
  public final ConstraintLayout clInfo;

  @NonNull
  public final ConstraintLayout clLive;

  @NonNull
  public final TCHeartLayout heartLayout;

  @NonNull
  public final ImageView ivActExplainGoods;

  @NonNull
  public final ImageView ivFragAudienceBroadClose;

  @NonNull
  public final CircleImageView ivLiveRoomAuchorAvatar;

  @NonNull
  public final ImageView ivLiveRoomAudience;

  @NonNull
  public final ImageView ivLiveRoomBigTurntable;

  @NonNull
  public final ImageView ivLiveRoomClose;

  @NonNull
  public final ImageView ivLiveRoomComment;

  @NonNull
  public final ImageView ivLiveRoomCoupon;

  @NonNull
  public final ImageView ivLiveRoomFudai;

  @NonNull
  public final ImageView ivLiveRoomGift;

  @NonNull
  public final ImageView ivLiveRoomGoods;

  @NonNull
  public final ImageView ivLiveRoomRedEnvelope;

  @NonNull
  public final ImageView ivLiveRoomShare;

  @NonNull
  public final ConstraintLayout layoutFragAudienceBroad;

  @NonNull
  public final ListView listviewLiveRoomComment;

  @NonNull
  public final SVGAImageView svgaImageviewLiveRoomGift;

  @NonNull
  public final TextView tvActExplainGoodsPrice;

  @NonNull
  public final TextView tvFragAudienceBroadContent;

  @NonNull
  public final TextView tvFragAudienceBroadTitle;

  @NonNull
  public final TextView tvLiveRoomAuchorName;

  @NonNull
  public final TextView tvLiveRoomCountdownTimer;

  @NonNull
  public final TextView tvLiveRoomInput;

  @NonNull
  public final TextView tvLiveRoomLabel;

  @NonNull
  public final TextView tvLiveRoomWatchCount;

  @NonNull
  public final TextView tvLiveRoomWatcherCountMore;

  @NonNull
  public final PileLayout vLiveRoomWatcherAvatar;

  /**
   * Parameter order is the contract with the subclass, which passes views by position. Twelve
   * parameters are ImageView and nine are TextView, so swapping two of the same type would still
   * compile and would silently wire the wrong view to a field.
   */
  protected HolderViewpagerAudienceBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CardView cardviewActExplain, ConstraintLayout clInfo, ConstraintLayout clLive,
                                           TCHeartLayout heartLayout, ImageView ivActExplainGoods,
                                           ImageView ivFragAudienceBroadClose, CircleImageView ivLiveRoomAuchorAvatar,
                                           ImageView ivLiveRoomAudience, ImageView ivLiveRoomBigTurntable,
                                           ImageView ivLiveRoomClose, ImageView ivLiveRoomComment,
                                           ImageView ivLiveRoomCoupon, ImageView ivLiveRoomFudai,
                                           ImageView ivLiveRoomGift, ImageView ivLiveRoomGoods,
                                           ImageView ivLiveRoomRedEnvelope, ImageView ivLiveRoomShare,
                                           ConstraintLayout layoutFragAudienceBroad, ListView listviewLiveRoomComment,
                                           SVGAImageView svgaImageviewLiveRoomGift, TextView tvActExplainGoodsPrice,
                                           TextView tvFragAudienceBroadContent, TextView tvFragAudienceBroadTitle,
                                           TextView tvLiveRoomAuchorName, TextView tvLiveRoomCountdownTimer,
                                           TextView tvLiveRoomInput, TextView tvLiveRoomLabel,
                                           TextView tvLiveRoomWatchCount, TextView tvLiveRoomWatcherCountMore,
                                           PileLayout vLiveRoomWatcherAvatar) {
    // The base constructor must run first. _localFieldCount sizes the base class's tracking of
    // observed fields; the assignments after it only store references.
    super(_bindingComponent, _root, _localFieldCount);
    this.cardviewActExplain = cardviewActExplain;
    this.clInfo = clInfo;
    this.clLive = clLive;
    this.heartLayout = heartLayout;
    this.ivActExplainGoods = ivActExplainGoods;
    this.ivFragAudienceBroadClose = ivFragAudienceBroadClose;
    this.ivLiveRoomAuchorAvatar = ivLiveRoomAuchorAvatar;
    this.ivLiveRoomAudience = ivLiveRoomAudience;
    this.ivLiveRoomBigTurntable = ivLiveRoomBigTurntable;
    this.ivLiveRoomClose = ivLiveRoomClose;
    this.ivLiveRoomComment = ivLiveRoomComment;
    this.ivLiveRoomCoupon = ivLiveRoomCoupon;
    this.ivLiveRoomFudai = ivLiveRoomFudai;
    this.ivLiveRoomGift = ivLiveRoomGift;
    this.ivLiveRoomGoods = ivLiveRoomGoods;
    this.ivLiveRoomRedEnvelope = ivLiveRoomRedEnvelope;
    this.ivLiveRoomShare = ivLiveRoomShare;
    this.layoutFragAudienceBroad = layoutFragAudienceBroad;
    this.listviewLiveRoomComment = listviewLiveRoomComment;
    this.svgaImageviewLiveRoomGift = svgaImageviewLiveRoomGift;
    this.tvActExplainGoodsPrice = tvActExplainGoodsPrice;
    this.tvFragAudienceBroadContent = tvFragAudienceBroadContent;
    this.tvFragAudienceBroadTitle = tvFragAudienceBroadTitle;
    this.tvLiveRoomAuchorName = tvLiveRoomAuchorName;
    this.tvLiveRoomCountdownTimer = tvLiveRoomCountdownTimer;
    this.tvLiveRoomInput = tvLiveRoomInput;
    this.tvLiveRoomLabel = tvLiveRoomLabel;
    this.tvLiveRoomWatchCount = tvLiveRoomWatchCount;
    this.tvLiveRoomWatcherCountMore = tvLiveRoomWatcherCountMore;
    this.vLiveRoomWatcherAvatar = vLiveRoomWatcherAvatar;
  }

  @NonNull
  public static HolderViewpagerAudienceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflates into root's context. With attachToRoot true the inflated tree is added to root;
    // with root null, no parent layout params are applied to the top view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderViewpagerAudienceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup root, boolean attachToRoot,
                                                       @Nullable Object component) {
    // inflateInternal inflates R.layout.holder_viewpager_audience and returns the binding built
    // for that layout; the type argument fixes the return type to this class.
    return ViewDataBinding.<HolderViewpagerAudienceBinding>inflateInternal(inflater, R.layout.holder_viewpager_audience, root, attachToRoot, component);
  }

  @NonNull
  public static HolderViewpagerAudienceBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the result is detached and the caller must add its root to a
    // view hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static HolderViewpagerAudienceBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable Object component) {
    // A null root with attachToRoot false means the layout's top-level layout params are not
    // resolved against any parent container.
    return ViewDataBinding.<HolderViewpagerAudienceBinding>inflateInternal(inflater, R.layout.holder_viewpager_audience, null, false, component);
  }

  public static HolderViewpagerAudienceBinding bind(@NonNull View view) {
    // Wraps a view already inflated from holder_viewpager_audience, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static HolderViewpagerAudienceBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind receives the layout id to choose the binding class to build; the cast assumes
    // the view belongs to holder_viewpager_audience.
    return (HolderViewpagerAudienceBinding)bind(component, view, R.layout.holder_viewpager_audience);
  }
}
