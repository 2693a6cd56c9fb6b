/*
 * Maps this module's four layout resources to their binding classes and back. getDataBinder turns
 * a resource id into a local index through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag
 * against the one tag that layout accepts, and constructs the matching binding. getLayoutId runs
 * the reverse path, from tag string to resource id, through InnerLayoutIdLookup.
 * collectDependencies lists two further mappers for the data binding runtime, and
 * convertBrIdToString names binding variable ids.
 */
package com.mivevio.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.mivevio.live.databinding.ActivityLiveRoomBindingImpl;
import com.mivevio.live.databinding.DialogLiveRoomCommonListBindingImpl;
import com.mivevio.live.databinding.HolderViewpagerAnchorBindingImpl;
import com.mivevio.live.databinding.HolderViewpagerAudienceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYLIVEROOM = 1;

  private static final int LAYOUT_DIALOGLIVEROOMCOMMONLIST = 2;

  private static final int LAYOUT_HOLDERVIEWPAGERANCHOR = 3;

  private static final int LAYOUT_HOLDERVIEWPAGERAUDIENCE = 4;

  /**
   * Maps a resource id to a local index from 1 to 4. SparseIntArray.get returns 0 for an id that
   * was never put here, which is why 0 is never used as a local index.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_live_room, LAYOUT_ACTIVITYLIVEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_live_room_common_list, LAYOUT_DIALOGLIVEROOMCOMMONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_viewpager_anchor, LAYOUT_HOLDERVIEWPAGERANCHOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.holder_viewpager_audience, LAYOUT_HOLDERVIEWPAGERAUDIENCE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout from outside this module yields 0, so the tag checks are skipped and the method
    // ends in null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Each layout accepts exactly one tag string, "layout/<name>_0". A view with no tag throws
      // RuntimeException and any other tag throws IllegalArgumentException, so a view inflated
      // from a different layout is never bound.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYLIVEROOM: {
          if ("layout/activity_live_room_0".equals(tag)) {
            return new ActivityLiveRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_room is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLIVEROOMCOMMONLIST: {
          if ("layout/dialog_live_room_common_list_0".equals(tag)) {
            return new DialogLiveRoomCommonListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_live_room_common_list is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIEWPAGERANCHOR: {
          if ("layout/holder_viewpager_anchor_0".equals(tag)) {
            return new HolderViewpagerAnchorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_viewpager_anchor is invalid. Received: " + tag);
        }
        case  LAYOUT_HOLDERVIEWPAGERAUDIENCE: {
          if ("layout/holder_viewpager_audience_0".equals(tag)) {
            return new HolderViewpagerAudienceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for holder_viewpager_audience is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout the first view must still carry a tag, but no case is listed, so this
    // path returns null once the check passes.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same not-found value the id lookup uses. For example,
    // "layout/holder_viewpager_anchor_0" returns R.layout.holder_viewpager_anchor.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is present, and SparseArray.get returns null for any other id.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Both mappers are created anew on each call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }

  /**
   * Each table sits in its own nested class, so it is built when it is first read rather than when
   * the outer class loads.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/activity_live_room_0", R.layout.activity_live_room);
      sKeys.put("layout/dialog_live_room_common_list_0", R.layout.dialog_live_room_common_list);
      sKeys.put("layout/holder_viewpager_anchor_0", R.layout.holder_viewpager_anchor);
      sKeys.put("layout/holder_viewpager_audience_0", R.layout.holder_viewpager_audience);
    }
  }
}
