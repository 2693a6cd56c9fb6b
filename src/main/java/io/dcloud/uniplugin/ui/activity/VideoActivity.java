/*
 * Shows a vertical, swipe-paged list of short videos passed in as JSON, and plays one at a time
 * with a single shared player. Swiping to a page moves the player into that page, starts it, and
 * asks the view model for that video's details. The view model's callback fills in the like,
 * comment, avatar and follow views, and also fills the comment popup's list. mCurrentId ties the
 * parts together: clicks and replies all act on it, and replies for any other id are dropped.
 * Preloading is paused while the pager is moving and resumed when it stops.
 */
package io.dcloud.uniplugin.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dueeeke.videocontroller.component.VodControlView;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.AbstractPlayer;
import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.dueeeke.videoplayer.util.L;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import com.mivevio.anchor.ImmersionBarTool;
import io.dcloud.uniplugin.MiniVideoCommonPopWindow;
import io.dcloud.uniplugin.MiniVideoCommonSharePopWindow;
import io.dcloud.uniplugin.NNBoolBlock;
import io.dcloud.uniplugin.bean.MiniVideoCommonDataBean;
import io.dcloud.uniplugin.bean.MiniVideoInfoDataBean;
import io.dcloud.uniplugin.bean.MyVideoBean;
import com.mivevio.live.util.cache.PreloadManager;
import com.mivevio.live.view.coustomview.TikTokController;
import com.mivevio.live.view.coustomview.TikTokRenderViewFactory;
import com.mivevio.live.view.coustomview.TikTokView;
import com.mivevio.live.view.coustomview.VerticalViewPager;
import com.mivevio.live.ui.adapter.Tiktok2Adapter;
import io.dcloud.uniplugin.ui.VideoViewModel;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import uni.dcloud.io.uniplugin_module.R;

public class VideoActivity extends Activity {

    /**
     * Intent extra keys used by start and read back in initView; the list extra is a JSON string,
     * not parcelled beans.
     */
    public static final String KEY_VIDEO_LIST = "VideoList";
    public static final String KEY_VIDEO_INDEX = "VideoIndex";

    private VerticalViewPager  mViewPager;
    private Tiktok2Adapter mTiktok2Adapter;
    private VideoView<AbstractPlayer> mVideoView;
    private TikTokController mController;
    private List<MyVideoBean> mVideoList;
    /**
     * Page that currently holds the player; it also picks the nickname used when sharing.
     */
    private int mCurrentPosition = 0;
    /**
     * Starting page read from the intent; it is used only while setting up the first page.
     */
    private int            mVideoIndex = 0;

    private PreloadManager mPreloadManager;

    FrameLayout mRootLayout;
    private CircleImageView mIvLike;
    private CircleImageView mIvComment;
    private CircleImageView mIvShare;

    TextView mTv_like_num_text;
    TextView mTv_comment_num_text;

    /** 回复评论  分享浮层*/
    private MiniVideoCommonPopWindow mWindow;
    private MiniVideoCommonSharePopWindow mSharePopWindow;

    /** 用户信息*/
    CircleImageView mAnchorCircleImageView;
    ImageView mFollowImageView;

    /** current video data info*/
    String mMember_id;
    String mCurrentId;
    /**
     * Last detail reply accepted for mCurrentId; it stays null until the first reply, and until
     * then the like and share clicks do nothing.
     */
    MiniVideoInfoDataBean.DatasDTO.InfoDTO mCurrentVideoInfo;

    private VideoViewModel mViewModel;

    /**
     * Both extras must match what initView expects: a JSON array that MyVideoBean entries parse
     * from, and an index inside that array.
     */
    public static void start(Context context, int index, String videoListJson) {
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra(KEY_VIDEO_INDEX, index);
        i.putExtra(KEY_VIDEO_LIST, videoListJson);
        context.startActivity(i);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initStatusBar();

        setContentView(R.layout.activity_tiktok2_audience);

        mRootLayout = findViewById(R.id.activity_tiktok);
        mIvLike = findViewById(R.id.iv_like);
        mIvComment = findViewById(R.id.iv_comment);
        mIvShare = findViewById(R.id.iv_share);

        mTv_like_num_text = findViewById(R.id.tv_like_num);
        mTv_comment_num_text = findViewById(R.id.tv_comment_num);

        mAnchorCircleImageView = findViewById(R.id.iv_user);
        mFollowImageView = findViewById(R.id.follow_imageview);

        // The view model is read when the click happens, not when the listener is set, so creating
        // it later in onCreate is fine.
        mFollowImageView.setOnClickListener(v -> {
            // Disabled until the request calls back, so repeated taps can't send several follow or
            // unfollow requests; the button is enabled again on success or failure.
            v.setEnabled(false);

            // The selected state stands for "already following": unfollow when selected, follow
            // otherwise. The state flips only if the request succeeds.
            if (mFollowImageView.isSelected()) {
                mViewModel.unFollowAnchor(mMember_id, new NNBoolBlock() {
                    @Override
                    public void block(Boolean isSuccess) {
                        if(isSuccess) {
                            mFollowImageView.setSelected(false);
                        }

                        v.setEnabled(true);
                    }
                });
            } else {
                mViewModel.followAnchor(mMember_id, new NNBoolBlock() {
                    @Override
                    public void block(Boolean isSuccess) {
                        if (isSuccess) {
                            mFollowImageView.setSelected(true);
                        }

                        v.setEnabled(true);
                    }
                });
            }
        });

        mViewModel = new VideoViewModel();

        // Like and comment actions only report that they are done, so each one fetches the details
        // again to refresh the counters. A new comment also reloads page one of the comments.
        mViewModel.mCallback = new VideoViewModel.VideoViewModelCallback() {
            @Override
            public void onLikeVideoLike(boolean isLike) {
                mViewModel.getVideoInfo(AppDataUtil.getToken(), mCurrentId);
            }

            @Override
            public void onCommentVideo() {
                mViewModel.getVideoInfo(AppDataUtil.getToken(), mCurrentId);
                mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentId, true);
            }

            @Override
            public void onGetVideoInfo(MiniVideoInfoDataBean.DatasDTO.InfoDTO info) {
                // Drops replies for a video that is no longer current. For example, after swiping
                // from A to B, a late reply for A meets mCurrentId "B" and is ignored.
                if (mCurrentId != null && !mCurrentId.equals(info.id)) {
                    return;
                }
                mCurrentVideoInfo = info;
                mCurrentId = info.id;

                // View changes are posted to the root view's queue, so they run on the UI thread
                // whatever thread delivers the callback.
                mRootLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        // is_like equal to 1 shows the liked icon; any other value shows the
                        // unliked one.
                        mIvLike.setImageDrawable(getResources().getDrawable(1 == info.is_like ? R.drawable.ic_liked : R.drawable.ic_home_unlike));

                        String nums = info.likes_num;
                        mTv_like_num_text.setText(info.likes_num);

                        String commentNums = info.comment_num;
                        // A count of exactly "0" is swapped for a fixed text label; any other
                        // count string is shown as it is.
                        if ("0".equals(commentNums)) {
                            commentNums = "评论";
                        }
                        mTv_comment_num_text.setText(commentNums);

                        Glide.with(VideoActivity.this).load(info.member_avatar).into(mAnchorCircleImageView);
                        mFollowImageView.setSelected(1 == info.is_follow);
                    }
                });
            }

            @Override
            public void onGetCommondData(int page, MiniVideoCommonDataBean.DatasDTO datas) {
                // Page 1 means a refresh, so the popup's list is cleared first; later pages are
                // added after the rows already there.
                if (1 == page) {
                    mWindow.mDataSourceArr.clear();
                }
                mWindow.mDataSourceArr.addAll(datas.list);
                mIvLike.post(new Runnable() {
                    @Override
                    public void run() {
                        mWindow.mAdapter.setList(mWindow.mDataSourceArr);;
                        mWindow.mLayout.finishRefresh();
                        mWindow.mLayout.finishLoadMore();

                        // Tells the refresh layout whether load-more may fire again, based on the
                        // server's hasmore flag.
                        if(datas.paged.hasmore) {
                            mWindow.mLayout.resetNoMoreData();
                        } else {
                            mWindow.mLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
            }
        };

        initView(savedInstanceState);
    }

    private void initStatusBar() {
        ImmersionBarTool.fullScreen(this);
    }

    private void initView(Bundle savedInstanceState) {
        // If the index extra is missing it falls back to 0; the list must not be empty, or the get
        // call below throws.
        mVideoIndex = getIntent().getIntExtra(KEY_VIDEO_INDEX, 0);
        mVideoList = new ArrayList<>();
        List<MyVideoBean> videoList = AppJsonUtil.parseStringToList(getIntent().getStringExtra(KEY_VIDEO_LIST), MyVideoBean.class);
        mVideoList.addAll(videoList);

        mCurrentId = mVideoList.get(mVideoIndex).getId();

        // Sets the global player config to use the ExoPlayer-based factory; this must happen
        // before the VideoView is created in initVideoView.
        VideoViewManager.setConfig(VideoViewConfig.newBuilder().setPlayerFactory(ExoMediaPlayerFactory.create()).build());
        mPreloadManager = PreloadManager.getInstance(this);
        initViewPager();
        initVideoView();
        initListener();

        // Playback is posted so that it runs after the pager has laid out its pages; startPlay
        // finds its target only among child views that already exist.
        mViewPager.setCurrentItem(mVideoIndex);
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                startPlay(mVideoIndex);
            }
        });
    }

    private void initListener() {
        mIvLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The like state isn't known until the first detail reply arrives, so the click
                // does nothing before that.
                if (mCurrentVideoInfo == null) {
                    return;
                }
                if (mCurrentVideoInfo.is_like == 0) {
                    mViewModel.likeVideo(AppDataUtil.getToken(), mCurrentId);
                } else {
                    mViewModel.cancelLikeVideo(AppDataUtil.getToken(), mCurrentId);
                }

            }
        });

        mIvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The popup and its listeners are made once and reused. Because the listeners read
                // mCurrentId when they run, they follow whichever video is current.
                if (mWindow == null) {
                    mWindow = new MiniVideoCommonPopWindow(VideoActivity.this);
                    mWindow.mLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentId, true);
                        }
                    });

                    mWindow.mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentId, false);
                        }
                    });

                    mWindow.mCommentCallback = new MiniVideoCommonPopWindow.MiniVideoCommonPopWindowCommentCallback() {
                        @Override
                        public void onSend(String text) {
                            mViewModel.commentMiniVideo(AppDataUtil.getToken(), mCurrentId, text);
                        }
                    };
                }

                mWindow.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
                // Each time the popup opens it reloads from page one (the true flag), which clears
                // any list left over from an earlier video.
                mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentId, true);
            }
        });

        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mSharePopWindow == null) {
                    mSharePopWindow = new MiniVideoCommonSharePopWindow(VideoActivity.this);
                    mSharePopWindow.mOnClickListener = new MiniVideoCommonSharePopWindow.OnClickListener() {
                        @Override
                        public void onClick(int i) {
                            // Title and link come from the loaded details and the nickname from
                            // the list entry. With no details loaded yet, a tap does nothing.
                            if (mCurrentVideoInfo == null) {
                                return;
                            }
                            String title = mCurrentVideoInfo.title;
                            String sharePageUrl = mCurrentVideoInfo.video_url;
                            String descText = mVideoList.get(mCurrentPosition).getNickname();

                            // The share tool lives in the host app, so it is looked up by reflection
                            try {
                                // The class is looked up by name at run time and its share method
                                // is found by its four parameter types; i is the option picked in
                                // the popup.
                                String className = "com.mivevio.live.util.WXShareTool";
                                Class<?> shareToolClazz = Class.forName(className);
                                Method method = shareToolClazz.getMethod("share", String.class,String.class,String.class,int.class);
                                method.invoke(shareToolClazz, title, descText, sharePageUrl, i);

                            } catch (ClassNotFoundException e) {
                                // Any reflection failure is only printed; the popup stays as it is
                                // and the user sees nothing.
                                e.printStackTrace();
                            } catch (NoSuchMethodException e) {
                                e.printStackTrace();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InvocationTargetException e) {
                                e.printStackTrace();
                            }
                        }
                    };
                }
                mSharePopWindow.showAtLocation(mRootLayout, Gravity.BOTTOM, 0, 0);
            }
        });
    }

    private void initVideoView() {
        mVideoView = new VideoView<>(this);
        // A single looping player is shared by all pages; startPlay moves it from page to page.
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // Besides the normal hide, it makes the current page's cover view clickable again. The
        // weak reference avoids keeping a page view alive after the pager drops it.
        mController = new TikTokController(this) {
            @Override
            public void hide() {
                super.hide();
                if (mTikTokViewRef != null) {
                    TikTokView tikTokView = mTikTokViewRef.get();
                    if (tikTokView != null) {
                        tikTokView.setClickable(true);
                    }
                }
            }
        };
        VodControlView vodControlView = new VodControlView(this);
        mController.addControlComponent(vodControlView);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = findViewById(R.id.vvp);
        // Keeps up to four pages on each side as live child views, so startPlay can usually find
        // the selected page among the pager's children.
        mViewPager.setOffscreenPageLimit(4);
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(ViewPager.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            // mCurItem is the page held when a drag starts. mIsReverseScroll records whether the
            // drag is heading to an earlier page, and that direction is passed to the preload
            // manager.
            private int     mCurItem = 0;
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // If the drag is reported at a lower position, it is going backwards. For example,
                // dragging down from page 3 reports position 2, and 2 < 3 sets reverse to true.
                if (position == mCurItem) {
                    return;
                }
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                // Skips the call when the page is reselected, for example the starting page set in
                // initView, which startPlay already handles.
                if (position == mCurrentPosition) return;
                mCurrentPosition = position;
                startPlay(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

                if (state == VerticalViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }

                //切换完成或者是滑动取消
                if (state == VerticalViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Matches the position against each view holder's mPosition, not the child index, because the
     * pager's child order doesn't follow page order. If no child matches, nothing plays and the
     * current ids stay unchanged.
     */
    private void startPlay(int position) {
        //释放掉之前的视频
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition != position) continue;
            // The player is released and taken out of its old page before it is attached to the
            // new one, since a view can have only one parent.
            mVideoView.release();
            removeViewFormParent(mVideoView);

            MyVideoBean videoBean = mVideoList.get(position);
            // The preload manager supplies the URL to play, which may point to its cached copy
            // instead of the raw video_url.
            String playUrl = mPreloadManager.getPlayUrl(videoBean.getVideo_url());

            L.i("startPlay: " +
                    "position: " + position + "  url: " + playUrl);
            mVideoView.setUrl(playUrl);
            // The page's cover view becomes a control component, so it follows the player's state;
            // the reference kept just below lets hide reach the same view.
            mController.addControlComponent(viewHolder.mTikTokView, true);
            mTikTokViewRef = new WeakReference<>(viewHolder.mTikTokView);
            // Inserted at index 0, so the player sits under the page's other child views.
            viewHolder.mPlayerContainer.addView(mVideoView, 0);
            mVideoView.start();

            mCurrentPosition = position;

            mMember_id = videoBean.getMember_id();
            mCurrentId = videoBean.getId();

            // Requests details for the new video; the reply sets the like, comment, avatar and
            // follow views through onGetVideoInfo.
            mViewModel.getVideoInfo(AppDataUtil.getToken(), mCurrentId);
            break;
        }

    }

    WeakReference<TikTokView> mTikTokViewRef = null;

    @Override
    protected void onResume() {
        super.onResume();
        // Pausing and resuming follow the activity's visibility. onDestroy also releases the
        // player and drops every preload task, so no download outlives this screen.
        mVideoView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.release();
        mPreloadManager.removeAllPreloadTask();
    }

    /**
     * Takes the view out only when its parent is a FrameLayout; a null view or any other kind of
     * parent is left alone.
     */
    public static void removeViewFormParent(View view) {
        if (view == null) return;
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(view);
        }
    }
}
