/*
 * Runs the audience side of one live-room page. onCreate reads the room bean from the arguments.
 * onCreateView builds either a VOD player (for playback or video-push rooms) or a live player,
 * both rendering into one video view, and onViewCreated starts playback and wires the view model
 * observers. The first onResume loads room data through ComponentViewModel; a successful init
 * joins the IM group, and every custom JSON message, received or echoed after our own send, goes
 * through parseCustomElem to drive the child AudienceFragment. User taps come back through
 * AudienceControl and EventBus MessageWrap events, and page-opening requests are re-posted as code
 * 2012 carrying a UniAppEvent.Builder. onDestroy unregisters listeners, leaves the room and stops
 * the player.
 */
package io.dcloud.uniplugin.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import io.dcloud.uniplugin.ComponentViewModel;
import io.dcloud.uniplugin.WeakReferenceHandler;
import com.mivevio.live.data.bean.AnchorBean;
import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.CustomMsgBean;
import io.dcloud.uniplugin.bean.GiftBean;
import io.dcloud.uniplugin.bean.GoodsBean;
import com.mivevio.live.data.bean.GoodsVouchers;
import io.dcloud.uniplugin.bean.LifecycleEvent;
import com.mivevio.live.data.bean.LiveRoomActivityBean;
import io.dcloud.uniplugin.bean.LiveRoomBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.ui.BaseFragment;
import io.dcloud.uniplugin.ui.activity.InfoActivity;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.dcloud.uniplugin.util.IMUtil;
import io.dcloud.uniplugin.util.PlayerUtil;
import io.dcloud.uniplugin.util.UniAppEvent;
import io.dcloud.uniplugin.widget.pip.PIPManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import jp.wasabeef.glide.transformations.BlurTransformation;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Implements AudienceControl so the child AudienceFragment, once found by initAudienceFragment and
 * given setControl(this), can route its button and dialog callbacks back here.
 */
public class LiveRoomFragment extends BaseFragment implements AudienceControl {

    private final String TAG = "LiveRoomFragment";

    private TXCloudVideoView mTXCloudVideoViewMax;
    private ViewPager2 mViewPager;
    private ImageView mIvCover;
    private V2TXLivePlayer mLivePlayer;
    private String mAnchorId;
    private String mRoomId;
    /**
     * Filled from room_number and used as the IM group ID for join, send, quit and the REST-data
     * filter; it is also passed as the anchor's member id to InfoActivity and to follow/unfollow.
     */
    private String mGroupId;
    private LiveRoomAdapter mLiveRoomAdapter;
    private ComponentViewModel mViewModel;
    private LiveRoomBean mLiveRoomBean;
    private AnchorBean mAnchorBean;
    private AudienceBean mAudienceBean;
    private List<AudienceBean> mAudienceList;
    private List<GoodsBean> mGoodsList;
    private List<GiftBean> mGiftList;
    private List<CustomMsgBean> mCommentList;
    /**
     * The gift last chosen in the gift panel; serialized with Gson and broadcast when a "GIFT"
     * EventBus message reaches this room.
     */
    private GiftBean mGiftBean;
    /**
     * Goods whose parameter panel was opened through "PARAM"; later read by "SPEC" filtering and
     * by code 2001 to build the bill page event.
     */
    private GoodsBean mGoodsBean;
    /**
     * Both IM listeners are held in fields so onDestroy can detach the exact instances that were
     * registered.
     */
    private V2TIMAdvancedMsgListener v2TIMAdvancedMsgListener;
    private V2TIMGroupListener v2TIMGroupListener;
    private String mAudienceId;
    private static final String BUNDLE_KEY = "EnterRoomBean";
    private ImageView mImageLoading;
    /**
     * Stays null until initAudienceFragment finds the child page; many callbacks and observers
     * dereference it directly, so they depend on that lookup having succeeded first.
     */
    private AudienceFragment mAudienceFragment;
    private AnchorFragment mAnchorFragment;
    /**
     * Set when the VOD player reports the end of playback, so onResume does not resume a finished
     * video; cleared again when playback starts.
     */
    private boolean isPlayEnd = false;
    private ConstraintLayout mConstraintLayout = null;
    private ConstraintLayout mRootView = null;
    /**
     * FIFO of gift names. Each incoming gift message offers one name and posts one 1010 handler
     * message, and each handled 1010 polls at most one name, so every queued gift gets its own
     * animation call.
     */
    private Queue<String> mGiftQueue = new LinkedList<>();
    private WeakReferenceHandler mHandler;
    /**
     * False until the first like tap; the first tap sends "true" and every later tap sends
     * "false".
     */
    private boolean mLike = false;
    /**
     * Local like total. It is bumped on each tap and overwritten whenever the room bean's likes
     * field is non-empty.
     */
    private int mLikeCount = 0;
    private int mAudienceCount = 0;
    /**
     * Info of the open red-packet or lucky-draw activity; its id goes into the page event for code
     * 2008, and the closing message sets it back to null.
     */
    private LiveRoomActivityBean mRedEnvelopeBean;
    /**
     * Info of the open lucky turntable; its id goes into the page event for code 2007, and the
     * closing message sets it back to null.
     */
    private LiveRoomActivityBean mBigTurntableBean;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Overlay permission is read once here and then only consulted by startFloatWindow; a
        // permission granted later takes effect only after the fragment is attached again.
        canDrawOverlays = Settings.canDrawOverlays(mContext);
    }

    /**
     * The only shown way to hand the room bean over; onCreate reads it back with the same key, so
     * a fragment built without this factory has no arguments to read.
     */
    public static LiveRoomFragment newInstance(LiveRoomBean enterRoomBean) {
        Bundle args = new Bundle();

        args.putSerializable(BUNDLE_KEY, enterRoomBean);

        LiveRoomFragment fragment = new LiveRoomFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getArguments() is dereferenced unchecked, so this fragment must have been created
        // through newInstance.
        mLiveRoomBean = (LiveRoomBean) getArguments().get(BUNDLE_KEY);

        mAnchorId = mLiveRoomBean.getMember_name();
        mAudienceId = AppDataUtil.getUserId();
        mGroupId = mLiveRoomBean.getRoom_number();
        mRoomId = mLiveRoomBean.getRoom_id();
        mPayUrl = mLiveRoomBean.getPlay_url();
        // Any status_str other than the exact live-status literal, null included, counts as
        // playback, because equals is called on the literal.
        mPlayback = !"直播中".equals(mLiveRoomBean.getStatus_str());

        Log.d(TAG, "getArguments::" + "mAnchorId::" + mAnchorId + " mAudienceId::" + mAudienceId + " mRoomId::" + mRoomId + " mGroupId::" + mGroupId);

        // Registered for both @Subscribe methods; paired with the unregister that runs first in
        // onDestroy.
        EventBus.getDefault().register(this);

        // The store comes from this fragment, so each room page in a pager gets its own
        // ComponentViewModel and its own LiveData.
        mViewModel = new ViewModelProvider(this::getViewModelStore).get(ComponentViewModel.class);

        mAudienceList = new ArrayList<>();
        mGoodsList = new ArrayList<>();
        mGiftList = new ArrayList<>();
        mCommentList = new ArrayList<>();
        mLiveRoomAdapter = new LiveRoomAdapter(this, mRoomId);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mConstraintLayout = (ConstraintLayout) inflater.inflate(R.layout.activity_live_room_audience, container, false);
        mRootView = mConstraintLayout.findViewById(R.id.layout_live_room_root);
        mImageLoading = mConstraintLayout.findViewById(R.id.liveplayer_iv_loading);
        mIvCover = mConstraintLayout.findViewById(R.id.iv_live_room_cover);
        mTXCloudVideoViewMax = mConstraintLayout.findViewById(R.id.videoview_live_room_anchor_max);
        mViewPager = mConstraintLayout.findViewById(R.id.viewpager_live_room_audience);

        // Keeps up to two neighbouring pages alive on each side. Page 1 is shown first, while
        // initAudienceFragment looks up the fragment of item 0 by tag.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(mLiveRoomAdapter);
        mViewPager.setCurrentItem(1);

        // Must run before startPlayer in onViewCreated, because it decides which of the two
        // players exists and sets mIsVideoPush, which startPlayer branches on.
        initBindPlayer();
        return mConstraintLayout;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Playback starts before the observers are attached; the LiveData results of the loads
        // issued in onResume arrive after this point.
        startPlayer();
        initObserve();

        // 初始化 handler
        mHandler = new WeakReferenceHandler(getActivity()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (mActivty != null) {
                    switch (msg.what) {
                        case 1010:
                            if (mGiftQueue.size() > 0) {
                                mAudienceFragment.updateLiveRoomGiftAnimation(mGiftQueue.poll());
                            }
                            break;
                    }
                }
            }
        };
    }

    /**
     * Called only from the successful-init observer. On a successful join it registers the IM
     * listeners, shows the local welcome tip, and announces this viewer with an ENTER message.
     */
    private void initLiveRoomIMJoinGroup() {
        V2TIMManager.getInstance().joinGroup(mGroupId, "", new V2TIMCallback() {
            @Override
            public void onSuccess() {
                Log.d(TAG, LiveRoomFragment.this + " TIM 加入群组成功");
                initLiveRoomIMListener();
                // The tip is passed with isSend true, because parseCustomElem shows "tip" messages
                // only on the sending path; it stays local and is never sent to the group.
                parseCustomElem(true, IMUtil.liveRoomSendTip(mRoomId, mContext.getResources().getString(R.string.str_tip_room), mAudienceBean).getBytes());
                // The ENTER message reaches this screen again through send's success echo as an
                // "enterRoom" message.
                send(IMUtil.liveRoomSendMessage(mRoomId, null, CustomMsgBean.Type.ENTER, mAudienceBean));
            }

            @Override
            public void onError(int code, String desc) {
                Log.d(TAG, LiveRoomFragment.this + " TIM 加入群组失败");
            }
        });
    }

    /**
     * Listens on two channels: custom elements of any new message, and REST custom data, which is
     * accepted only for mGroupId. Both go to parseCustomElem with isSend false, and its room_id
     * check drops messages for other rooms. Exceptions are caught and printed so a malformed
     * payload cannot break the callback.
     */
    private void initLiveRoomIMListener() {
        v2TIMAdvancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                super.onRecvNewMessage(msg);
                try {
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        parseCustomElem(false, msg.getCustomElem().getData());
                    } else {
                        Log.d(TAG, LiveRoomFragment.this + " 接收的消息内容??" + new String(msg.getCustomElem().getData()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        v2TIMGroupListener = new V2TIMGroupListener() {
            @Override
            public void onReceiveRESTCustomData(String groupID, byte[] customData) {
                super.onReceiveRESTCustomData(groupID, customData);
                try {
                    if (groupID.equals(mGroupId)) {
                        parseCustomElem(false, customData);
                    } else {
                        Log.d(TAG, LiveRoomFragment.this + " 接收的消息内容??" + new String(customData));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        V2TIMManager.getMessageManager().addAdvancedMsgListener(v2TIMAdvancedMsgListener);
        V2TIMManager.getInstance().setGroupListener(v2TIMGroupListener);
    }

    /**
     * Zero means the size is not yet known; the live statistics path relies on that to spot the
     * first real size, and the values are also handed to PIPManager.
     */
    private int mVideoWidth = 0;
    private int mVideoHeight = 0;
    private TXVodPlayer mVodPlayer;
    /**
     * Selected specs keyed by the "id" of each "SPEC" JSON, holding the raw JSON; a second
     * selection with the same id replaces the first.
     */
    private Map<String, String> mGoodsSpec = new HashMap<>();

    /**
     * Non-playback rooms whose play URL lacks the fixed live-stream address are treated as video
     * push and, like playback, use TXVodPlayer with an event listener. Only true live rooms use
     * V2TXLivePlayer, and isLive records which path was taken. The loading animation starts at the
     * end and keeps running until a playing, loading-end or resolution event stops it.
     */
    private void initBindPlayer() {
        // 非回放且不是直播推流地址时按视频推流处理
        if (!mPlayback) {
            if (!mPayUrl.contains("http://stream.example/live/YOUR_SDK_APP_ID")) {
                mIsVideoPush = true;
            }
        }

        if (mPlayback || mIsVideoPush) {
            isLive = false;
            mVodPlayer = new TXVodPlayer(mContext);
            mVodPlayer.setVodListener(new ITXVodPlayListener() {

                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    switch (event) {
                        case 2004: // 视频播放开始，如果有转菊花什么的这个时候该停了
                            isPlayEnd = false;
                            Log.d(TAG, LiveRoomFragment.this + " 视频播放开始，如果有转菊花什么的这个时候该停了");
                            stopLoadingAnimation();
                            break;

                        case 2005: // 播放进度
                            // The playable and progress values are passed on to the progress bar;
                            // this player setup hands its duration to setProgressBar on every
                            // tick.
                            int playable = param.getInt("EVT_PLAYABLE_DURATION_MS");
                            int progress = param.getInt("EVT_PLAY_PROGRESS");
                            int duration = param.getInt("EVT_PLAY_DURATION");

                            mAudienceFragment.setProgressBar(duration);

                            // False while the user drags the bar, while playback is paused by the
                            // user, and after playback ends, so player ticks don't overwrite the
                            // bar during those states.
                            if (isUpdateProgress) {
                                mAudienceFragment.updateProgressBar(progress, playable);
                            }

                            break;
                        case 2009: // 分辨率改变
                            int videoWidth = param.getInt("EVT_PARAM1"); // 视频宽度
                            int videoHeight = param.getInt("EVT_PARAM2"); // 视频高度

                            mVideoWidth = videoWidth;
                            mVideoHeight = videoHeight;

                            // Used only for the ratio log: for 1280x720 the gcd is 80, so it logs
                            // 16::9.
                            int gcd = PlayerUtil.gcd(mVideoWidth, mVideoHeight);

                            Log.d(TAG, LiveRoomFragment.this + " 视频分辨率发生变化::width::" + mVideoWidth + "::height::" + mVideoHeight);
                            Log.d(TAG, LiveRoomFragment.this + " 屏幕比例::" + (mVideoWidth / gcd) + "::" + (mVideoHeight / gcd));

                            // Resizes the root layout and video view to the new aspect ratio, then
                            // hides the loading image because frames are arriving.
                            PlayerUtil.onChangeResolution(mVideoWidth, mVideoHeight, mRootView, mTXCloudVideoViewMax);

                            stopLoadingAnimation();

                            break;
                        case 2007: // 视频播放 loading
                            Log.d(TAG, LiveRoomFragment.this + " 视频播放 loading，如果能够恢复，之后会有 LOADING_END 事件");
                            startLoadingAnimation();
                            break;
                        case 2014: // loading 结束
                            Log.d(TAG, LiveRoomFragment.this + " 视频播放 loading 结束，视频继续播放");
                            stopLoadingAnimation();
                            break;
                        case 2006: // 视频播放结束
                            Log.d(TAG, LiveRoomFragment.this + " 视频播放结束");

                            isPlayEnd = true;

                            isUpdateProgress = false;

                            // Resets the audience page's player controls once playback has
                            // finished.
                            mAudienceFragment.restPlayerState();

                            // A video-push room has nothing left to play at the end, so the code
                            // calls the EventBus handler directly with code 2009; that handler
                            // builds the live-end page event, but only while this room is the
                            // current room.
                            if (mIsVideoPush) {
                                MessageWrap messageWrap = MessageWrap.getInstance(2009);
                                onEventBusMessage(messageWrap);
                            }

                            break;
                        // The key-failure case logs its own line and then also logs the disconnect
                        // line below, with no separate handling.
                        case -2305: // HLS 解密 key 获取失败
                            Log.d(TAG, LiveRoomFragment.this + " HLS 解密 key 获取失败");
                            // fall through
                        case -2301: // 网络断连, 且经多次重连亦不能恢复，更多重试请自行重启播放
                            Log.d(TAG, LiveRoomFragment.this + " 网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放");
                            break;
                        case 2103: // 网络断连, 已启动自动重连
                            Log.d(TAG, LiveRoomFragment.this + " 网络断连, 已启动自动重连");
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle status) {

                }
            });
            mVodPlayer.setPlayerView(mTXCloudVideoViewMax);
        } else {
            isLive = true;
            mLivePlayer = new V2TXLivePlayerImpl(mContext);
            mLivePlayer.setObserver(new V2TXLivePlayerObserver() {
                @Override
                public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                    super.onError(player, code, msg, extraInfo);
                    Log.d(TAG, "onError::" + code + "::" + msg);
                }

                @Override
                public void onWarning(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                    super.onWarning(player, code, msg, extraInfo);
                    Log.d(TAG, "onWarning::" + code + "::" + msg);
                }

                @Override
                public void onVideoPlayStatusUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayStatus status, V2TXLiveDef.V2TXLiveStatusChangeReason reason, Bundle extraInfo) {
                    super.onVideoPlayStatusUpdate(player, status, reason, extraInfo);
                    switch (status) {
                        case V2TXLivePlayStatusLoading:
                            startLoadingAnimation();
                            break;
                        case V2TXLivePlayStatusPlaying:
                            stopLoadingAnimation();
                            break;
                        default:
                            break;
                    }
                }

                @Override
                public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                    super.onStatisticsUpdate(player, statistics);
                    if (statistics.width == 0 || statistics.height == 0) {
                        return;
                    }

                    if (mVideoHeight == 0 || mVideoWidth == 0) {
                        mVideoWidth = statistics.width;
                        mVideoHeight = statistics.height;

                        Log.d(TAG, LiveRoomFragment.this + " 首次视频宽高发生变化::width::" + mVideoWidth + "::height::" + mVideoHeight);

                        updateVideoGCD();

                        return;
                    }

                    if (mVideoHeight != statistics.height || mVideoWidth != statistics.width) {
                        mVideoWidth = statistics.width;
                        mVideoHeight = statistics.height;

                        Log.d(TAG, LiveRoomFragment.this + " 后续视频宽高发生变化::width::" + mVideoWidth + "::height::" + mVideoHeight);

                        updateVideoGCD();
                    }
                }
            });
            // Sets both the minimum and maximum cache time to 1 second, keeping the live buffer
            // short.
            mLivePlayer.setCacheParams(1, 1);
            // Fill mode covers the whole view, cropping edges when the video ratio differs from
            // the view's.
            mLivePlayer.setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFill);
            mLivePlayer.setRenderView(mTXCloudVideoViewMax);
        }

        startLoadingAnimation();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks this page as the current room; onEventBusMessage ignores everything while another
        // room id is stored, which keeps pages kept alive in the pager from reacting to each
        // other's events.
        AppDataUtil.setCurrentRoomId(mRoomId);

        // isFirstLoad comes from the base fragment. The first resume issues the four loads; later
        // resumes only retry finding the audience page, which may not have existed on the first
        // pass.
        if (isFirstLoad) {
            mViewModel.initLiveRoom(mAudienceId, mRoomId);
            mViewModel.getLiveRoomGift();
            mViewModel.getLiveRoomGoods(mRoomId);
            mViewModel.getLiveRoomAudienceList(mRoomId);

            isFirstLoad = false;
        } else {
            initAudienceFragment();
        }

        if (pipManager != null) {
            pipManager.resumeFloatWindow();
        }

        // A non-null mVodPlayer means VOD mode; otherwise the live player is assumed. A finished
        // video is left paused.
        if (mVodPlayer != null) {
            if (!isPlayEnd) {
                mVodPlayer.resume();
            }
        } else {
            mLivePlayer.resumeVideo();
            mLivePlayer.resumeAudio();
        }
    }

    /**
     * True only for the V2TXLivePlayer path; together with mIsVideoPush it decides whether the IM
     * group is joined after init.
     */
    private boolean isLive = false;
    private boolean isUpdateProgress = true;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLifecycleEvent(LifecycleEvent event) {
        // Events for another room are dropped; if either room id is empty the event is accepted by
        // every page.
        if (!(TextUtils.isEmpty(mRoomId) || TextUtils.isEmpty(event.getRoomId()))) {
            if (!mRoomId.equals(event.getRoomId())) {
                return;
            }
        }
        Log.d(TAG, "onLifecycleEvent::" + event.getMessage());
        initAudienceFragment();
    }

    /**
     * Runs until the child is found and then returns early. If the pager has not yet attached item
     * 0, the lookup yields null, setControl throws, and the exception is logged, leaving the field
     * null for a later retry. Video-push rooms get no progress bar.
     */
    private void initAudienceFragment() {
        if (mAudienceFragment != null) return;
        try {
            mAudienceFragment = (AudienceFragment) getChildFragmentManager().findFragmentByTag(makeFragmentName(mLiveRoomAdapter.getItemId(0)));
            mAudienceFragment.setControl(this);
            mAudienceFragment.setShowProgressBar(!mIsVideoPush);
        } catch (Exception e) {
            Log.e(TAG, "initAudienceFragment::" + e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        if (pipManager != null) {
            pipManager.pauseFloatWindow();
        }

        // Mirrors onResume: the VOD player is paused, or else the live player's audio and video.
        if (mVodPlayer != null) {
            mVodPlayer.pause();
        } else {
            mLivePlayer.pauseAudio();
            mLivePlayer.pauseVideo();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Unregistering first keeps EventBus callbacks out of the teardown that follows.
        EventBus.getDefault().unregister(this);

        // The group listener slot is set to null rather than removed, and the advanced listener is
        // removed by the reference stored in initLiveRoomIMListener.
        V2TIMManager.getInstance().setGroupListener(null);
        v2TIMGroupListener = null;
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(v2TIMAdvancedMsgListener);
        v2TIMAdvancedMsgListener = null;

        // Sends the leave request and quits the IM group before the handler and player are torn
        // down.
        exitRoom();

        mHandler.clear();

        if (mVodPlayer != null) {
            // The VOD player is stopped with true, which also clears the last frame from the view;
            // the video view itself is destroyed afterwards.
            mVodPlayer.stopPlay(true);
        } else {
            mLivePlayer.stopPlay();
        }

        mTXCloudVideoViewMax.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onLiveRoomBigTurntableClick() {
        // Code 2007 becomes a lucky-turntable page event in onEventBusMessage, carrying
        // mBigTurntableBean's id when one is open.
        EventBus.getDefault().post(MessageWrap.getInstance(2007));
    }

    @Override
    public void onLiveRoomRedEnvelopeClick() {
        // Code 2008 becomes a red-packet page event, carrying mRedEnvelopeBean's id when one is
        // open.
        EventBus.getDefault().post(MessageWrap.getInstance(2008));
    }

    @Override
    public void onLiveRoomFudaiClick() {
        // Posts the same code as the red-envelope click, so both open the same page with the same
        // activity id.
        EventBus.getDefault().post(MessageWrap.getInstance(2008));
    }

    /**
     * Filled by the voucher observer; an empty result hides the entry but leaves the previous
     * contents in place.
     */
    private List<GoodsVouchers> mGoodsVoucherList = new ArrayList<>();

    @Override
    public void onLiveRoomVoucherClick() {
        // Does nothing until at least one voucher has been loaded.
        if (mGoodsVoucherList == null || mGoodsVoucherList.isEmpty()) return;
        mAudienceFragment.showLiveRoomVoucher(mGoodsVoucherList);
    }

    @Override
    public void onLiveRoomCounponClick() {
        // The coupon entry shares the voucher panel.
        onLiveRoomVoucherClick();
    }

    @Override
    public void onLiveRoomCouponExchangeClick(int index) {
        if (mGoodsVoucherList == null || mGoodsVoucherList.isEmpty()) return;
        // The index comes from the shown voucher panel and is used unchecked against the list; the
        // result text arrives through the exchange observer as a toast.
        mViewModel.getExchangeGoodsVoucher(mGoodsVoucherList.get(index).getVoucher_t_id());
    }

    @Override
    public void onLiveRoomExplainEvent(int index, boolean isExist) {
    }

    @Override
    public void onLiveRoomExplainClick() {
        // Acts only while a goods item is being explained; code 2004 opens its detail page with
        // mCurrentExplainGoodsId and starts the float window.
        if (!TextUtils.isEmpty(mCurrentExplainGoodsId)) {
            EventBus.getDefault().post(MessageWrap.getInstance(2004));
        }
    }

    @Override
    public void onLiveRoomAvatarClick() {
        Intent intent = new Intent(getActivity(), InfoActivity.class);

        // The group id doubles as the anchor's member id here. The avatar and name need
        // mAnchorBean, which exists only after a successful init.
        intent.putExtra("MemberId", mGroupId);
        intent.putExtra("MemberAvatar", mAnchorBean.getMember_avatar());
        intent.putExtra("MemberName", mAnchorBean.getMember_name());

        startActivity(intent);
    }

    @Override
    public void onLiveRoomFollowClick() {
        // "1" means already following, so the tap unfollows. Otherwise a FOLLOW IM message is sent
        // before the follow request; the button and is_follow update through the getFollowAnchor
        // observer.
        if ("1".equals(mAudienceBean.getIs_follow())) {
            mViewModel.unFollowAnchor(true, mGroupId);
        } else {
            send(IMUtil.liveRoomSendMessage(mRoomId, null, CustomMsgBean.Type.FOLLOW, mAudienceBean));
            mViewModel.followAnchor(true, mGroupId);
        }
    }

    @Override
    public void onLiveRoomGiftClick() {
        // The panel gets the current gold balance. The chosen gift is stored before the request,
        // because the later "GIFT" event broadcasts whatever mGiftBean holds.
        mAudienceFragment.showLiveRoomGift(mGiftList, mAudienceBean.getGold(), new LiveRoomCallback<GiftBean>() {
            @Override
            public void onCallback(GiftBean giftBean) {
                mGiftBean = giftBean;
                mViewModel.sendGift(giftBean, mRoomId);
            }
        });
    }

    @Override
    public void onLiveRoomInputClick() {
        mAudienceFragment.showCommentDialog(false, "");
    }

    @Override
    public void onLiveRoomGoodsClick() {
        mAudienceFragment.showLiveRoomGoods(mGoodsList);
    }

    @Override
    public void onLiveRoomLikeClick() {
        // The count rises on every tap and praise is requested every time. For three taps the
        // count goes up by 3 and the sent values are "true", "false", "false".
        mLikeCount++;
        mAudienceFragment.updateLiveRoomLikeCount(mLikeCount + "");
        mViewModel.praise(mRoomId);
        if (!mLike) {
            mLike = true;
            send(IMUtil.liveRoomSendMessage(mRoomId, "true", CustomMsgBean.Type.LIKE, mAudienceBean));
        } else {
            send(IMUtil.liveRoomSendMessage(mRoomId, "false", CustomMsgBean.Type.LIKE, mAudienceBean));
        }
    }

    @Override
    public void onLiveRoomCommentClick() {
        mAudienceFragment.showCommentDialog(mCommentList);
    }

    @Override
    public void onLiveRoomReplyCommentEvent(String name) {
        mAudienceFragment.showCommentDialog(true, name);
    }

    @Override
    public void onLiveRoomCommentEvent(String text) {
        // The comment is not added locally here; it appears when send's success callback echoes it
        // into parseCustomElem.
        send(IMUtil.liveRoomSendMessage(mRoomId, text, CustomMsgBean.Type.MSG, mAudienceBean));
    }

    @Override
    public void onLiveRoomAudienceClick() {
        mAudienceFragment.showLiveRoomViewPager(getChildFragmentManager(), mRoomId);
    }

    @Override
    public void onLiveRoomShareClick() {
        EventBus.getDefault().post(MessageWrap.getInstance(2011));
    }

    @Override
    public void onLiveRoomPlayerAudioClick(boolean isStop) {
        // Muting applies only to the VOD player; in live rooms this tap has no effect.
        if (mVodPlayer != null) {
            mVodPlayer.setMute(isStop);
        }
    }

    @Override
    public void onLiveRoomPlayerVideoClick(boolean isPause) {
        if (mVodPlayer != null) {
            // Pausing also freezes progress updates, so a late progress tick cannot move the bar
            // while paused.
            if (isPause) {
                isUpdateProgress = false;
                mVodPlayer.pause();
            } else {
                isUpdateProgress = true;
                mVodPlayer.resume();
            }
        }
    }

    @Override
    public void onLiveRoomPlayerProgressEvent(boolean isDragging, int progress) {
        // While dragging, player ticks are ignored so they don't fight the thumb. On release the
        // player seeks to the bar value, whose scale is the duration passed to setProgressBar, and
        // updates resume.
        if (isDragging) {
            isUpdateProgress = false;
        } else {
            mVodPlayer.seek(progress);
            isUpdateProgress = true;
        }
    }

    /**
     * Sends to mGroupId with no receiver, default priority, not limited to online users, and no
     * offline push info. A successful custom message whose group matches is echoed into
     * parseCustomElem with isSend true, which is how the sender's own comments, likes and entries
     * reach this screen.
     */
    private void send(V2TIMMessage callback) {
        V2TIMManager.getMessageManager().sendMessage(callback, "", mGroupId, 0, false, null, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                Log.d(TAG, LiveRoomFragment.this + " sendMessage::" + "发送信息成功");
                switch (v2TIMMessage.getElemType()) {
                    case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                        if (v2TIMMessage.getGroupID().equals(mGroupId)) {
                            parseCustomElem(true, v2TIMMessage.getCustomElem().getData());
                        }
                        break;
                }
            }

            @Override
            public void onError(int i, String s) {
                Log.d(TAG, LiveRoomFragment.this + " sendMessage::" + i + "::" + s);
            }

            @Override
            public void onProgress(int i) {
                Log.d(TAG, LiveRoomFragment.this + " sendMessage::" + i);
            }
        });
    }

    /**
     * Decodes the bytes with the platform default charset and ignores empty text. A message is
     * accepted when its room_id is JSON null or equals mRoomId, and is then dispatched on its
     * "type" string to AudienceFragment updates, view model reloads or EventBus posts. isSend
     * matters only for "tip".
     */
    private void parseCustomElem(boolean isSend, byte[] data) {
        String text = new String(data);
        Log.d(TAG, LiveRoomFragment.this + (isSend ? " 发送的消息内容::" : " 接收的消息内容::") + text);
        if (TextUtils.isEmpty(text))
            return;

        JsonObject json = JsonParser.parseString(text).getAsJsonObject();
        // 针对不是本房间的消息做丢弃
        if (json.get("room_id").isJsonNull() || json.get("room_id").getAsString().equals(mRoomId)) {
            Log.d("haha", json.get("type").getAsString());
            switch (json.get("type").getAsString()) {
                case "follow": // 添加关注
                    // A follow notice is added to the message list only when the follower is this
                    // user.
                    CustomMsgBean customMsgBean = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    if (!TextUtils.isEmpty(mAudienceId) && mAudienceId.equals(customMsgBean.getMember_id())) {
                        mViewModel.addMsg(AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class));
                    }
                    break;
                case "like": // 点赞
                    // The like animation always plays; the chat line is added only when isShow is
                    // true, and the room info reload refreshes the like count.
                    mAudienceFragment.updateLiveRoomLike();
                    CustomMsgBean customMsgBean1 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    if (customMsgBean1.isShow()) {
                        mCommentList.add(0, customMsgBean1);
                        mAudienceFragment.updateLiveRoomTCChatMsg(customMsgBean1);
                    }
                    mViewModel.getLiveRoomInfo(mRoomId);
                    break;
                case "gift": // 礼物
                    // One name and one handler message per gift, so the handler's poll stays in
                    // step with the queue; the chat line is shown right away.
                    mGiftQueue.offer(json.get("gift_name").getAsString());
                    mHandler.sendEmptyMessage(1010);
                    CustomMsgBean customMsgBean4 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    mAudienceFragment.updateLiveRoomTCChatMsg(customMsgBean4);
                    break;
                case "message": // 普通消息
                    CustomMsgBean customMsgBean5 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // Chat messages with an empty num are neither kept nor shown.
                    if (!TextUtils.isEmpty(customMsgBean5.getNum())) {
                        mCommentList.add(0, customMsgBean5);
                        mAudienceFragment.updateLiveRoomTCChatMsg(customMsgBean5);
                    }

                    break;
                case "close": // 主播结束直播
                    // Code 2009 becomes the live-end page event.
                    EventBus.getDefault().post(MessageWrap.getInstance(2009));
                    break;
                case "kick": // 踢出房间
                    CustomMsgBean customMsgBean6 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // Only the kicked viewer reacts, by posting code 2006, which becomes the
                    // go-back event.
                    if (mAudienceId.equals(customMsgBean6.getKick_member_id()))
                        EventBus.getDefault().post(MessageWrap.getInstance(2006));
                    break;
                case "mute": // 禁言不能发言
                    CustomMsgBean customMsgBean7 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // The mute notice is shown only to the muted viewer.
                    if (mAudienceId.equals(customMsgBean7.getMute_member_id()))
                        mAudienceFragment.updateLiveRoomTCChatMsg(customMsgBean7);
                    break;
                case "tip":
                    // 直接发 添加到 评论列表中
                    if (isSend) {
                        CustomMsgBean customMsgBean2 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                        mCommentList.add(0, customMsgBean2);
                        mAudienceFragment.updateLiveRoomTCChatMsg(customMsgBean2);
                    }
                    break;
                case "enterRoom": // 观众进入
                    // Every arrival, our own echoed ENTER included, bumps the count and reloads
                    // room info and the audience list; the arrival is shown as a danmu entry.
                    mAudienceCount++;

                    mViewModel.getLiveRoomInfo(mRoomId);
                    mViewModel.getLiveRoomAudienceList(mRoomId);
                    // 这个需要弹幕展示头像
                    CustomMsgBean customMsgBean3 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    mAudienceFragment.updateLiveRoomDanmuMgr(customMsgBean3);
                    break;

                case "buyingGoods":
                    CustomMsgBean customMsgBean9 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    // The level stamped on the purchase notice is taken from this viewer's own
                    // grade.
                    customMsgBean9.setLevel(mAudienceBean.getEh_cust_grade());
                    mViewModel.addMsg(customMsgBean9);
                    break;
                case "anchorExplainGoods": // 主播开始讲某商品的时候调 优惠券
                    CustomMsgBean customMsgBean10 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // Missing explain data means the anchor stopped explaining, so the banner is
                    // hidden and the current id cleared. Otherwise vouchers for that goods are
                    // fetched and the banner shows its name, image and live price.
                    if (customMsgBean10.getExplainData() == null) {
                        mCurrentExplainGoodsId = "";
                        mAudienceFragment.updateLiveRoomExplain(View.GONE, "", "", "");
                        break;
                    }
                    mViewModel.getGoodsVoucher(customMsgBean10.getGoodlist().getStore_id(), customMsgBean10.getGoodlist().getGoods_id());

                    mCurrentExplainGoodsId = customMsgBean10.getExplainData().getGoods_id();

                    mAudienceFragment.updateLiveRoomExplain(View.VISIBLE, customMsgBean10.getGoods_name(), customMsgBean10.getExplainData().getLive_adv_image_url(), customMsgBean10.getLive_price());
                    break;
                case "delectGoods":
                    // 这个需要判断是否是当前讲解商品
                    CustomMsgBean customMsgBean11 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // 如果存在讲解直接移除
                    if (!TextUtils.isEmpty(mCurrentExplainGoodsId) && mCurrentExplainGoodsId.equals(customMsgBean11.getGoods_id())) {
                        mAudienceFragment.updateLiveRoomExplain(View.GONE, "", "", "");
                        mCurrentExplainGoodsId = "";
                    }
                    mViewModel.getLiveRoomGoods(mRoomId);
                    break;
                case "updateGoodsSort":
                    mViewModel.getLiveRoomGoods(mRoomId);
                    break;
                case "addGoods":
                    // 添加商品
                    mViewModel.getLiveRoomGoods(mRoomId);
                    break;

                case "explanation":
                    CustomMsgBean customMsgBean12 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // Unlike anchorExplainGoods, the id, name, image and price all come from
                    // goodlist; vouchers and the goods list are reloaded too.
                    mViewModel.getGoodsVoucher(customMsgBean12.getGoodlist().getStore_id(), customMsgBean12.getGoodlist().getGoods_id());

                    mViewModel.getLiveRoomGoods(mRoomId);

                    mAudienceFragment.updateLiveRoomExplain(View.VISIBLE, customMsgBean12.getGoodlist().getGoods_name(), customMsgBean12.getGoodlist().getGoods_image_url(), customMsgBean12.getGoodlist().getLive_price());

                    mCurrentExplainGoodsId = customMsgBean12.getGoodlist().getGoods_id();
                    break;
                case "cancelExplanation":
                    // 停止讲解
                    mCurrentExplainGoodsId = "";

                    mViewModel.getLiveRoomGoods(mRoomId);

                    mAudienceFragment.updateLiveRoomExplain(View.GONE, "", "", "");
                    break;
                case "openRedPacket":
                    // 开启红包
                    CustomMsgBean redEnvelopeMsgBean = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    mRedEnvelopeBean = redEnvelopeMsgBean.getInfo();

                    // Amount type "3" shows the lucky-bag entry; any other type shows the red
                    // envelope with state 1. The info is kept so code 2008 can pass its id.
                    if (!TextUtils.isEmpty(mRedEnvelopeBean.getAmount_type()) && "3".equals(mRedEnvelopeBean.getAmount_type())) {
                        mAudienceFragment.updateLiveRoomFudai(View.VISIBLE);
                    } else {
                        mAudienceFragment.updateLiveRoomRedEnvelope(1, redEnvelopeMsgBean.getInfo());
                    }

                    break;
                case "closeRedPacket":
                    // 红包关闭
                    mRedEnvelopeBean = null;

                    CustomMsgBean redEnvelopeMsgBean1 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    if (!TextUtils.isEmpty(redEnvelopeMsgBean1.getInfo().getAmount_type()) && "3".equals(redEnvelopeMsgBean1.getInfo().getAmount_type())) {
                        mAudienceFragment.updateLiveRoomFudai(View.GONE);
                    } else {
                        mAudienceFragment.updateLiveRoomRedEnvelope(0, redEnvelopeMsgBean1.getInfo());
                    }

                    break;

                case "openLuckyTurntable":
                    // 大转盘开启
                    CustomMsgBean bigTurntableMsgBean = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);

                    // The info is kept so code 2007 can pass its id; state 1 shows the entry and
                    // the close case below passes 0.
                    mBigTurntableBean = bigTurntableMsgBean.getInfo();

                    mAudienceFragment.updateLiveRoomBigTurntable(1, bigTurntableMsgBean.getInfo());

                    break;
                case "closeLuckyTurntable":
                    // 大转盘关闭
                    mBigTurntableBean = null;

                    CustomMsgBean bigTurntableMsgBean1 = AppJsonUtil.parseStringToBean(json.toString(), CustomMsgBean.class);
                    mAudienceFragment.updateLiveRoomBigTurntable(0, bigTurntableMsgBean1.getInfo());
                    break;

                case "leaveroom": // 观众离开房间
                    // A departure only triggers a reload of room info and the audience list;
                    // mAudienceCount is not lowered here and is reset from visits by the room bean
                    // observer.
                    mViewModel.getLiveRoomInfo(mRoomId);
                    mViewModel.getLiveRoomAudienceList(mRoomId);
                    break;
                case "anchorPauseOrResumeLive":
                    if (json.get("state").equals("0")) {
                        // 暂停
                    } else if (json.get("state").equals("1")) {
                        // 恢复
                    }
                    break;

                default:
                    // Unknown types are only logged.
                    Log.d(TAG, LiveRoomFragment.this + " 未处理消息类型::" + text);
            }
        }
    }

    private void startLoadingAnimation() {
        // Null before onCreateView has run. The image drawable must be an AnimationDrawable, or
        // the cast fails.
        if (mImageLoading != null) {
            mImageLoading.setVisibility(View.VISIBLE);
            AnimationDrawable animationDrawable = (AnimationDrawable) mImageLoading.getDrawable();
            animationDrawable.start();
        }
    }

    private void stopLoadingAnimation() {
        // Counterpart of startLoadingAnimation; it hides the image and stops the same drawable.
        if (mImageLoading != null) {
            mImageLoading.setVisibility(View.GONE);
            AnimationDrawable animationDrawable = (AnimationDrawable) mImageLoading.getDrawable();
            animationDrawable.stop();
        }
    }

    /**
     * Every observer is bound to the view lifecycle, so callbacks stop after onDestroyView. Most
     * of them call mAudienceFragment unchecked and rely on it having been found.
     */
    private void initObserve() {
        mViewModel.getInitLiveRoom().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isInit) {
                if (isInit) {

                    // Reads the anchor, audience and room beans from the view model once the init
                    // result is true.
                    mAnchorBean = mViewModel.getAnchorBean().getValue();

                    mAudienceBean = mViewModel.getAudienceBean().getValue();

                    // Stamps the local user id onto the bean that every IMUtil message builder
                    // receives and that follow checks compare against.
                    mAudienceBean.setMember_id(mAudienceId);

                    mLiveRoomBean = mViewModel.getLiveRoomBean().getValue();

                    mBigTurntableBean = mLiveRoomBean.getBigwheel_info();

                    mRedEnvelopeBean = mLiveRoomBean.getWxrp_info();

                    // The cover image is loaded with a blur radius of 90 and shown behind the
                    // video.
                    MultiTransformation multi = new MultiTransformation<>(new BlurTransformation(90));
                    Glide.with(mContext)
                            .load(mLiveRoomBean.getCover())
                            .apply(RequestOptions.bitmapTransform(multi))
                            .into(mIvCover);

                    // When the room is already explaining a goods item on entry, the banner and
                    // current id are restored without waiting for an IM message.
                    if (!TextUtils.isEmpty(mLiveRoomBean.getExplanation_goods())) {
                        mCurrentExplainGoodsId = mLiveRoomBean.getExplanation_goods();

                        mAudienceFragment.updateLiveRoomExplain(View.VISIBLE, mLiveRoomBean.getLive_goods_name(), mLiveRoomBean.getLive_adv_image_url(), mLiveRoomBean.getLive_price());
                    }

                    mAudienceFragment.updateLiveRoomRedEnvelope(mLiveRoomBean.getShow_wxrp(), mLiveRoomBean.getWxrp_info());

                    mAudienceFragment.updateLiveRoomBigTurntable(mLiveRoomBean.getShow_bigwheel(), mLiveRoomBean.getBigwheel_info());

                    if (!TextUtils.isEmpty(mLiveRoomBean.getLikes())) {
                        // Integer.parseInt throws on non-numeric likes text; only an empty value
                        // is skipped.
                        mLikeCount = Integer.parseInt(mLiveRoomBean.getLikes());
                    }

                    mAudienceFragment.updateLiveRoomInfo(mAnchorBean.getMember_avatar(),
                            mAnchorBean.getMember_name(),
                            mLiveRoomBean.getContent(),
                            mAudienceBean.getIs_follow(),
                            mLiveRoomBean.getVisits());

                    // Playback rooms never join the IM group, so they get no chat, gifts or
                    // activity messages.
                    if (isLive || mIsVideoPush)
                        initLiveRoomIMJoinGroup();

                } else {
                    Toast.makeText(mContext, LiveRoomFragment.this + " 进入直播间失败", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mViewModel.getmVoucherList().observe(getViewLifecycleOwner(), new Observer<List<GoodsVouchers>>() {
            @Override
            public void onChanged(List<GoodsVouchers> list) {
                // An empty list hides the coupon entry; a non-empty one shows it and replaces the
                // stored vouchers.
                if (list.isEmpty()) {
                    mAudienceFragment.updateLiveRoomCounpon(View.GONE);
                } else {
                    mAudienceFragment.updateLiveRoomCounpon(View.VISIBLE);
                    mGoodsVoucherList.clear();
                    mGoodsVoucherList.addAll(list);
                }
            }
        });

        mViewModel.getmExchangeGoodsVoucher().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String s) {
                Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
            }
        });

        mViewModel.getGold().observe(getViewLifecycleOwner(), new Observer<String>() {
            @Override
            public void onChanged(String gold) {
                // Keeps the balance shown in the gift panel current; empty values are ignored.
                if (!TextUtils.isEmpty(gold)) {
                    mAudienceBean.setGold(gold);
                }
            }
        });

        mViewModel.getLiveRoomBean().observe(getViewLifecycleOwner(), new Observer<LiveRoomBean>() {
            @Override
            public void onChanged(LiveRoomBean liveRoomBean) {
                // Every room info reload (after likes, entries and departures) lands here. It
                // resets the like count and the audience count, and forwards both texts when the
                // audience page exists.
                mLiveRoomBean = liveRoomBean;
                if (!TextUtils.isEmpty(liveRoomBean.getLikes())) {
                    mLikeCount = Integer.parseInt(liveRoomBean.getLikes());
                }
                if (mAudienceFragment != null) {
                    mAudienceFragment.updateLiveRoomLikeCount(liveRoomBean.getLikes());
                    mAudienceFragment.updateLiveRoomAudienceCount(liveRoomBean.getVisits());
                }
                // visits is parsed unchecked here, while likes is skipped when empty.
                mAudienceCount = Integer.parseInt(mLiveRoomBean.getVisits());
            }
        });

        mViewModel.getGoodsList().observe(getViewLifecycleOwner(), new Observer<List<GoodsBean>>() {
            @Override
            public void onChanged(List<GoodsBean> goodsBeans) {
                // Replaces the reference, so indexes used by "PARAM" and code 2003 refer to the
                // latest list.
                mGoodsList = goodsBeans;
                mAudienceFragment.updateLiveRoomGoodsCount(mGoodsList.size() + "");
            }
        });

        mViewModel.getGiftList().observe(getViewLifecycleOwner(), new Observer<List<GiftBean>>() {
            @Override
            public void onChanged(List<GiftBean> giftBeans) {
                mGiftList = giftBeans;
            }
        });

        mViewModel.getAudienceList().observe(getViewLifecycleOwner(), new Observer<List<AudienceBean>>() {
            @Override
            public void onChanged(List<AudienceBean> audienceBeans) {
                // Copies into the list created in onCreate so the same instance is always handed
                // to the avatar row.
                mAudienceList.clear();
                mAudienceList.addAll(audienceBeans);
                mAudienceFragment.updateLiveRoomAvatar(mAudienceList);
            }
        });

        mViewModel.getFollowAnchor().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Stores "1" or "0", the values onLiveRoomFollowClick tests, so the next tap
                // toggles correctly.
                if (aBoolean) {
                    mAudienceBean.setIs_follow("1");
                } else {
                    mAudienceBean.setIs_follow("0");
                }
                mAudienceFragment.updateLiveRoomFollow(aBoolean);
            }
        });

        mViewModel.getListCustomMsg().observe(getViewLifecycleOwner(), new Observer<List<CustomMsgBean>>() {
            @Override
            public void onChanged(List<CustomMsgBean> customMsgBeans) {
                mAudienceFragment.updateLiveRoomChatMsg();
            }
        });

        mViewModel.isLikeBean.observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The value is inverted: true disables the like button and dims it to half alpha,
                // while false enables it at full alpha.
                Boolean isLike = !aBoolean;
                mAudienceFragment.mIvZan.setAlpha(isLike ? 1f : 0.5f);
                mAudienceFragment.mIvZan.setEnabled(isLike);
            }
        });
    }

    /**
     * Logs the reduced aspect ratio, e.g. 720x1280 has gcd 80 and logs 9::16, then resizes the
     * root layout and video view.
     */
    private void updateVideoGCD() {
        int gcd = PlayerUtil.gcd(mVideoWidth, mVideoHeight);
        Log.d(TAG, LiveRoomFragment.this + " 屏幕比例::" + (mVideoWidth / gcd) + "::" + (mVideoHeight / gcd));

        PlayerUtil.onChangeResolution(mVideoWidth, mVideoHeight, mRootView, mTXCloudVideoViewMax);
    }

    /**
     * Play URL from the room bean; initBindPlayer inspects it to detect video push, and
     * startPlayer hands it to whichever player exists.
     */
    private String mPayUrl;
    private boolean mPlayback; // 是否是回放
    private boolean mIsVideoPush; // 是否是视频推流

    /**
     * Live rooms start at once. Video-push rooms start an .m3u8 URL from the beginning, and any
     * other URL waits until the view model reports the push times and starts at the elapsed
     * offset. Plain playback starts immediately. The enter-room request is sent in every case.
     */
    private void startPlayer() {
        if (mLivePlayer != null) {
            int ret = mLivePlayer.startPlay(mPayUrl);
            Log.d(TAG, LiveRoomFragment.this + " startPlay : " + ret);
        } else {
            if (mIsVideoPush) {
                if (mPayUrl.endsWith(".m3u8")) {
                    mVodPlayer.startPlay(mPayUrl);
                } else {
                    mViewModel.mOnVideoPushObserver = new ComponentViewModel.OnVideoPushObserver() {
                        @Override
                        public void onGetVideoPushDate(ComponentViewModel.VideoPushDateData data) {
                            // Ignores the push times when the room is not in video-push mode.
                            if (!mIsVideoPush) return;
                            // 从推流已进行的时长处开始播放
                            mVodPlayer.setStartTime(data.current_time.intValue() - data.start_time.intValue());
                            mVodPlayer.startPlay(mPayUrl);
                        }
                    };
                }
            } else {
                int ret = mVodPlayer.startPlay(mPayUrl);
                Log.d(TAG, LiveRoomFragment.this + " startPlay : " + ret);
            }
        }
        mViewModel.liveRoomEnterRoom(mRoomId);
    }

    /**
     * Created only on the first successful startFloatWindow and reused after that; the lifecycle
     * methods check for null.
     */
    private PIPManager pipManager;
    /**
     * Empty or null means no goods is being explained; set by explanation messages and room init,
     * and cleared by cancel or deletion.
     */
    private String mCurrentExplainGoodsId;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(MessageWrap messageWrap) {
        // Only the page marked current in onResume reacts; every other live fragment returns here.
        if (TextUtils.isEmpty(AppDataUtil.getCurrentRoomId()) || !AppDataUtil.getCurrentRoomId().equals(mRoomId)) {
            return;
        }
        if ("GIFT".equals(messageWrap.getMessage())) {
            // Refreshes the current viewer's data and broadcasts the stored gift as a GIFT IM
            // message.
            mViewModel.getLiveRoomCurrentAudience();
            send(IMUtil.liveRoomSendMessage(mRoomId, new Gson().toJson(mGiftBean), CustomMsgBean.Type.GIFT, mAudienceBean));
        } else if ("ATTENTION".equals(messageWrap.getMessage())) {
            mViewModel.followAnchor(false, (String) messageWrap.getObject());
        } else if ("UNATTENTION".equals(messageWrap.getMessage())) {
            mViewModel.unFollowAnchor(false, (String) messageWrap.getObject());
        } else if ("FOLLOW".equals(messageWrap.getMessage())) {
            // Setting the LiveData directly runs the follow observer, which updates is_follow and
            // the button.
            mViewModel.getFollowAnchor().setValue("1".equals(messageWrap.getObject()));
        } else if ("PARAM".equals(messageWrap.getMessage())) {
            // getWhat is used as an index into the latest goods list, and the goods is remembered
            // for "SPEC" and code 2001.
            mGoodsBean = mGoodsList.get(messageWrap.getWhat());
            mAudienceFragment.showLiveRoomGoodsParam(mGoodsBean);
        } else if ("LIVE_PIP".equals(messageWrap.getMessage())) {
            // Returning from the float window: the window is stopped and rendering goes back to
            // the main video view for whichever player exists.
            if (pipManager != null) {
                pipManager.stopFloatWindow();
            }
            if (mLivePlayer != null) {
                mLivePlayer.setRenderView(mTXCloudVideoViewMax);
            } else {
                mVodPlayer.setPlayerView(mTXCloudVideoViewMax);
            }
        } else if ("SPEC".equals(messageWrap.getMessage())) {
            // 规格统计 通知出底部栏
            JsonObject jo = JsonParser.parseString((String) messageWrap.getObject()).getAsJsonObject();
            Log.d(TAG, jo.toString());
            mGoodsSpec.put(jo.get("id").getAsString(), (String) messageWrap.getObject());
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> value : mGoodsSpec.entrySet()) {
                sb.append(JsonParser.parseString(value.getValue()).getAsJsonObject().get("body").getAsJsonObject().get("id").getAsString() + "|");
            }
            mAudienceFragment.filterLiveRoomGoodsCombination(mGoodsBean, sb.substring(0, sb.length() - 1));
        } else if ("LIVE_PIP_CLOSE".equals(messageWrap.getMessage())) {
            // Same handling as "LIVE_PIP": stop the window and render into the main view again.
            if (pipManager != null) {
                pipManager.stopFloatWindow();
            }
            if (mLivePlayer != null) {
                mLivePlayer.setRenderView(mTXCloudVideoViewMax);
            } else {
                mVodPlayer.setPlayerView(mTXCloudVideoViewMax);
            }
        } else {
            // 大多为打开页面事件
            UniAppEvent.Builder builder = new UniAppEvent.Builder(messageWrap.getWhat(), mRoomId);
            switch (messageWrap.getWhat()) {

                case 2006:
                    builder.setType("goBack");
                    break;
                case 2004:
                    builder.setType("pushToGoodsDetailPage")
                            .setGoodsId(mCurrentExplainGoodsId);
                    startFloatWindow();
                    break;
                case 2001:
                    // Uses the goods from the last "PARAM" message, with the object as the
                    // quantity.
                    builder.setType("pushToDetermineBillPage")
                            .setGoodsId(mGoodsBean.getGoods_id())
                            .setGoodsNum(messageWrap.getObject() + "");
                    mAudienceFragment.dismissLiveRoomDialog();
                    startFloatWindow();
                    break;
                case 2005:
                    builder.setType("pushToRechargePage");
                    mAudienceFragment.dismissLiveRoomDialog();
                    startFloatWindow();
                    break;
                case 2002:
                    // The object must be "goodsId|num"; split on the escaped bar, the parts give
                    // the id and quantity.
                    String[] message = ((String) messageWrap.getObject()).split("\\|");
                    builder.setType("pushToDetermineBillPage")
                            .setGoodsId(message[0])
                            .setGoodsNum(message[1]);
                    mAudienceFragment.dismissLiveRoomDialog();
                    startFloatWindow();
                    break;
                case 2003:
                    builder.setType("pushToGoodsDetailPage")
                            .setGoodsId(mGoodsList.get((int) messageWrap.getObject()).getGoods_id());
                    mAudienceFragment.dismissLiveRoomDialog();
                    startFloatWindow();
                    break;

                // uniapp页面显示activity
                case 2007:
                    builder.setType("pushToLuckyTurntablePage");
                    // The id is added only while a turntable is open; the page is requested either
                    // way.
                    if (mBigTurntableBean != null) {
                        builder.setBigTurntableId(mBigTurntableBean.getId());
                    }

                    break;
                case 2008:
                    builder.setType("pushToRedPacketPage");
                    if (mRedEnvelopeBean != null) {
                        builder.setRedEnvelopeId(mRedEnvelopeBean.getId());
                    }
                    break;
                case 2010:
                    builder.setType("clickMiniVideoPushToLivePage");

                    break;
                case 2009:
                    builder.setType("pushToLiveEndPage");
                    break;
                case 2011:
                    builder.setType("openShare");
                    break;
                default:
                    break;
            }
            // This subscriber also receives its own 2012 post; skipping 2012 here stops that post
            // from being re-posted again.
            if (messageWrap.getWhat() != 2012)
                EventBus.getDefault().post(MessageWrap.getInstance(2012, builder));
        }
    }

    /**
     * Read from Settings once in onAttach.
     */
    private boolean canDrawOverlays = false;

    private void startFloatWindow() {
        // Without overlay permission nothing floats and the video just keeps its current state.
        if (!canDrawOverlays) return;

        // The manager is built once with whichever player exists and the video size known at that
        // moment; later size changes are not passed to it.
        if (pipManager == null) {
            if (mLivePlayer != null) {
                pipManager = new PIPManager(mContext, mLivePlayer, mVideoWidth, mVideoHeight);
            } else {
                pipManager = new PIPManager(mContext, mVodPlayer, mVideoWidth, mVideoHeight);
            }
        }
        pipManager.startFloatWindow();

    }

    /**
     * Sends the leave request to the view model, then quits the IM group only while the IM SDK is
     * not logged out; the outcome is only logged.
     */
    private void exitRoom() {
        mViewModel.leaveLiveRoom(mRoomId);

        // 退出群组
        if (V2TIMManager.getInstance().getLoginStatus() != V2TIMManager.V2TIM_STATUS_LOGOUT) {
            V2TIMManager.getInstance().quitGroup(mGroupId, new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    Log.d(TAG, LiveRoomFragment.this + " TIM 退出群组成功");
                }

                @Override
                public void onError(int code, String desc) {
                    Log.d(TAG, LiveRoomFragment.this + " " + code + "::TIM 退出群组失败::" + desc);
                }
            });
        }
    }
}
