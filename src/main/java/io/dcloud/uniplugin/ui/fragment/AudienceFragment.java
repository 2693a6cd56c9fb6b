/*
 * Runs the audience-side overlay of a live room. It inflates the controls, sends most taps to an
 * AudienceControl set through setControl, and offers update and show methods that the host calls
 * to push room data back into the views. Data comes in through those public methods, most of which
 * drop the update while isVisibleToUser is false. Data goes out through AudienceControl calls,
 * EventBus posts and the callbacks handed to the gift and voucher dialogs. Views are bound in
 * onCreateView and listeners are attached in onViewCreated. The bottom popups are built on first
 * use and then reused, and one shared Timer ticks every second while a red envelope or big
 * turntable end time is set.
 */
package io.dcloud.uniplugin.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.opensource.svgaplayer.utils.log.SVGALogger;

import de.hdodenhof.circleimageview.CircleImageView;

import io.dcloud.uniplugin.MiniVideoCommonSharePopWindow;
import io.dcloud.uniplugin.adapter.GiftAdapter;
import io.dcloud.uniplugin.adapter.TCChatMsgListAdapter;
import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.CombinationBean;
import io.dcloud.uniplugin.bean.CustomMsgBean;
import io.dcloud.uniplugin.bean.GiftBean;
import io.dcloud.uniplugin.bean.GoodsBean;
import com.mivevio.live.data.bean.GoodsVouchers;
import io.dcloud.uniplugin.bean.LifecycleEvent;
import com.mivevio.live.data.bean.LiveRoomActivityBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import com.mivevio.live.view.coustomview.PileLayout;
import io.dcloud.uniplugin.dialog.CommentDialog;
import io.dcloud.uniplugin.dialog.GiftDialog;
import io.dcloud.uniplugin.dialog.GoodsDialog;
import io.dcloud.uniplugin.dialog.GoodsParamDialog;
import io.dcloud.uniplugin.dialog.RoomCommentDialog;
import io.dcloud.uniplugin.dialog.ViewPagerDialog;
import io.dcloud.uniplugin.dialog.VouchersDialog;
import io.dcloud.uniplugin.ui.BaseFragment;
import io.dcloud.uniplugin.util.AppLogUtil;
import io.dcloud.uniplugin.widget.danmaku.TCDanmuMgr;
import com.mivevio.live.widget.like.TCHeartLayout;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

import uni.dcloud.io.uniplugin_module.R;

/**
 * Holds no room data of its own beyond view references and a few flags; the host feeds it through
 * the update methods and receives user actions through mAudienceControl.
 */
public class AudienceFragment extends BaseFragment { //观众界面
    /**
     * Bundle key under which newInstance(String) stores the room id and onCreate reads it back;
     * showLiveRoomViewPager writes the same text as a literal.
     */
    private static String KEY_ROOMID = "RoomId";
    private final String TAG = "AudienceFragment";
    private String mRoomId;
    /**
     * Receiver of user actions; the seek bar, play and mute listeners and several dialog callbacks
     * call it without a null check, so setControl must run before the user can touch those
     * controls.
     */
    private AudienceControl mAudienceControl;
    private SVGAParser mSvgaParser = null;
    private TCDanmuMgr mDanmuMgr;
    private List<AudienceBean> mAudienceList;//头像
    /**
     * Created in onCreate and handed by reference to the chat adapter in onCreateView, so adding
     * to this list and notifying the adapter is how new chat lines appear.
     */
    private List<CustomMsgBean> mCustomMsgBeanList;//弹幕
    private List<AudienceBean> mMemberTopList;//头像预览

    /*需要全局*/
    private CircleImageView mIvAnchorAvatar;
    private TextView mTvAnchorName;
    private TextView mTvAudienceCount;
    private TextView mTvFollow;
    private SVGAImageView mSvgaImageView;
    private View mLayoutBroad;
    private ImageView mIvBroadClose;
    private TextView mTvBroadContent;

    private ListView im_msg_listview;//聊天记录
    private TCChatMsgListAdapter mChatMsgListAdapter;
    private ImageView ivLiveRoomFudai;//福袋
    private ImageView ivLiveRoomCoupon;//优惠券
    private ImageView ivLiveRoomRedEnvelope;//活动红包
    private ImageView ivLiveRoomBigTurntable;//大转盘
    private ImageView ivActExplainGoods;
    private ConstraintLayout cardviewActExplain;
    private TextView tvActExplainGoodsName;
    private TextView tvActExplainGoodsPrice;
    private TextView mTvLikeCount;
    private TextView mTvGoodsCount;
    private ImageView mTvMsg;
    private TextView mTvInputMsg;
    ImageView mIvGift, mIvShop, mIvZan;
    private ImageView mIvShare;
    private TCHeartLayout mHeartLayout;//点赞层

    private PileLayout pilelayout;


    // 视频区域
    private View mRoot;
    private SeekBar mProgressBar;
    private TextView mTvPlayerProgress, mTvPlayerProgressMax;
    private ImageView mIvAudio, mIvVideo;
    private GoodsDialog mGoodsDialog;
    private GoodsParamDialog mGoodsParamDialog;
    private GiftDialog mGiftDialog;
    private ViewPagerDialog mViewPagerDialog;
    private VouchersDialog mVouchersDialog;

    private CommentDialog mCommentDialog;

    private RoomCommentDialog roomCommentDialog;
    //分享
    MiniVideoCommonSharePopWindow mSharePopWindow = null;
    /**
     * Starts false (sound on); the mute button flips it and swaps the icon to match before
     * reporting the new value.
     */
    private boolean mPlayerMute = false;
    /**
     * Starts true, matching the pause icon shown while playing; toggled by the play button and
     * reset by restPlayerState.
     */
    private boolean isPlaying = true;

    //活动红包、大转盘定时任务
    private long mRedEnvelopeEndTimer = -1;//活动红包结束时间
    /**
     * Both end-time fields use -1 to mean the activity is not running; any other value is an end
     * date parsed from the activity bean, and the timer is kept only while at least one is not -1.
     */
    private long mBigTurntableEndTimer = -1;//大转盘结束时间
    /**
     * Created as a daemon timer on first start and cancelled only in onDestroy, so one timer
     * thread serves both the red envelope and the big turntable.
     */
    private Timer mLiveRoomActivitiesTimer = null;
    private LiveRoomActivitiesTimerTask mLiveRoomActivitiesTimerTask = null;

    /**
     * Once true, setProgressBar ignores later durations, so the progress maximum is set only once
     * per fragment instance.
     */
    public boolean initProgressBar = false;
    public boolean showProgressBar = true;

    public void setControl(AudienceControl control) {
        mAudienceControl = control;
    }

    public static AudienceFragment newInstance() {
        AudienceFragment audienceFragment = new AudienceFragment();
        return audienceFragment;
    }

    /**
     * The room id travels in the arguments Bundle rather than a field, so the fragment system can
     * restore it when it recreates the fragment.
     */
    public static AudienceFragment newInstance(String roomId) {
        Bundle args = new Bundle();
        args.putString(KEY_ROOMID, roomId);
        AudienceFragment audienceFragment = new AudienceFragment();
        audienceFragment.setArguments(args);
        return audienceFragment;
    }

    /**
     * Fragment生命周期
     */

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the no-argument factory was used, leaving mRoomId null; that
        // null is later posted in the lifecycle event.
        Bundle args = getArguments();
        if (args != null) {
            mRoomId = args.getString(KEY_ROOMID);
        }
        //动画初始化
        mSvgaParser = SVGAParser.Companion.shareParser();
        SVGAParser.Companion.shareParser().init(mContext);
        SVGALogger.INSTANCE.setLogEnabled(true);

        // Must exist before onCreateView, which passes this same list into the chat adapter.
        mCustomMsgBeanList = new ArrayList<>();
        mDanmuMgr = new TCDanmuMgr(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Every later findViewById runs against this root, and mRoot is also the anchor view for
        // all bottom popups shown by this fragment.
        mRoot = inflater.inflate(R.layout.fragment_audience, container, false);
        mIvAnchorAvatar = (CircleImageView) mRoot.findViewById(R.id.iv_frag_anchor_avatar);
        mTvAnchorName = (TextView) mRoot.findViewById(R.id.tv_frag_anchor_name);
        mTvFollow = (TextView) mRoot.findViewById(R.id.tv_frag_live_room_follow);
        mTvAudienceCount = (TextView) mRoot.findViewById(R.id.tv_frag_audience_count);
        mLayoutBroad = mRoot.findViewById(R.id.layout_frag_audience_broad);
        mIvBroadClose = (ImageView) mRoot.findViewById(R.id.iv_frag_audience_broad_close);
        mTvBroadContent = (TextView) mRoot.findViewById(R.id.tv_frag_audience_broad_content);
        mSvgaImageView = (SVGAImageView) mRoot.findViewById(R.id.svga_imageview_frag_live_room_audience);
        mIvShare = mRoot.findViewById(R.id.iv_frag_audience_share);

        im_msg_listview = (ListView) mRoot.findViewById(R.id.listview_frag_live_room_im_msg);
        // The adapter keeps the list reference, so later changes to mCustomMsgBeanList show up
        // after notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(getActivity(), im_msg_listview, mCustomMsgBeanList);
        im_msg_listview.setAdapter(mChatMsgListAdapter);

        ivLiveRoomFudai = (ImageView) mRoot.findViewById(R.id.iv_live_room_fudai);
        ivLiveRoomCoupon = (ImageView) mRoot.findViewById(R.id.iv_live_room_coupon);
        ivLiveRoomRedEnvelope = (ImageView) mRoot.findViewById(R.id.iv_live_room_red_envelope);
        ivLiveRoomBigTurntable = (ImageView) mRoot.findViewById(R.id.iv_live_room_big_turntable);
        ivActExplainGoods = (ImageView) mRoot.findViewById(R.id.iv_act_explain_goods);
        tvActExplainGoodsName = (TextView) mRoot.findViewById(R.id.tv_act_explain_goods_name);
        tvActExplainGoodsPrice = (TextView) mRoot.findViewById(R.id.tv_act_explain_goods_price);
        cardviewActExplain = (ConstraintLayout) mRoot.findViewById(R.id.layout_frag_audience_explain);

        mTvLikeCount = (TextView) mRoot.findViewById(R.id.tv_frag_audience_like_num);
        mTvGoodsCount = (TextView) mRoot.findViewById(R.id.tv_frag_audience_goods_num);
        mTvMsg = (ImageView) mRoot.findViewById(R.id.tv_message);
        mTvInputMsg = (TextView) mRoot.findViewById(R.id.tv_input_message);
        mIvGift = (ImageView) mRoot.findViewById(R.id.tv_gift);
        mIvShop = (ImageView) mRoot.findViewById(R.id.iv_frag_audience_shop);
        mIvZan = (ImageView) mRoot.findViewById(R.id.iv_frag_audience_like);
        pilelayout = (PileLayout) mRoot.findViewById(R.id.pilelayout);
        // The avatar pile is drawn right to left, and each avatar is inflated from the given item
        // layout when setUrls is called.
        pilelayout.setRightToLeft(true);
        pilelayout.setLayout(R.layout.item_icon2_audience);

        mHeartLayout = (TCHeartLayout) mRoot.findViewById(R.id.heart_layout);

        mProgressBar = (SeekBar) mRoot.findViewById(R.id.seekBar_player);
        mIvAudio = (ImageView) mRoot.findViewById(R.id.iv_player_audio);
        mIvVideo = (ImageView) mRoot.findViewById(R.id.iv_player_pause);
        mTvPlayerProgress = (TextView) mRoot.findViewById(R.id.tv_player_progress);
        mTvPlayerProgressMax = (TextView) mRoot.findViewById(R.id.tv_player_progress_max);

        return mRoot;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Announces on EventBus that the views are ready, tagged with the room id, before the
        // listeners are attached; receivers may start calling the update methods from here on.
        EventBus.getDefault().post(LifecycleEvent.getInstance("AudienceFragment View初始化完成", 1, mRoomId));
        initListener();
    }

    private void initListener() {
        mProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Only the start and end of a drag are reported (true on touch down, false on
                // release, each with the current progress); onProgressChanged is empty, so
                // dragging does not seek continuously.
                mAudienceControl.onLiveRoomPlayerProgressEvent(true, seekBar.getProgress());
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mAudienceControl.onLiveRoomPlayerProgressEvent(false, seekBar.getProgress());
            }
        });
        mIvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the local play state first and swaps the icon (play icon while paused,
                // pause icon while playing), then reports the new state, so the control receives
                // the state the user just chose.
                if (isPlaying) {
                    isPlaying = false;
                    mIvVideo.setImageDrawable(getResources().getDrawable(R.drawable.vodpaly_play));
                } else {
                    isPlaying = true;
                    mIvVideo.setImageDrawable(getResources().getDrawable(R.drawable.vodpaly_pause));
                }
                mAudienceControl.onLiveRoomPlayerVideoClick(isPlaying);
            }
        });
        mIvAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same toggle pattern as play and pause: the flag and icon change locally, then
                // the control is told the new mute value.
                if (mPlayerMute) {
                    mPlayerMute = false;
                    mIvAudio.setImageDrawable(getResources().getDrawable(R.drawable.vodpaly_audio));
                } else {
                    mPlayerMute = true;
                    mIvAudio.setImageDrawable(getResources().getDrawable(R.drawable.vodpaly_mute_audio));
                }
                mAudienceControl.onLiveRoomPlayerAudioClick(mPlayerMute);
            }
        });
        mIvBroadClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the notice banner only hides it locally; nothing is reported and
                // updateLiveRoomInfo does not make it visible again.
                mLayoutBroad.setVisibility(View.GONE);
            }
        });

        mRoot.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back is not routed through mAudienceControl; it posts a MessageWrap carrying the
                // code 2006 on EventBus for whoever handles leaving the room.
                EventBus.getDefault().post(MessageWrap.getInstance(2006));
            }
        });

        cardviewActExplain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomExplainClick();
                }
            }
        });
        ivLiveRoomFudai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomFudaiClick();
                }
            }
        });
        ivLiveRoomCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomCounponClick();
                }
            }
        });
        ivLiveRoomRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomRedEnvelopeClick();
                }
            }
        });
        ivLiveRoomBigTurntable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomBigTurntableClick();
                }
            }
        });

        mTvInputMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomInputClick();
                }
            }
        });

        // The callback only logs the animation's finish, pause and repeat;
        // updateLiveRoomGiftAnimation relies on isAnimating rather than these events to decide
        // whether a new gift may play.
        mSvgaImageView.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                AppLogUtil.d(TAG, "动画结束");
            }

            @Override
            public void onPause() {
                AppLogUtil.d(TAG, "动画暂停");
            }

            @Override
            public void onRepeat() {
                AppLogUtil.d(TAG, "重复播放");
            }

            @Override
            public void onStep(int i, double v) {

            }
        });
        /**
         * 分享监听事件
         */
        mIvShare.setOnClickListener(v -> {
            // The control is notified on every tap, while the share popup is built only on the
            // first tap and then reused.
            if (mAudienceControl != null) {
                mAudienceControl.onLiveRoomShareClick();
            }
            if (mSharePopWindow == null) {
                mSharePopWindow = new MiniVideoCommonSharePopWindow(mContext);
                mSharePopWindow.mOnClickListener = new MiniVideoCommonSharePopWindow.OnClickListener() {
                    @Override
                    public void onClick(int position) {
                        // The anchor name is read from the view at the moment of sharing, so it
                        // reflects the latest updateLiveRoomInfo call.
                        String name = mTvAnchorName.getText().toString();
                        // 通过反射调用宿主的分享工具
                        try {
                            // The share helper is looked up by class name at run time, so this
                            // module compiles without it; if the class or its static share(String,
                            // String, String, int) method cannot be found, the exception is
                            // printed and the share does nothing.
                            Class myClass = Class.forName("com.mivevio.live.util.WXShareTool");
                            Method method = myClass.getMethod("share", String.class, String.class, String.class, int.class);
                            // Passing the Class object as the receiver works because the method is
                            // static and invoke ignores the receiver for static methods; position
                            // is the index of the share target the popup reported.
                            method.invoke(myClass, "示例直播", name, "http://share.example/h5/#/pagesC/pages/taber/index", position);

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
            // getView() is the same root as mRoot here, so the popup is anchored to the bottom of
            // the fragment's view.
            mSharePopWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
        });

        mIvAnchorAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomAvatarClick();
                }
            }
        });
        pilelayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomAudienceClick();
                }
            }
        });
        mIvGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomGiftClick();
                }
            }
        });
        mIvShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomGoodsClick();
                }
            }
        });
        mTvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomFollowClick();
                }
            }
        });
        mTvMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomCommentClick();
                }
            }
        });

        mIvZan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHeartLayout != null) {
                    // The heart animation plays on every tap, even when no control is set.
                    mHeartLayout.addFavor();
                }
                if (mAudienceControl != null) {
                    mAudienceControl.onLiveRoomLikeClick();
                    // After reporting a like, the button is disabled and dimmed to half opacity,
                    // so later taps do nothing; no method here enables it again.
                    mIvZan.setEnabled(false);
                    mIvZan.setAlpha(0.5f);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The danmaku manager follows the fragment lifecycle: it is resumed and paused here and
        // destroyed in onDestroy.
        mDanmuMgr.resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mDanmuMgr.pause();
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
        super.onDestroy();
        mDanmuMgr.destroy();
        // Cancelling the Timer stops its thread and any scheduled task; the field is nulled
        // because a cancelled Timer cannot schedule again, so a later start would create a new
        // one.
        if (mLiveRoomActivitiesTimer != null) {
            mLiveRoomActivitiesTimer.cancel();
            mLiveRoomActivitiesTimer = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * 观众UI更新
     */
    public void updateLiveRoomFudai(int isshow) {
        // isshow is passed straight to setVisibility, so callers must pass a View constant such as
        // View.VISIBLE (0) or View.GONE (8), not a 0/1 flag; unlike most updates, this one is
        // applied even while not visible.
        ivLiveRoomFudai.setVisibility(isshow);
    }

    public void updateLiveRoomCounpon(int isshow) {
        ivLiveRoomCoupon.setVisibility(isshow);
    }

    /**
     * Here isshow is a flag rather than a visibility constant: 1 shows the icon and starts the
     * timer, and any other value hides it. The end date must parse as a long or Long.parseLong
     * throws NumberFormatException.
     */
    public void updateLiveRoomRedEnvelope(int isshow, LiveRoomActivityBean bean) {
        if (!isVisibleToUser) return;
        if (isshow == 1) {
            ivLiveRoomRedEnvelope.setVisibility(View.VISIBLE);
            mRedEnvelopeEndTimer = Long.parseLong(bean.getEnd_date());
            startLiveRoomActivitiesTimer();
        } else {
            ivLiveRoomRedEnvelope.setVisibility(View.GONE);
            mRedEnvelopeEndTimer = -1;
            // Stopping only cancels the task when the big turntable end time is also -1, so hiding
            // the red envelope leaves the timer running for a turntable that is still active.
            stopLiveRoomActivitiesTimer();
        }
    }

    public void updateLiveRoomLikeCount(String value) {
        if (!isVisibleToUser) return;
        // A null or empty count displays as "0"; the null check on the view covers calls made
        // before onCreateView has bound it.
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        if (mTvLikeCount != null) {
            mTvLikeCount.setText(value);
        }
    }

    public void updateLiveRoomGoodsCount(String value) {
        if (!isVisibleToUser) return;
        if (TextUtils.isEmpty(value)) {
            value = "0";
        }
        if (mTvGoodsCount != null) {
            mTvGoodsCount.setText(value);
        }
    }

    /**
     * Mirrors updateLiveRoomRedEnvelope: 1 records the turntable end date and (re)starts the
     * shared tick, any other value clears it and stops the tick once neither activity remains.
     */
    public void updateLiveRoomBigTurntable(int isshow, LiveRoomActivityBean bean) {
        if (!isVisibleToUser) return;
        if (isshow == 1) {
            ivLiveRoomBigTurntable.setVisibility(View.VISIBLE);
            mBigTurntableEndTimer = Long.parseLong(bean.getEnd_date());
            startLiveRoomActivitiesTimer();
        } else {
            ivLiveRoomBigTurntable.setVisibility(View.GONE);
            mBigTurntableEndTimer = -1;
            stopLiveRoomActivitiesTimer();
        }
    }

    /**
     * 启动活动定时器
     */
    private void startLiveRoomActivitiesTimer() {
        // Both start and stop do nothing while the fragment is not visible, so an activity shown
        // before becoming visible never reaches the timer.
        if (!isVisibleToUser) return;

        if (mLiveRoomActivitiesTimer == null) {
            mLiveRoomActivitiesTimer = new Timer(true);
        }
        if (mRedEnvelopeEndTimer != -1 || mBigTurntableEndTimer != -1) {
            if (mLiveRoomActivitiesTimerTask != null) {
                // A TimerTask cannot be scheduled twice, so each start cancels the running task
                // and schedules a fresh one; without the cancel, two tasks would tick side by
                // side.
                mLiveRoomActivitiesTimerTask.cancel();//必须cancel掉之前的Task
            }
            mLiveRoomActivitiesTimerTask = new LiveRoomActivitiesTimerTask();
            // The first run comes one second after scheduling and repeats every second after that,
            // on the timer's own thread rather than the UI thread.
            mLiveRoomActivitiesTimer.schedule(mLiveRoomActivitiesTimerTask, 1000, 1000);
        }
    }

    /**
     * 停止活动定时器
     */
    private void stopLiveRoomActivitiesTimer() {
        if (!isVisibleToUser) return;

        // Only the task is cancelled here, never the Timer, so the timer thread stays alive until
        // onDestroy.
        if (mLiveRoomActivitiesTimer != null && mLiveRoomActivitiesTimerTask != null) {
            if (mRedEnvelopeEndTimer == -1 && mBigTurntableEndTimer == -1) {
                mLiveRoomActivitiesTimerTask.cancel();//必须cancel掉之前的Task
            }
        }
    }

    /**
     * 弹幕
     *
     * @param bean
     */
    public void updateLiveRoomDanmuMgr(CustomMsgBean bean) {
        if (!isVisibleToUser) return;
        // Only two message types make a danmaku line: "enterRoom" shows the user entering,
        // "buyingGoods" thanks the buyer with the goods name and count. For example, goods_num 2
        // gives "购买了" + name + "*2". Other types add nothing, but show is still called.
        if ("enterRoom".equals(bean.getType())) {
            mDanmuMgr.addDanmu(bean.getUsername(), " 进入了直播");
        } else if ("buyingGoods".equals(bean.getType())) {
            mDanmuMgr.addDanmu("感谢" + bean.getUsername(), "购买了" + bean.getGoods_name() + "*" + bean.getGoods_num());
        }
        mDanmuMgr.show();
    }

    /**
     * 弹幕聊天
     */
    public void updateLiveRoomTCChatMsg(CustomMsgBean bean) {
        if (!isVisibleToUser) return;
        // Messages are appended without limit and in arrival order; the adapter shares this list,
        // so the notify call is what redraws the chat.
        mCustomMsgBeanList.add(bean);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * 更新观众人数
     *
     * @param num
     */
    public void updateLiveRoomAudienceCount(String num) {
        if (!isVisibleToUser) return;
        if (TextUtils.isEmpty(num)) {
            num = "0";
        }
        // An empty or null count becomes "0", so the label reads "0 观看" instead of a bare suffix.
        mTvAudienceCount.setText(num + " 观看");
    }

    /**
     * 更新观众观看时长
     *
     * @param time
     */
    @Deprecated
    public void updateLiveRoomWatchCount(String time) {
        // Applies the same empty-to-"0" default as the other counters, but the result is not shown
        // anywhere.
        if (!isVisibleToUser) return;
        if (TextUtils.isEmpty(time)) {
            time = "0";
        }

    }

    /**
     * 更新讲解商品
     *
     * @param isshow
     * @param Name
     * @param img
     * @param price
     */
    public void updateLiveRoomExplain(int isshow, String Name, String img, String price) {
        // isshow is used as a visibility constant, so 0 (View.VISIBLE) is the case that loads the
        // goods image, name and price before showing the card; other values only set visibility.
        // Empty name or price keep the text from the previous call.
        if (isshow == 0) {
            Glide.with(requireContext()).load(img).into(ivActExplainGoods);
            if (!TextUtils.isEmpty(Name)) {
                tvActExplainGoodsName.setText(Name);
            }
            if (!TextUtils.isEmpty(price)) {
                tvActExplainGoodsPrice.setText("￥ " + price);
            }
        }
        // No visibility check here, so this runs even while the fragment is hidden; requireContext
        // throws if the fragment is not attached when isshow is 0.
        cardviewActExplain.setVisibility(isshow);


    }

    /**
     * 更新主播信息
     *
     * @param logo
     * @param nike_name
     * @param broadcast
     * @param follow
     * @param live_num
     */
    public void updateLiveRoomInfo(String logo, String nike_name, String broadcast, String follow, String live_num) {
        if (!isVisibleToUser) return;
        // Only the exact string "1" counts as followed; null or any other value shows the follow
        // label.
        if ("1".equals(follow)) {
            mTvFollow.setText("已关注");
        } else {
            mTvFollow.setText("关注");
        }
        // An empty broadcast keeps whatever notice text was already shown instead of clearing it.
        if (!TextUtils.isEmpty(broadcast)) {
            mTvBroadContent.setText(broadcast);
        }
        Glide.with(getActivity()).load(logo).into(mIvAnchorAvatar);
        mTvAnchorName.setText(nike_name);
        // The count goes through updateLiveRoomAudienceCount, so the same empty-to-"0" default and
        // " 观看" suffix apply.
        updateLiveRoomAudienceCount(live_num);
    }

    /**
     * 关注
     */
    public void updateLiveRoomFollow(boolean follow) {
        if (!isVisibleToUser) return;
        if (follow) {
            mTvFollow.setText("已关注");
        } else {
            mTvFollow.setText("关注");
        }
    }

    /**
     * 点赞
     */
    public void updateLiveRoomLike() {
        if (!isVisibleToUser) return;
        // Plays the same heart animation as a local tap, for likes that arrive from elsewhere, but
        // without disabling the like button.
        if (mHeartLayout != null) {
            mHeartLayout.addFavor();
        }
    }

    /**
     * 头像
     */
    public void updateLiveRoomAvatar(List<AudienceBean> audienceList) {
        if (!isVisibleToUser) return;
        // The pile layout receives the list as given; how many avatars are drawn is decided inside
        // PileLayout.
        pilelayout.setUrls(audienceList);

    }

    public void updateLiveRoomChatMsg() {
        if (!isVisibleToUser) return;
        // Redraws the chat without adding a message, for changes already made to the list the
        // adapter reads.
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    /**
     * 执行礼物动画
     *
     * @param giftName
     */
    public void updateLiveRoomGiftAnimation(String giftName) {
        if (!isVisibleToUser) return;
        // A gift that arrives while another animation is running is dropped, not queued, so only
        // one gift animation plays at a time.
        if (mSvgaImageView != null && !mSvgaImageView.isAnimating()) {
            String assetName = "";
            // giftName must not be null, since a switch on a String dereferences it; each known
            // gift name maps to an SVGA file in the app's assets.
            switch (giftName) {
                case "爱心":
                    assetName = "heartbeat.svga";
                    break;
                case "盛开":
                    assetName = "rose_2.0.0.svga";
                    break;
                case "龙舟":
                    assetName = "dragon.svga";
                    break;
                case "金扫帚":
                    assetName = "nanwu.svga";
                    break;
                case "火箭":
                    assetName = "rocket.svga";
                    break;
                case "超跑":
                    assetName = "Goldteam.svga";
                    break;
                default:
                    break;
            }
            // A name with no mapping leaves assetName empty and ends the method without decoding
            // anything.
            if (TextUtils.isEmpty(assetName)) {
                return;
            }
            // Decoding happens asynchronously; on success the decoded video is wrapped in a
            // drawable and played, and on failure only a log line is written.
            mSvgaParser.decodeFromAssets(assetName, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    SVGADrawable drawable = new SVGADrawable(videoItem);
                    mSvgaImageView.setImageDrawable(drawable);
                    mSvgaImageView.startAnimation();
                }

                @Override
                public void onError() {
                    AppLogUtil.d(TAG, "onError::startGiftAnimation");
                }
            });
        }
    }

    public void showLiveRoomGoodsParam(GoodsBean bean) {
        if (!isVisibleToUser) return;
        // The first call builds the dialog with the bean; later calls reuse it and pass the new
        // bean through setBean before showing it.
        if (mGoodsParamDialog != null) {
            //更新数据
            mGoodsParamDialog.setBean(bean);
            mGoodsParamDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        } else {
            mGoodsParamDialog = new GoodsParamDialog(mContext, bean);
            mGoodsParamDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Does a linear scan of the bean's combinations and takes the first whose key equals key; no
     * match leaves the dialog unchanged. mGoodsParamDialog must already exist from
     * showLiveRoomGoodsParam, or a match leads to a NullPointerException.
     */
    public void filterLiveRoomGoodsCombination(GoodsBean bean, String key) {
        CombinationBean temp = null;
        for (CombinationBean combinationBean : bean.getCombination()) {
            if (combinationBean.getKey().equals(key)) {
                temp = combinationBean;
                break;
            }
        }
        if (temp != null) {
            mGoodsParamDialog.updateGoodsSpec(temp);
        }
    }

    public void showLiveRoomGoods(List<GoodsBean> data) {
        if (!isVisibleToUser) return;
        // The goods list is only used when the dialog is first built; later calls reshow that same
        // dialog and do not pass in the new data.
        if (mGoodsDialog != null) {
            mGoodsDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        } else {
            mGoodsDialog = new GoodsDialog(mContext, data);
            mGoodsDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showLiveRoomVoucher(List<GoodsVouchers> data) {
        if (!isVisibleToUser) return;
        if (mVouchersDialog != null) {
            mVouchersDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        } else {
            // Like the goods dialog, the voucher list is fixed at first creation. Picking a
            // voucher closes the dialog and then reports its position for exchange.
            mVouchersDialog = new VouchersDialog(mContext, data, new VouchersDialog.OnVoucherChangeListener() {
                @Override
                public void OnVoucherChange(int pos) {
                    mVouchersDialog.dismiss();
                    mAudienceControl.onLiveRoomCouponExchangeClick(pos);
                }
            });
            mVouchersDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    public void dismissLiveRoomDialog() {
        if (!isVisibleToUser) return;
        // Closes only the goods and gift popups and only if they are showing; the voucher,
        // parameter and comment dialogs are left open.
        if (mGoodsDialog != null && mGoodsDialog.isShowing()) {
            mGoodsDialog.dismiss();
        }
        if (mGiftDialog != null && mGiftDialog.isShowing()) {
            mGiftDialog.dismiss();
        }
    }

    public void showLiveRoomViewPager(FragmentManager supportFragmentManager, String roomId) {
        if (!isVisibleToUser) return;
        // Both branches attach a fresh Bundle with the room id before showing, so a reused dialog
        // always gets the latest room id.
        if (mViewPagerDialog != null) {
            Bundle mBundle = new Bundle();
            mBundle.putString("RoomId", roomId);
            mViewPagerDialog.setArguments(mBundle);
            mViewPagerDialog.show(supportFragmentManager, "ViewPagerDialog");
        } else {
            mViewPagerDialog = new ViewPagerDialog();
            Bundle mBundle = new Bundle();
            mBundle.putString("RoomId", roomId);
            mViewPagerDialog.setArguments(mBundle);
            mViewPagerDialog.show(supportFragmentManager, "ViewPagerDialog");
        }

    }

    public void showLiveRoomGift(List<GiftBean> data, String gold, LiveRoomCallback liveRoomCallback) {
        if (!isVisibleToUser) return;
        // Reuse needs both an existing dialog and non-null data, in which case only the gold
        // balance is refreshed. Otherwise a new dialog is built with data and gold and replaces
        // the old reference.
        if (mGiftDialog != null && data != null) {
            mGiftDialog.updateGold(gold);
            mGiftDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        } else {
            mGiftDialog = new GiftDialog(mContext, data, gold, new GiftAdapter.OnSendGiftListener() {
                @Override
                public void onSendGiftListener(GiftBean giftBean) {
                    // The chosen gift goes to the caller's callback first, and then the dialog
                    // closes.
                    liveRoomCallback.onCallback(giftBean);
                    mGiftDialog.dismiss();
                }
            });
            mGiftDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showCommentDialog(List<CustomMsgBean> customMsgBeanList) {
        if (!isVisibleToUser) return;
        // Same reuse rule as the gift dialog: a non-null list reshows the existing dialog,
        // otherwise a new one is built from the list. Replies report only the content; the
        // position is dropped.
        if (roomCommentDialog != null && customMsgBeanList != null) {
            roomCommentDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        } else {
            roomCommentDialog = new RoomCommentDialog(mContext, customMsgBeanList);
            roomCommentDialog.registerListener(new RoomCommentDialog.OnRoomUserDialogListner() {
                @Override
                public void onReplyListner(int pos, String content) {
                    mAudienceControl.onLiveRoomReplyCommentEvent(content);
                }
            });
            roomCommentDialog.showAtLocation(mRoot, Gravity.BOTTOM, 0, 0);
        }
    }

    public void showCommentDialog(Boolean followState, String userId) {
        if (!isVisibleToUser) return;
        // Unlike the other popups, a new comment dialog is built on every call, with the follow
        // state and user id for that moment, and a published text is passed to the control.
        mCommentDialog = new CommentDialog(mContext, R.style.commentDialog, new CommentDialog.CommentDialogListener() {
            @Override
            public void onClickPublish(String s) {
                mAudienceControl.onLiveRoomCommentEvent(s);
            }
        }, followState, userId);
        mCommentDialog.show();
    }

    public void setShowProgressBar(boolean state) {
        this.showProgressBar = state;
        // The flag is stored, but the player control bar is hidden whatever state is passed; a
        // false flag also keeps setProgressBar from showing it later.
        mRoot.findViewById(R.id.include_player_control).setVisibility(View.GONE);
    }

    public void setProgressBar(int duration) {
        if (!isVisibleToUser) return;
        // The bar is shown and sized only on the first call while showing is allowed. duration is
        // in the same unit formatSeconds expects, so 125 sets the maximum to 125 and the label to
        // "02:05".
        if (!initProgressBar && showProgressBar) {
            mRoot.findViewById(R.id.include_player_control).setVisibility(View.VISIBLE);
            initProgressBar = true;
            mProgressBar.setMax(duration);
            mTvPlayerProgressMax.setText(formatSeconds((long) duration));
        }
    }

    public void updateProgressBar(int position, int bufferingPosition) {
        if (!isVisibleToUser) return;
        // position and bufferingPosition use the same unit as the max set in setProgressBar; the
        // secondary progress draws the buffered part behind the thumb.
        mProgressBar.setProgress(position);
        mProgressBar.setSecondaryProgress(bufferingPosition);
        mTvPlayerProgress.setText(formatSeconds((long) position));
    }

    public void restPlayerState() {
        if (!isVisibleToUser) return;
        // Forces the state back to playing with the pause icon, without calling the control, so
        // the player must already be playing when the host calls this.
        isPlaying = true;
        mIvVideo.setImageDrawable(getResources().getDrawable(R.drawable.vodpaly_pause));
    }


    /**
     * Returns mm:ss below one hour and hh:mm:ss from one hour on. For example, 0 or less gives
     * "00:00", 45 gives "00:45", 125 gives "02:05" (125/60=2, 125%60=5), and 3725 gives
     * "01:02:05".
     */
    public static String formatSeconds(long timeInSeconds) {
        long seconds = timeInSeconds;

        if (seconds <= 0) {
            return "00:00";
        } else if (seconds < 60) {
            return String.format(Locale.getDefault(), "00:%02d", seconds % 60);
        } else if (seconds < 3600) {
            return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
        } else {
            return String.format(Locale.getDefault(), "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
        }
    }

    /**
     * Scheduled by startLiveRoomActivitiesTimer to run once a second on the timer thread; run is
     * currently empty, so the tick updates no views.
     */
    private class LiveRoomActivitiesTimerTask extends TimerTask {//1秒执行一次

        @Override
        public void run() {
            // 暂无定时处理
        }
    }


}
