/*
 * Hosts a vertically paged short-video feed as a uni-app component, with like, comment, follow and
 * share controls over the playing video. Setting the attributes JSON stores the token and the
 * pushed video, then fetches the first page of the list. Selecting the last page fetches the next
 * one. A single VideoView is moved between pages by startPlay. Each move also asks the view model
 * for that video's info, and the info callback refreshes the side widgets and mCurrentVideoInfo,
 * which the button handlers read. Host activity pause, resume and destroy are forwarded to the
 * player and the preload manager.
 */
package io.dcloud.uniplugin;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;
import io.dcloud.feature.uniapp.ui.component.AbsVContainer;
import io.dcloud.feature.uniapp.ui.component.UniComponent;
import io.dcloud.feature.uniapp.ui.component.UniComponentProp;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.MiniVideoCommonDataBean;
import io.dcloud.uniplugin.bean.MiniVideoInfoDataBean;
import io.dcloud.uniplugin.bean.MyVideoBean;
import io.dcloud.uniplugin.bean.PageInfo;
import com.mivevio.live.util.cache.PreloadManager;
import com.mivevio.live.view.coustomview.TikTokController;
import com.mivevio.live.view.coustomview.TikTokRenderViewFactory;
import com.mivevio.live.view.coustomview.TikTokView;
import com.mivevio.live.view.coustomview.VerticalViewPager;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import com.mivevio.live.ui.adapter.Tiktok2Adapter;
import io.dcloud.uniplugin.ui.VideoViewModel;
import io.dcloud.uniplugin.ui.activity.VideoActivity;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

import okhttp3.ResponseBody;

import uni.dcloud.io.uniplugin_module.R;

public class MiniVideoComponent extends UniComponent<FrameLayout> {
    /**
     * Intent extra keys written by start; the raw attributes string travels under KEY_VIDEO_LIST.
     */
    public static final String KEY_VIDEO_LIST  = "VideoList";
    public static final String KEY_VIDEO_INDEX = "VideoIndex";

    /**
     * The one player for the whole feed; startPlay detaches it from the old page and inserts it
     * into the selected page's container.
     */
    private              VideoView<AbstractPlayer>              mVideoView;
    private              Tiktok2Adapter                         mTiktok2Adapter;
    /**
     * The adapter shares this list; requests append to it, and a first-page request clears it
     * first.
     */
    private              List<MyVideoBean>                      mVideoList;
    private              VerticalViewPager                      mViewPager;
    /**
     * Index of the page currently playing; onPageSelected skips a reselect of it, and
     * onGetVideoInfo drops replies that do not match it.
     */
    private              int                                    mCurrentPosition   = 0;
    private              int                                    mVideoIndex        = 0;
    /**
     * Weakly held so the controller's hide() can re-enable clicks on the attached page view
     * without keeping that page alive.
     */
    WeakReference<TikTokView> mTikTokViewRef = null;
    private static final String                                    TAG                = "MiniVideoComponent";
    /**
     * True while a next-page request is in flight, and also left true once the server reports no
     * more pages, which stops further requests.
     */
    private              boolean                                mIsLoadingMoreData = false;
    /**
     * Page number sent to the server; starts at 1 and advances only when a reply says hasmore.
     */
    private              int                                    mCurrentPage       = 1;
    private              VideoViewModel                         mViewModel;
    /**
     * Author id of the current video, sent by the follow button; set from the attributes and again
     * by every startPlay.
     */
    private              String                                 mMember_id         = "";
    CircleImageView  mAnchorCircleImageView;
    ImageView        mFollowImageView;
    FrameLayout      mLayout;
    TextView         mTv_like_num_text;
    TextView         mTv_comment_num_text;
    /**
     * Info for the playing video; null until the first info reply, and the like, comment and share
     * handlers return early while it is null.
     */
    MiniVideoInfoDataBean.DatasDTO.InfoDTO mCurrentVideoInfo;
    private PageInfo pageInfo = new PageInfo();
    private CircleImageView mIvLike;
    private CircleImageView mIvComment;
    private CircleImageView mIvShare;
    private TikTokController        mController;
    Context                         mContext;
    private MiniVideoCommonPopWindow      mWindow;
    private MiniVideoCommonSharePopWindow mSharePopWindow;
    /**
     * Video passed in through the attributes; the next successful list puts it first and then
     * clears it.
     */
    private MyVideoBean           mUniPushVideoBean;
    private PreloadManager        mPreloadManager;

    public MiniVideoComponent(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    /**
     * An empty string is ignored; otherwise the JSON becomes a MyVideoBean and the first page is
     * requested with isGetFirst true.
     */
    @UniComponentProp(name = "attributes")
    public void setAttributes(String value) {
        if (!value.isEmpty()) {
            Log.d("hh", value);
            mUniPushVideoBean = new Gson().fromJson(value, MyVideoBean.class);
            mMember_id = mUniPushVideoBean.getMember_id();
            // Stored before the request because requestVideoListIsGetFirst reads the token from
            // AppDataUtil.
            AppDataUtil.setToken((String) mUniPushVideoBean.key());
            requestVideoListIsGetFirst(true);
        }
    }

    @Override
    protected FrameLayout initComponentHostView(Context context) {
        FrameLayout mLayout = (FrameLayout) LayoutInflater.from(context)
                .inflate(R.layout.activity_tiktok2_audience, null);
        this.mLayout = mLayout;
        mContext = context;
        mIvLike = mLayout.findViewById(R.id.iv_like);
        mIvComment = mLayout.findViewById(R.id.iv_comment);
        mIvShare = mLayout.findViewById(R.id.iv_share);
        mTv_like_num_text = mLayout.findViewById(R.id.tv_like_num);
        mTv_comment_num_text = mLayout.findViewById(R.id.tv_comment_num);
        mAnchorCircleImageView = mLayout.findViewById(R.id.iv_user);
        mFollowImageView = mLayout.findViewById(R.id.follow_imageview);

        // The button is disabled until the callback answers, so a double tap cannot send two
        // requests; the selected state flips only on success.
        mFollowImageView.setOnClickListener((view) -> {
            view.setEnabled(false);
            if (mFollowImageView.isSelected()) {
                mViewModel.unFollowAnchor(mMember_id, new NNBoolBlock() {
                    @Override
                    public void block(Boolean isSuccess) {
                        if (isSuccess) {
                           mFollowImageView.setSelected(false);
                        }
                        view.setEnabled(true);
                    }
                });
            } else {
                mViewModel.followAnchor(mMember_id, new NNBoolBlock() {
                    @Override
                    public void block(Boolean isSuccess) {
                        if (isSuccess) {
                            mFollowImageView.setSelected(true);
                        }
                        view.setEnabled(true);
                    }
                });
            }
        });

        ImageView ivBack = mLayout.findViewById(R.id.ivBackNavigationBar);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fireEvent("goBack");
            }
        });


        // A successful like or unlike refetches the info to update the count and icon. A new
        // comment refetches the info and reloads the first page of comments.
        mViewModel = new VideoViewModel();
        mViewModel.mCallback = new VideoViewModel.VideoViewModelCallback() {
            @Override
            public void onLikeVideoLike(boolean isSuccess) {
                mViewModel.getVideoInfo(AppDataUtil.getToken(), mCurrentVideoInfo.id);
            }

            @Override
            public void onCommentVideo() {
                mViewModel.getVideoInfo(AppDataUtil.getToken(), mCurrentVideoInfo.id);
                mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentVideoInfo.id, true);
            }

            @Override
            public void onGetVideoInfo(MiniVideoInfoDataBean.DatasDTO.InfoDTO info) {
                // A reply for a video that is no longer the one playing is dropped.
                if (!mVideoList.get(mCurrentPosition).getId().equals(info.id)) {
                    return;
                }
                mCurrentVideoInfo = info;

                // Widget updates are posted to the view's queue so they run on the UI thread
                // whatever thread delivered the reply.
                mIvLike.post(new Runnable() {
                    @Override
                    public void run() {
                        mIvLike.setImageDrawable(context.getResources().getDrawable((1 == info.is_like) ? R.drawable.ic_liked : R.drawable.ic_home_unlike));
                        String likes_num = info.likes_num;
                        mTv_like_num_text.setText(info.likes_num);

                        String comment_num = info.comment_num;
                        // A count of exactly "0" shows a fixed label instead of the number.
                        if ("0".equals(comment_num)) {
                            comment_num = "评论";
                        }
                        mTv_comment_num_text.setText(comment_num);
                        Glide.with(context).load(info.member_avatar).into(mAnchorCircleImageView);

                        mFollowImageView.setSelected(1 == info.is_follow);
                    }
                });
            }

            @Override
            public void onGetCommondData(int page, MiniVideoCommonDataBean.DatasDTO datas) {
                if (1 == page) {
                    mWindow.mDataSourceArr.clear();
                }
                mWindow.mDataSourceArr.addAll(datas.list);

                mLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        mWindow.mAdapter.setList(mWindow.mDataSourceArr);
                        mWindow.mLayout.finishRefresh();
                        mWindow.mLayout.finishLoadMore();

                        // resetNoMoreData re-enables load-more after a refresh that follows an
                        // exhausted list.
                        if (datas.paged.hasmore) {
                            mWindow.mLayout.resetNoMoreData();
                        } else {
                            mWindow.mLayout.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
            }
        };
        mVideoList = new ArrayList<>();
        initView(mContext);
        return mLayout;
    }

    /**
     * Launches VideoActivity with the start index and the attributes string passed through
     * unchanged.
     */
    public static void start(Context context, int position, String attributes) {
        Intent i = new Intent(context, VideoActivity.class);
        i.putExtra(KEY_VIDEO_INDEX, position);
        i.putExtra(KEY_VIDEO_LIST, attributes);
        context.startActivity(i);
    }

    private void initView(Context context) {
        // Sets the global player config so VideoViews use the ExoPlayer factory; it is set before
        // initVideoView creates the player.
        VideoViewManager.setConfig(
                VideoViewConfig.newBuilder()
                        .setPlayerFactory(ExoMediaPlayerFactory.create())
                        .build()
        );

        mPreloadManager = PreloadManager.getInstance(context);

        initViewPager();
        initVideoView(context);

        initListener();

        // Posted because startPlay finds pages by walking the pager's attached children, and
        // before layout there are none.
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
                if (mCurrentVideoInfo == null) {
                    return;
                }
                // An is_like of 0 sends a like and any other value cancels it; either reply
                // triggers onLikeVideoLike.
                if (mCurrentVideoInfo.is_like == 0) {
                    mViewModel.likeVideo(AppDataUtil.getToken(), mCurrentVideoInfo.id);
                } else {
                    mViewModel.cancelLikeVideo(AppDataUtil.getToken(), mCurrentVideoInfo.id);
                }
            }
        });
        mIvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCurrentVideoInfo == null) {
                    return;
                }
                // The popup is created once. Its listeners read mCurrentVideoInfo when they fire,
                // so they always target the video playing at that moment.
                if (mWindow == null) {
                    mWindow = new MiniVideoCommonPopWindow(mContext);
                    mWindow.mLayout.setOnRefreshListener(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout refreshLayout) {
                            mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentVideoInfo.id, true);
                        }
                    });
                    mWindow.mLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentVideoInfo.id, false);
                        }
                    });

                    mWindow.mCommentCallback = new MiniVideoCommonPopWindow.MiniVideoCommonPopWindowCommentCallback() {
                        @Override
                        public void onSend(String text) {
                            mViewModel.commentMiniVideo(AppDataUtil.getToken(), mCurrentVideoInfo.id, text);
                        }
                    };
                }
                mWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
                // Every opening reloads the first page of comments.
                mViewModel.getVideoComment(AppDataUtil.getToken(), mCurrentVideoInfo.id, true);
            }
        });
        mIvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Built once; the popup's type value is passed through unchanged to the share
                // call.
                if (mSharePopWindow == null) {
                    mSharePopWindow = new MiniVideoCommonSharePopWindow(mContext);
                    mSharePopWindow.mOnClickListener = new MiniVideoCommonSharePopWindow.OnClickListener() {
                        @Override
                        public void onClick(int type) {
                            if (mCurrentVideoInfo == null) {
                                return;
                            }
                            String title = mCurrentVideoInfo.title;
                            String video_url = mCurrentVideoInfo.video_url;
                            String nickname = mVideoList.get(mCurrentPosition).getNickname();

                            try {
                                // The share class is looked up by name and its static share(title,
                                // nickname, url, type) is invoked. The receiver argument is
                                // ignored for a static method. Reflection failures are only
                                // printed, and nothing is shared.
                                Class WXShareToolCls = Class.forName("com.mivevio.live.util.WXShareTool");
                                Method method = WXShareToolCls.getMethod("share",String.class, String.class, String.class, int.class);
                                method.invoke(WXShareToolCls, title, nickname, video_url, type);
                            } catch (ClassNotFoundException e) {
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
                mSharePopWindow.showAtLocation(mLayout, Gravity.BOTTOM, 0, 0);
            }

        });
    }

    private void initVideoView(Context context) {
        mVideoView = new VideoView<>(context);
        // Looping keeps the current video repeating until another page is selected.
        mVideoView.setLooping(true);
        mVideoView.setRenderViewFactory(TikTokRenderViewFactory.create());
        // The override of hide() makes the page view clickable again after the controller hides.
        mController = new TikTokController(context) {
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
        VodControlView vodControlView = new VodControlView(mContext);
        mController.addControlComponent(vodControlView);
        mVideoView.setVideoController(mController);
    }

    private void initViewPager() {
        mViewPager = mLayout.findViewById(R.id.vvp);
        //限制预加载数量
        mViewPager.setOffscreenPageLimit(4);

        // The adapter holds the same list object, so later appends plus notifyDataSetChanged are
        // enough to show new pages.
        mTiktok2Adapter = new Tiktok2Adapter(mVideoList);
        mViewPager.setAdapter(mTiktok2Adapter);
        mViewPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            //上次滑动的位置
            private int     mCurItem;
            //false 向上滑动 true 向下滑动
            private boolean mIsReverseScroll;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                //不处理滑动原位置
                if (position == mCurItem) {
                    return;
                }
                // The direction comes from the current page against the one held when the drag
                // began. For example, a drag that starts on 3 and scrolls at 2 sets reverse to
                // true.
                mIsReverseScroll = position < mCurItem;
            }

            @Override
            public void onPageSelected(int position) {
                //不处理选中当前页
                if (position == mCurrentPosition) {
                    return;
                }
                // Set before startPlay so info replies for the new page pass the check in
                // onGetVideoInfo.
                mCurrentPosition = position;
                startPlay(position);
                Log.d("haha", position + "");

                // Reaching the last item triggers the next page. The flag blocks duplicate
                // requests while one is in flight, and it is reset when the request answers or fails.
                if (position == mVideoList.size() - 1) {
                    if (false == mIsLoadingMoreData) {
                        mIsLoadingMoreData = true;
                        requestVideoListIsGetFirst(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Preloading pauses while the pager is dragging or settling and resumes around the
                // current page once it is idle, using the scroll direction.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mCurItem = mViewPager.getCurrentItem();
                }
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    mPreloadManager.resumePreload(mCurrentPosition, mIsReverseScroll);
                } else {
                    mPreloadManager.pausePreload(mCurrentPosition, mIsReverseScroll);
                }
            }
        });
    }

    /**
     * Looks only at attached children whose holder position matches. If the target page is not
     * attached yet, nothing plays.
     */
    private void startPlay(int position) {
        int count = mViewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            View itemView = mViewPager.getChildAt(i);
            Tiktok2Adapter.ViewHolder viewHolder = (Tiktok2Adapter.ViewHolder) itemView.getTag();
            if (viewHolder.mPosition == position) {
                // The player is released and unparented first, so it can take a new URL and be
                // added to another container.
                mVideoView.release();
                removeViewFormParent(mVideoView);

                MyVideoBean item = mVideoList.get(position);
                // The preload manager may return a cached or proxied URL in place of the original.
                String playUrl = mPreloadManager.getPlayUrl(item.getVideo_url());
                L.i("startPlay: position: $position  url: $playUrl");
                mVideoView.setUrl(playUrl);

                //重要代码，将控制器添加到视频的参数和状态中
                mController.addControlComponent(viewHolder.mTikTokView, true);
                mTikTokViewRef = new WeakReference<>(viewHolder.mTikTokView);
                // Index 0 places the video beneath the page's other children, so overlays on the
                // page stay visible.
                viewHolder.mPlayerContainer.addView(mVideoView, 0);
                mCurrentPosition = position;
                mVideoView.start();
                mMember_id = item.getMember_id();
                // This reply fills mCurrentVideoInfo; until it arrives, the previous video's info
                // is still held.
                mViewModel.getVideoInfo(AppDataUtil.getToken(), item.getId());
                break;
            }
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        mVideoView.release();
        Log.d("haha", "onActivityDestroy");
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        // Pausing also drops every pending preload task; resuming does not restart them, and
        // preloading resumes at the next idle scroll state.
        mVideoView.pause();
        mPreloadManager.removeAllPreloadTask();
        Log.d("haha", "onActivityPause");
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        mVideoView.resume();
        Log.d("haha", "onActivityResume");
    }

    /**
     * Only a FrameLayout parent is handled; null views and other parent types are left untouched.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) {
            return;
        }
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    public void requestVideoListIsGetFirst(boolean isGetFirst) {
        // Requests page mCurrentPage with a page size of 10. A code of 0 is success; any other
        // code throws, and the error consumer below leaves the list as it was and clears the
        // loading flag so the next page can be requested again.
        RetrofitClient.getInstance().getRetrofit().create(Api.class).getVideoList(AppDataUtil.getToken(), "", mCurrentPage + "", "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The body is read as a string and wrapped in CommonBean, whose code,
                        // message and data are used below.
                        CommonBean<String> bean = new CommonBean<>(responseBody.string());
                        if (bean.getCode() == 0) {
                            // Advances pageInfo, which is tracked apart from mCurrentPage.
                            onPageChange(bean);
                            JsonObject jsonObject = JsonParser.parseString(bean.getData()).getAsJsonObject();
                            JsonArray jsonArray = jsonObject.get("list").getAsJsonArray();
                            List<MyVideoBean> list = AppJsonUtil.parseStringToList(jsonArray.toString(), MyVideoBean.class);
                            JsonObject pagedJson = jsonObject.get("paged").getAsJsonObject();
                            boolean hasMore = pagedJson.get("hasmore").getAsBoolean();
                            // When hasmore is false the flag stays true, so onPageSelected never
                            // requests another page.
                            if (hasMore) {
                                mCurrentPage++;
                                mIsLoadingMoreData = false;
                            } else {
                                mIsLoadingMoreData = true;
                            }
                            // The pushed video goes first and any copy of it in the page is
                            // removed by id. For example, pushed id 7 with a page of 5, 7, 9 gives
                            // 7, 5, 9.
                            if(mUniPushVideoBean!=null){
                                String uniPushId = mUniPushVideoBean.getId();
                                List<MyVideoBean> listOther = list.stream()
                                        .filter(item -> !item.getId().equals(uniPushId))
                                        .collect(Collectors.toList());
                                list = new ArrayList<>();
                                list.add(mUniPushVideoBean);
                                list.addAll(listOther);
                                mUniPushVideoBean=null;
                            }
                            // The list is cleared now. Selecting item 0 and playing it are delayed
                            // 100 ms on a timer thread, then posted back to the UI thread, so they
                            // run after the addAll and notify below.
                            if (isGetFirst) {
                                mVideoList.clear();
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        mViewPager.post(new Runnable() {
                                            @Override
                                            public void run() {
                                                mViewPager.setCurrentItem(0);
                                                startPlay(0);
                                            }
                                        });
                                    }
                                }, 100);
                            }
                            mVideoList.addAll(list);
                            mTiktok2Adapter.mVideoBeans = mVideoList;
                            mTiktok2Adapter.notifyDataSetChanged();
                        } else {
                            throw new Exception(bean.getMsg());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mIsLoadingMoreData = false;
                    }
                });
    }

    /**
     * On the first page, page_total, if present, is read as a string and parsed to set the max
     * page. Each successful reply then advances pageInfo by one.
     */
    private void onPageChange(CommonBean bean) {
        if (pageInfo.isFirstPage()) {
            JsonObject jsonObject = JsonParser.parseString(bean.getData()).getAsJsonObject();
            if (jsonObject.has("page_total")) {
                pageInfo.setMaxPage(Integer.parseInt(jsonObject.get("page_total").getAsString()));
            }
        }
        pageInfo.nextPage();
    }
}
