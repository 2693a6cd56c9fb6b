/*
 * Runs the anchor's side of a live room screen: it picks one of three media paths from the launch
 * extras, joins the room's IM group, and passes room events between the view model, the group chat
 * and two control pages in a pager. With mobilePush 1 it pushes the phone camera through a
 * V2TXLivePusher; with isVideoPush it plays a recorded file through TXVodPlayer; otherwise it
 * pulls back a stream pushed from outside the app with V2TXLivePlayer and retries every two
 * seconds while play is stopped. The IM path runs SDK init, login, group create-or-join and then
 * listener registration, and each custom message this screen sends is also fed to parseCustomElem
 * once sent, so the sender's screen reacts like the receivers'. Going live takes effect when
 * liveRoomBean emits: that observer starts pushing, the one-second clock and the ten-second
 * heartbeat, and moves the pager to the audience page. onDestroy undoes all of this in order and
 * tells the room the anchor left.
 */
package com.mivevio.live.ui.live

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.Observer

import com.alibaba.fastjson.JSON
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.gyf.immersionbar.ImmersionBar
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupListener
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSDKConfig
import com.tencent.imsdk.v2.V2TIMSDKListener
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.live2.V2TXLiveDef
import com.tencent.live2.V2TXLivePlayer
import com.tencent.live2.V2TXLivePlayerObserver
import com.tencent.live2.V2TXLivePusher
import com.tencent.live2.V2TXLivePusherObserver
import com.tencent.live2.impl.V2TXLivePlayerImpl
import com.tencent.live2.impl.V2TXLivePusherImpl
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.umeng.socialize.UMShareAPI
import com.mivevio.live.R
import com.mivevio.live.app.MyApp
import com.mivevio.live.data.bean.AudienceBean
import com.mivevio.live.data.bean.CustomMsgBean
import com.mivevio.live.data.bean.ExplainBean
import com.mivevio.live.data.bean.GiftBean
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.data.bean.GoodsVouchers
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankBean
import com.mivevio.live.databinding.ActivityLiveRoomBinding
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.AnchorControl
import com.mivevio.live.ui.AudienceControl
import com.mivevio.live.ui.BaseLogActivity
import com.mivevio.live.ui.main.activity.CloseLiveRoomActivity
import com.mivevio.live.ui.main.activity.ViewPagerFragmentStateAdapter
import com.mivevio.live.util.IMUtil
import com.mivevio.live.util.PlayerUtil
import com.mivevio.live.util.TCUtils2
import com.mivevio.live.util.WXShareTool
import com.mivevio.live.vm.main.LiveRoomViewModel

import java.util.Timer
import java.util.TimerTask

import kotlin.text.Charsets

import org.jetbrains.anko.intentFor
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class LiveRoomActivity : BaseLogActivity(), AnchorControl, AudienceControl {

    /**
     * Set in onCreate and cleared to null at the end of onDestroy, which is why every use goes
     * through a safe call.
     */
    private var mBinding: ActivityLiveRoomBinding? = null
    /**
     * Loading spinner used by startLoadingAnimation and stopLoadingAnimation; both do nothing
     * while this is null, and its drawable must be an AnimationDrawable.
     */
    private var mImageLoading: ImageView? = null
    var adapter: ViewPagerFragmentStateAdapter? = null

    /**
     * Holds the two control pages, anchor at index 0 and audience at index 1, matching the "f0"
     * and "f1" tags looked up on restore.
     */
    lateinit var fragmentList: MutableList<Fragment>
    /**
     * Assigned in initViewPager; initLiveRoomParam, the observers and dispatchTouchEvent all use
     * it, so it must be set before any of them run.
     */
    lateinit var anchorFragment: AnchorControlFragment
    lateinit var audienceFragment: AudienceControlFragment

    /**
     * Obtained through Koin in onCreate before startObserve subscribes to its LiveData.
     */
    private lateinit var mViewModel: LiveRoomViewModel
    /**
     * Exactly one of the three media objects is created, chosen by initLiveRoomParam; the other
     * two stay null, so the safe calls in onDestroy and the click handlers skip them.
     */
    private var mLivePusher: V2TXLivePusher? = null
    private var mLivePlayer: V2TXLivePlayer? = null
    private var mVodPlayer: TXVodPlayer? = null

    //腾讯云IM群组ID
    private lateinit var mGroupId: String

    //直播间标题
    private lateinit var mLiveRoomTitle: String

    //当前观众人数
    private var mCurrentMemberCount: Long = 0

    //直播间ID
    lateinit var mRoomId: String

    //推流地址
    private lateinit var mRtmpPath: String

    //播放地址
    private var mPayUrl: String? = null

    // app端推流 or 网页s端推流
    private var mMobilePush: Int = 1

    // 视频推流
    private var mIsVideoPush: Boolean = false

    // 观看视频回放
    private var mPlayback: Int? = null

    // 是否正在推流/视频是否继续播放
    private var mIsPushing: Boolean = false
    private var mIsStopped: Boolean = true

    // 直播间时长
    private var mSecond: Long = 0

    var userPage: Int = 1
    private var roomRankList: MutableList<LiveRoomRankBean> = ArrayList()
    private var roomMemberList: MutableList<LiveRoomMemberBean> = ArrayList()


    //视频播放资源宽高
    private var mVideoWidth = 0
    private var mVideoHeight = 0

    //时间消息线程
    var mStartVideoHandler: Handler = Handler()
    /**
     * Clock tick: adds one second to mSecond, shows it on the audience page as formatted by
     * TCUtils2, then posts itself again for one second later; calling run() directly does the
     * first tick at once and starts the chain.
     */
    private val mStartVideoRunnable: Runnable = object : Runnable {
        override fun run() {
            mSecond++
            val s = TCUtils2.formattedTime(mSecond)
            audienceFragment.updateLiveRoomCountDownTimer(s)
            mStartVideoHandler.postDelayed(this, 1000)
        }
    }

    // 直播间心跳监听
    var mHeartHandler: Handler = Handler()
    /**
     * Heartbeat tick every ten seconds: refreshes the heartbeat and asks for the room's visit
     * count, whose reply reaches the watch count through the visitsBean observer.
     */
    private val mHeartRunnable: Runnable = object : Runnable {
        override fun run() {
            mViewModel.updateHeartBeat()
            mViewModel.getVisits(mRoomId)
            mHeartHandler.postDelayed(this, 10000)
        }
    }

    //是否是前置摄像头
    var mFrontCamera: Boolean = true

    //播放循环事件
    val DELAY_MILLS = 2000L
    /**
     * Repeating task from startPlayerTimerTask that restarts pulling in the external-push mode;
     * replaced on each start and cancelled in cancelPlayerTimer.
     */
    var mPlayerTimerTask: TimerTask? = null
    /**
     * Created with the activity; cancelPlayerTimer cancels it and sets the field to null.
     */
    var mPlayerTimer: Timer? = Timer()
    var mPlayerHandler: Handler = object : Handler() {}

    /**
     * Goods of the room, kept in ascending order of their sort field after each refresh;
     * mCurrentExplain indexes into it.
     */
    private var mGoodsList: MutableList<GoodsBean> = ArrayList()
    /**
     * Index in mGoodsList of the goods being explained, or -1 when none; set by
     * onLiveRoomExplainEvent and read when building explain messages and when a goods is deleted.
     */
    private var mCurrentExplain: Int = -1;

    /**
     * Vouchers last received for the explained goods; a null or empty reply hides the coupon entry
     * but leaves this list as it was.
     */
    private var mGoodsVoucherList: MutableList<GoodsVouchers> = ArrayList()

    /**
     * Page of the gift list request; 1 makes the giftListBean observer replace mGiftList instead
     * of appending to it.
     */
    var giftPage: Int = 1
    private var mGiftList: MutableList<GiftBean> = ArrayList()
    /**
     * Chat history with the newest first, since each "message" is inserted at index 0; shown by
     * the comment panel.
     */
    var msgList: MutableList<CustomMsgBean> = ArrayList()
    /**
     * Avatars of viewers in the room, replaced by each audienceListBean reply and patched in
     * between by "getinroom" and "leaveroom" messages.
     */
    private var mAudienceList: MutableList<AudienceBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        // The system creates the two control pages again after a configuration change or process
        // death; they get this activity as their control, as in initViewPager.
        supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            // Only the two control page classes are built through newInstance with this activity;
            // any other class name falls back to the default construction.
            override fun instantiate(classLoader: ClassLoader, className: String): Fragment = when (className) {
                AnchorControlFragment::class.java.name -> AnchorControlFragment.newInstance(this@LiveRoomActivity)
                AudienceControlFragment::class.java.name -> AudienceControlFragment.newInstance(this@LiveRoomActivity)
                else -> super.instantiate(classLoader, className)
            }
        }
        // The factory has to be in place before this call, because the fragment manager restores
        // saved pages during super.onCreate.
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView<ActivityLiveRoomBinding>(
            this,
            R.layout.activity_live_room
        )
        mViewModel = getViewModel<LiveRoomViewModel>()
        // Observers are added before initView sets the fragments; LiveData only delivers once the
        // activity is started, by which time initView has run.
        startObserve()

        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .barColor(R.color.white)
            .transparentStatusBar()
            .init()
        initView()
    }

    fun initView(){
        // roomtitle, roomId and roomnumber (the IM group ID) go into lateinit fields, and
        // rtmp_path is asserted non-null.
        mLiveRoomTitle = intent.getStringExtra("roomtitle")
        mRoomId = intent.getStringExtra("roomId")
        mGroupId = intent.getStringExtra("roomnumber")
        mRtmpPath = intent.getStringExtra("rtmp_path")!!
        mMobilePush = intent.getIntExtra("mobilePush", 1)
        mIsVideoPush = intent.getBooleanExtra("isVideoPush", false)
        // The playback URL comes from play_url for video playback and from play_path for
        // mobilePush 0; in every other case mPayUrl stays null.
        if (mIsVideoPush) {
            mPayUrl = intent.getStringExtra("play_url")
            mPlayback = intent.getIntExtra("playback", 0)
        } else if (mMobilePush == 0) {
            mPayUrl = intent.getStringExtra("play_path")
        }

        // A TypeToken keeps the generic element type that a plain class literal would lose, so
        // Gson builds GoodsBean objects for the list.
        val typeGoods = object : TypeToken<MutableList<GoodsBean>>() {}.type
        mGoodsList = Gson().fromJson(intent.getStringExtra("chooseList"), typeGoods)

        // IM setup only starts here; its login and group join complete asynchronously, after
        // initView has returned.
        initLiveRoomIM()
        mViewModel.getRoomGoodsList(mRoomId)

        // initViewPager must run before initLiveRoomParam, which hands the beauty and audio
        // managers and the stream path to anchorFragment.
        initViewPager()
        initLiveRoomParam()

        initRxBus()
    }

    private fun initLiveRoomParam() {
        // Mode 1, the phone pushes: an RTMP pusher renders the preview into anchorVideoView with
        // camera and microphone on, while the push itself only starts when liveRoomBean arrives.
        if (mMobilePush == 1) {
            //APP端用V2TXLivePusher
            mLivePusher = V2TXLivePusherImpl(
                this,
                V2TXLiveDef.V2TXLiveMode.TXLiveMode_RTMP
            ).apply {
                setObserver(object : V2TXLivePusherObserver() {
                    override fun onWarning(code: Int, msg: String?, bundle: Bundle?) {
                        super.onWarning(code, msg, bundle)
                        Log.d(TAG, "onWarning::$code::$msg")
                        // 网络繁忙
                        if (code == 1101) {
                            Log.d(TAG, "显示网络繁忙的提示")
                        }
                    }

                    override fun onError(code: Int, msg: String?, bundle: Bundle?) {
                        super.onError(code, msg, bundle)
                        Log.d(TAG, "onError::$code::$msg")
                    }
                })
            }
            mLivePusher?.apply {
                setRenderView(mBinding?.anchorVideoView)
                // true selects the front camera, matching the initial mFrontCamera, so the first
                // onLiveRoomCameraClick switches to the back camera.
                startCamera(true)
                startMicrophone()
                // The anchor page gets the beauty and audio effect managers only when the pusher
                // returns them.
                val beautyManager: TXBeautyManager? = getBeautyManager()
                if(beautyManager != null) anchorFragment.setBeautyManager(beautyManager)
                val audioEffectManager = getAudioEffectManager()
                if(audioEffectManager != null) anchorFragment.setAudioEffectManager(audioEffectManager)
            }

        } else if(mIsVideoPush) {
            // Video playback mode: plays the recorded file at play_url, and the anchor page shows
            // that URL as the stream path.
            anchorFragment.setLiveRoomRtmpPath(mPayUrl!!)
            mVodPlayer = TXVodPlayer(this).apply {
                setVodListener(object : ITXVodPlayListener {
                    // Dispatches on the player event number as named in the comments beside each
                    // case; any other event is ignored.
                    override fun onPlayEvent(player: TXVodPlayer?, event: Int, param: Bundle?) {
                        when (event) {
                            // HLS 解密 key 获取失败
                            -2305 -> {
                                Log.d(TAG, "${this@LiveRoomActivity} HLS 解密 key 获取失败")
                                Log.d(TAG, "${this@LiveRoomActivity} 网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放")
                            }
                            // 网络断连
                            -2301 -> Log.d(
                                TAG,
                                "${this@LiveRoomActivity} 网络断连,且经多次重连亦不能恢复,更多重试请自行重启播放"
                            )
                            // 播放开始
                            2004 -> {
                                Log.d(TAG, "${this@LiveRoomActivity} 视频播放开始，如果有转菊花什么的这个时候该停了")
                                stopLoadingAnimation()
                            }
                            // 分辨率改变
                            2009 -> if (param != null) {
                                val width = param.getInt("EVT_PARAM1")
                                val height = param.getInt("EVT_PARAM2")
                                // Both stored dimensions stay zero until the first size event,
                                // which is logged as the first size; either way updateVideoGCD
                                // lays the view out again. Example: a first 1280x720 is stored and
                                // laid out, a later 1280x720 changes nothing, and a later 720x1280
                                // lays out again.
                                if (mVideoHeight != 0 && mVideoWidth != 0) {
                                    // A later size is applied when width or height differs from
                                    // the stored ones.
                                    if (mVideoHeight != height || mVideoWidth != width) {
                                        mVideoWidth = width
                                        mVideoHeight = height
                                        Log.d(
                                            TAG,
                                            "${this@LiveRoomActivity} 后续视频宽高发生变化::width::$mVideoWidth::height::$mVideoHeight"
                                        )
                                        updateVideoGCD()
                                    }
                                } else {
                                    mVideoWidth = width
                                    mVideoHeight = height
                                    Log.d(
                                        TAG,
                                        "${this@LiveRoomActivity} 首次视频宽高发生变化::width::$mVideoWidth::height::$mVideoHeight"
                                    )
                                    updateVideoGCD()
                                }
                                stopLoadingAnimation()
                            }
                            // loading 结束
                            2014 -> {
                                Log.d(TAG, "${this@LiveRoomActivity} 视频播放 loading 结束，视频继续播放")
                                stopLoadingAnimation()
                            }
                            // 自动重连
                            2103 -> Log.d(TAG, "${this@LiveRoomActivity} 网络断连, 已启动自动重连")
                            // 播放结束
                            2006 -> {
                                Log.d(TAG, "${this@LiveRoomActivity} 视频播放结束")
                                // At the end of the file a non-cancelable dialog offers a single
                                // button, whose listener closes the room the same way as
                                // onLiveRoomCloseEvent.
                                AlertDialog.Builder(this@LiveRoomActivity).apply {
                                    setMessage("直播已结束")
                                    setPositiveButton("确定", OnPlayEventClickListener(this@LiveRoomActivity))
                                    setCancelable(false)
                                }.create().show()
                            }
                            // loading
                            2007 -> {
                                Log.d(TAG, "${this@LiveRoomActivity} 视频播放 loading，如果能够恢复，之后会有 LOADING_END 事件")
                                startLoadingAnimation()
                            }
                        }
                    }

                    override fun onNetStatus(player: TXVodPlayer?, bundle: Bundle?) {}
                })
            }
            // Playback starts at once in this mode, unlike the live player below, which waits for
            // the poll started in onResume or for the start click.
            mVodPlayer?.apply {
                setPlayerView(mBinding?.anchorVideoView)
                startPlay(mPayUrl)
            }
        } else {
            //外设推流时用V2TXLivePlayer拉流
            anchorFragment.setLiveRoomRtmpPath(mRtmpPath)
            mLivePlayer = V2TXLivePlayerImpl(this).apply {
                setObserver(object : V2TXLivePlayerObserver() {
                    override fun onStatisticsUpdate(
                        player: V2TXLivePlayer?,
                        statistics: V2TXLiveDef.V2TXLivePlayerStatistics?
                    ) {
                        super.onStatisticsUpdate(player, statistics)
                        // statistics is asserted non-null; reports with a zero width or height are
                        // skipped, so they never overwrite the stored size.
                        if (statistics!!.width != 0 && statistics.height != 0) {
                            if (mVideoHeight != 0 && mVideoWidth != 0) {
                                // Same rule as the VOD branch: a change in either dimension
                                // redoes the layout.
                                if (mVideoHeight != statistics.height || mVideoWidth != statistics.width) {
                                    mVideoWidth = statistics.width
                                    mVideoHeight = statistics.height
                                    Log.d(
                                        TAG,
                                        "${this@LiveRoomActivity} 后续视频宽高发生变化::width::$mVideoWidth::height::$mVideoHeight"
                                    )
                                    updateVideoGCD()
                                }
                            } else {
                                mVideoWidth = statistics.width
                                mVideoHeight = statistics.height
                                Log.d(
                                    TAG,
                                    "${this@LiveRoomActivity} 首次视频宽高发生变化::width::$mVideoWidth::height::$mVideoHeight"
                                )
                                updateVideoGCD()
                            }
                        }
                    }

                    override fun onVideoPlayStatusUpdate(
                        player: V2TXLivePlayer?,
                        status: V2TXLiveDef.V2TXLivePlayStatus?,
                        reason: V2TXLiveDef.V2TXLiveStatusChangeReason?,
                        extraInfo: Bundle?
                    ) {
                        super.onVideoPlayStatusUpdate(
                            player,
                            status,
                            reason,
                            extraInfo
                        )
                        // The status drives mIsStopped, which the two-second poll reads: Stopped
                        // makes the next poll call startPlay again, Playing ends those retries and
                        // hides the spinner.
                        when (status){
                            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusStopped -> {
                                Log.d(TAG, "外设模式::停止拉流")
                                mIsStopped = true
                            }
                            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusPlaying -> {
                                Log.d(TAG, "外设模式::播放中")
                                mIsStopped = false
                                stopLoadingAnimation()
                            }
                            V2TXLiveDef.V2TXLivePlayStatus.V2TXLivePlayStatusLoading -> {
                                Log.d(TAG, "外设模式::正在拉流")
                                startLoadingAnimation()
                            }
                            else -> {}
                        }
                    }

                    override fun onWarning(
                        player: V2TXLivePlayer?,
                        code: Int,
                        msg: String?,
                        extraInfo: Bundle?
                    ) {
                        super.onWarning(player, code, msg, extraInfo)
                        Log.d(TAG, "onWarning::$code::$msg")
                        // 网络繁忙
                        if (code == 1101) {
                            Log.d(TAG, "显示网络繁忙的提示")
                        }
                    }

                    override fun onError(
                        player: V2TXLivePlayer?,
                        code: Int,
                        msg: String?,
                        extraInfo: Bundle?
                    ) {
                        super.onError(player, code, msg, extraInfo)
                        Log.d(TAG, "onError::$code::$msg")
                    }
                })
            }
            mLivePlayer?.apply {
                // Sets the minimum and maximum cache time to the same value, and Fit shows the
                // whole frame inside the view.
                setCacheParams(1F, 1F)
                setRenderFillMode(V2TXLiveDef.V2TXLiveFillMode.V2TXLiveFillModeFit)
                setRenderView(mBinding?.anchorVideoView)
            }
        }
    }

    private fun initViewPager(){
        // Pages the system restored (the adapter tags them "f" + position) are taken up again, so
        // the calls below reach the pages on screen.
        anchorFragment = supportFragmentManager.findFragmentByTag("f0") as AnchorControlFragment?
            ?: AnchorControlFragment.newInstance(this)
        audienceFragment = supportFragmentManager.findFragmentByTag("f1") as AudienceControlFragment?
            ?: AudienceControlFragment.newInstance(this)
        fragmentList = mutableListOf<Fragment>(anchorFragment, audienceFragment)
        adapter = ViewPagerFragmentStateAdapter(fragmentList, this)
        mBinding?.viewpagerActLiveRoom?.apply {
            // Swiping stays off until the liveRoomBean observer turns it on, which keeps the
            // anchor on the start page before going live.
            isUserInputEnabled = false
            // Keeps both pages alive off screen, so calls to audienceFragment reach a created page
            // even while page 0 is shown.
            offscreenPageLimit = fragmentList.size
            adapter = this@LiveRoomActivity.adapter
            currentItem = 0
        }

        // Tells the anchor page which mode is active; the mobile flag is true only for mobilePush
        // 1.
        anchorFragment.mVideoPush = mIsVideoPush
        anchorFragment.mIsMobilePush = 1 == mMobilePush
    }

    fun startObserve(){
        mViewModel.isPushing.observe(this, Observer {  })
        mViewModel.mVoucherList.observe(this, Observer {
            // A null or empty voucher reply hides the coupon entry; otherwise the entry is shown
            // and the list is replaced.
            if(it == null || it.isEmpty()){
                audienceFragment.updateLiveRoomCounpon(View.GONE)
            } else {
                audienceFragment.updateLiveRoomCounpon(View.VISIBLE)
                mGoodsVoucherList.clear()
                mGoodsVoucherList.addAll(it)
            }
        }
        )

        mViewModel.mExchangeGoodsVoucher.observe(this, Observer {
            // Shows the exchange result text as a toast unless it is null or empty.
            if(it!=null && it.isNotEmpty())
                Toast.makeText(MyApp.CONTEXT.get(), it, Toast.LENGTH_SHORT).show()
        })

        mViewModel.liveRoomBean.observe(this, Observer {
            // Marks the live as started: in mode 1 it begins pushing to mRtmpPath and shows the
            // code when startPush does not return 0 (-1 when there is no pusher); in other modes
            // it stops the replay poll.
            if(mMobilePush == 1) {
                val result = mLivePusher?.startPush(mRtmpPath) ?: -1
                Log.i(mViewModel.TAG, "startPusher result::$result")
                if (result != 0) {
                    Toast.makeText(this, "直播推流失败::$result", Toast.LENGTH_SHORT).show()
                }
            }else{
                cancelPlayerTimer()
            }

            // Direct run() calls do the first tick now and schedule the next; stopLiveRoomTimer
            // later removes every pending post of both runnables.
            mStartVideoRunnable.run()
            mHeartRunnable.run()

            // Hides the start button, turns swiping on and moves to the audience page.
            anchorFragment.updateLiveRoomStart(View.GONE)
            mBinding?.viewpagerActLiveRoom?.isUserInputEnabled = true
            mBinding?.viewpagerActLiveRoom?.currentItem = 1

            // Loads the first page of viewers; the visits and title in the reply replace the
            // values from launch.
            mViewModel.getAudienceList(mRoomId, mGroupId, userPage.toString())
            mCurrentMemberCount = it.live_room_info.visits.toLong()
            mLiveRoomTitle = it.live_room_info.title

            val userInfo = AppDataUtil.getUserInfo()!!
            // Names longer than nine characters are cut to eight plus "...": the ten-character
            // "abcdefghij" becomes "abcdefgh...", while a nine-character name stays whole.
            val name = if (userInfo.member_name.length > 9) {
                userInfo.member_name.substring(0, 8) + "..."
            } else {
                userInfo.member_name
            }
            audienceFragment.updateLiveRoomInfo(
                it.member_info.member_avatar!!,
                name, it.live_room_info.content
            )
            audienceFragment.updateLiveRoomWatchCount(it.live_room_info.visits)
            audienceFragment.updateLiveRoomRedEnvelope(
                it.live_room_info.show_wxrp,
                it.live_room_info.wxrp_info
            )
            audienceFragment.updateLiveRoomBigTurntable(
                it.live_room_info.show_bigwheel,
                it.live_room_info.bigwheel_info
            )
        })

        mViewModel.mExplainBean.observe(this, Observer {
            // An explain reply with an image URL starts an explanation; a null or empty URL is
            // broadcast as a cancel with explainData null.
            var cancelExplain = true
            if(!it.live_adv_image_url.isNullOrEmpty()) cancelExplain = false
            sendLiveRoomExplain(cancelExplain, it)
        })

        mViewModel.giftListBean.observe(this, Observer {
            // Page 1 replaces the list and later pages append; the panel always gets the whole
            // accumulated list.
            if (giftPage == 1) {
                mGiftList.clear()
            }
            mGiftList.addAll(it.gift_list)
            audienceFragment.showLiveRoomGift(mGiftList)
        })

        mViewModel.roomGoodsBean.observe(this, Observer {
            mGoodsList.clear()
            mGoodsList.addAll(it.live_goods_list)
            // Sorts ascending by each goods' sort field; lists of zero or one item are left as
            // they are.
            if(mGoodsList.size > 1) mGoodsList.sortBy { goodsBean -> goodsBean.sort }
            audienceFragment.updateLiveRoomGoods(mGoodsList)
        })

        mViewModel.audienceListBean.observe(this, Observer {
            mAudienceList.clear()
            mAudienceList.addAll(it.list)
            audienceFragment.updateLiveRoomAudienceAvatar(mAudienceList)
        })

        mViewModel.visitsBean.observe(this, Observer {
            audienceFragment.updateLiveRoomWatchCount("" + it.visits)
        })

        // The rank reply triggers the member request, and only the member reply opens the top
        // dialog, so the dialog pairs the latest rank list with the latest member list.
        mViewModel.liveRoomRankList.observe(this, Observer {
            roomRankList.clear()
            roomRankList.addAll(it.list)
            mViewModel.getMemberList(mRoomId)
        })

        mViewModel.liveRoomMemberList.observe(this, Observer {
            roomMemberList.clear()
            roomMemberList.addAll(it.list as ArrayList<LiveRoomMemberBean>)
            audienceFragment.showLiveRoomGiftTopDialog(roomRankList, roomMemberList)
        })
    }

    private fun initLiveRoomIM() {
        // Runs in sequence: init the SDK with the stored app ID, log in, and create or join the
        // group only when login reports success.
        initLiveRoomIMConnect()
        imLogin {
            if (it)
                initLiveRoomIMJoinGroup()
        }
    }

    private fun initLiveRoomIMConnect(){
        Log.d(TAG, "初始化腾讯云服务")
        val config = V2TIMSDKConfig().apply {
            logLevel = 3
        }
        // The SDK app ID is read from the stored user signature and converted to Int; a missing
        // signature throws at the assertion.
        V2TIMManager.getInstance().initSDK(
            this,
            AppDataUtil.getUserSig()!!.sdkAppID.toInt(),
            config,
            object : V2TIMSDKListener() {
                override fun onConnecting() {
                    Log.d(TAG, "正在连接到腾讯云服务器")
                }

                override fun onConnectSuccess() {
                    Log.d(TAG, "已经成功连接到腾讯云服务器")
                }

                override fun onConnectFailed(code: Int, error: String?) {
                    Log.d(TAG, "连接腾讯云服务器失败::$code::$error")
                }

                override fun onKickedOffline() {
                    super.onKickedOffline()
                    Log.d(TAG, "您已经在其他端登录了当前账号，是否重新登录？")
                }

                override fun onUserSigExpired() {
                    super.onUserSigExpired()
                    Log.d(
                        TAG, "登录票据已经过期\t请使用新签发的 UserSig 进行登录。"
                    )
                }
            })
    }

    private fun initLiveRoomIMLogin(){
        // When a different user is already logged in, logout is requested without waiting for its
        // result and imLogin is called at once; imLogin then waits while the status is neither
        // logged in nor logged out.
        val currentUser = V2TIMManager.getInstance().loginUser
        if (currentUser != null) { //当前已经有个登录用户
            if (currentUser != AppDataUtil.getUserSig()!!.identifier) { //当前登录用户和要登录的用户 id 不一样，先登出
                V2TIMManager.getInstance().logout(object : V2TIMCallback {
                    override fun onError(code: Int, desc: String?) {}

                    override fun onSuccess() {}
                })
            }
        }
        imLogin {
            initLiveRoomIMJoinGroup()
        }
    }

    /**
     * Reads the SDK login status: logged in reports true at once, logged out starts a login with
     * the stored identifier and signature and reports its outcome, and any other status checks
     * again after one second, repeating until one of the first two is reached. complete may be
     * null, in which case only the login happens.
     */
    fun imLogin(complete: ((Boolean) -> Unit)? = null){
        when (V2TIMManager.getInstance().loginStatus) {
            V2TIMManager.V2TIM_STATUS_LOGINED -> complete?.invoke(true)
            V2TIMManager.V2TIM_STATUS_LOGOUT -> {
                AppDataUtil.getUserSig()
                V2TIMManager.getInstance().login(AppDataUtil.getUserSig()!!.identifier,
                    AppDataUtil.getUserSig()!!.userSig,
                    object : V2TIMCallback {
                        override fun onError(code: Int, desc: String?) {
                            Log.d(TAG, "TIM 登录失败::$code::$desc")
                            complete?.invoke(false)
                        }

                        override fun onSuccess() {
                            Log.d(TAG, "TIM 登录成功")
                            complete?.invoke(true)
                        }
                    })
            }
            else -> Handler().postDelayed({
                imLogin(complete)
            }, 1000)
        }
    }

    private fun initLiveRoomIMJoinGroup() {
        // Creates the group as an AVChatRoom with mGroupId as its ID and the title as its name;
        // success registers the message listeners.
        V2TIMManager.getInstance().createGroup("AVChatRoom",
            mGroupId,
            mLiveRoomTitle,
            object : V2TIMValueCallback<String> {
                override fun onError(code: Int, desc: String?) {
                    Log.e(TAG, "createRoom error $code")
                    var tips = desc
                    // These three codes only change the logged text; they do not lead to a join.
                    if (code == 10036) {
                        tips =
                            "您当前使用的云通讯账号未开通音视频聊天室功能，创建聊天室数量超过限额，请前往腾讯云官网开通【IM音视频聊天室】，地址：https://cloud.tencent.com/document/product/269/11673"
                    }
                    if (code == 10037) {
                        tips =
                            "单个用户可创建和加入的群组数量超过了限制，请购买相关套餐,价格地址：https://cloud.tencent.com/document/product/269/11673"
                    }
                    if (code == 10038) {
                        tips =
                            "群成员数量超过限制，请参考，请购买相关套餐，价格地址：https://cloud.tencent.com/document/product/269/11673"
                    }
                    // For these two codes the existing group is joined instead, and listeners are
                    // registered only after the join succeeds; any other error ends with the log
                    // and no listeners.
                    if (code == 10021 || code == 10025) {
                        V2TIMManager.getInstance()
                            .joinGroup(mGroupId, mLiveRoomTitle, object : V2TIMCallback {
                                override fun onError(code: Int, desc: String?) {
                                    Log.e(TAG, "join room fail, code:$code msg:$desc")
                                }

                                override fun onSuccess() {
                                    initLiveRoomIMListener()
                                }
                            })
                    } else {
                        Log.e(
                            TAG,
                            "create room fail, code:$code msg:$tips"
                        )
                    }
                }

                override fun onSuccess(s: String?) {
                    initLiveRoomIMListener()
                }
            })
    }

    private var mV2TIMAdvancedMsgListener: V2TIMAdvancedMsgListener? = null;
    /**
     * Room events arrive on two paths: custom group messages through the advanced listener, and
     * custom data sent through the server REST API through the group listener; both end in
     * parseCustomElem with send false.
     */
    fun initLiveRoomIMListener() {
        mV2TIMAdvancedMsgListener = object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) {   //收到新消息
                super.onRecvNewMessage(msg)
                try {
                    // Only custom messages for this group are parsed; anything else reaches the
                    // log line, which also reads the custom element.
                    if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM) {
                        if (msg.getGroupID().equals(mGroupId)) {    //如果对应当前直播间
                            parseCustomElem(false, msg.getCustomElem().getData())
                            return
                        }
                    }
                    Log.d(TAG, "接收的消息内容??" + String(msg.getCustomElem().getData(), Charsets.UTF_8))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // The listener is kept in a field so removeLiveRoomIMListener can remove this same
        // instance.
        V2TIMManager.getMessageManager().addAdvancedMsgListener(mV2TIMAdvancedMsgListener)
        // setGroupListener holds one listener, so this replaces any earlier one, and
        // removeLiveRoomIMListener clears it by setting null.
        V2TIMManager.getInstance().setGroupListener(object : V2TIMGroupListener() {
            override fun onReceiveRESTCustomData(groupID: String?, customData: ByteArray?) {
                super.onReceiveRESTCustomData(groupID, customData)
                try {
                    if (groupID.equals(mGroupId)) {    //如果对应当前直播间
                        parseCustomElem(false, customData!!)
                    } else {
                        Log.d(TAG, "接收的系统消息内容??" + String(customData!!, Charsets.UTF_8))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Join and leave notices are only logged; the viewer avatars change through
            // "getinroom" and "leaveroom" messages instead.
            override fun onMemberEnter(groupID: String?, memberList: MutableList<V2TIMGroupMemberInfo>?) {
                super.onMemberEnter(groupID, memberList)
                Log.d(TAG, "消息通知：群成员进入：" + memberList?.size)
            }

            override fun onMemberLeave(groupID: String?, member: V2TIMGroupMemberInfo?) {
                super.onMemberLeave(groupID, member)
                Log.d(TAG, "消息通知：群成员离开：" + member?.nickName)
            }
        })
    }

    private fun initRxBus() {
    }

    private fun stopLiveRoomTimer() {
        // removeCallbacks drops every pending post of each runnable, so both tickers stop however
        // many times run() was started.
        mStartVideoHandler.removeCallbacks(mStartVideoRunnable)
        mHeartHandler.removeCallbacks(mHeartRunnable)
    }

    private fun sendStopPublishMsg() {
        // Builds the "leaveroom" message with the user's avatar, name and a timestamp in whole
        // seconds (12345 ms gives "12"); sent from onDestroy.
        val customMsgBean = CustomMsgBean()
        customMsgBean.avator = AppDataUtil.getUserInfo()!!.member_avatar
        customMsgBean.username = AppDataUtil.getUserInfo()!!.member_name
        customMsgBean.timestamp = (System.currentTimeMillis() / 1000).toString()
        customMsgBean.type = "leaveroom"
        customMsgBean.room_id = mRoomId
        val json = Gson().toJson(customMsgBean)
        sendMessage(json)
    }


    /**
     * Builds the "anchorExplainGoods" message: price and goods of the current explanation when one
     * is set, explainData only when not cancelling, and the anchor's grade as level, or "0"
     * without anchor data; receivers hide the explain panel when explainData is null.
     */
    fun sendLiveRoomExplain(cancel: Boolean, explainBean: ExplainBean){
        val customMsgBean = CustomMsgBean()
        if (mCurrentExplain != -1) customMsgBean.live_price = mGoodsList[mCurrentExplain].live_price
        // The receivers (this screen's parseCustomElem too) read the explained goods from goodlist.
        if (mCurrentExplain != -1) customMsgBean.goodlist = mGoodsList[mCurrentExplain]
        customMsgBean.type = "anchorExplainGoods"
        if (cancel) {
            customMsgBean.explainData = null
        } else {
            customMsgBean.explainData = explainBean
        }
        customMsgBean.level = if(mViewModel.mAnchorBean.value!=null){
            mViewModel.mAnchorBean.value!!.eh_cust_grade
        }else{
            "0"
        }
        customMsgBean.room_id = mRoomId
        val json = Gson().toJson(customMsgBean)
        sendMessage(json)
    }


    /**
     * One builder for kick and mute: kick carries the member ID, mute also changes the member's IM
     * mute through IMUtil before the message goes out, and any other type sends only name and
     * room.
     */
    private fun sendKickMsg(type: String, audienceBean: AudienceBean) {
        val customMsgBean = CustomMsgBean()
        customMsgBean.type = type
        if (type == "kick") {
            customMsgBean.kick_member_id = audienceBean.member_id
        } else if (type == "mute") {
            // is_forbidden 1 sends isMute true and gives IMUtil 60 * 10 = 600; any other value
            // sends isMute false and gives 0.
            if (audienceBean.is_forbidden == 1) {
                customMsgBean.isMute = true
                IMUtil.muteGroupMember(mGroupId, audienceBean.identity!!, 60 * 10)
            } else {
                customMsgBean.isMute = false
                IMUtil.muteGroupMember(mGroupId, audienceBean.identity!!, 0)
            }
            customMsgBean.mute_member_id = audienceBean.member_id
        }
        customMsgBean.username = IMUtil.getUserName(audienceBean)
        customMsgBean.room_id = mRoomId
        val json = Gson().toJson(customMsgBean)
        sendMessage(json)
    }

    /**
     * Sends the JSON bytes as a custom group message to mGroupId, with 3 as the priority argument.
     */
    fun sendMessage(message: String) {
        V2TIMManager.getInstance().sendGroupCustomMessage(
            message.toByteArray(),
            mGroupId,
            3,
            object : V2TIMValueCallback<V2TIMMessage?> {
                override fun onError(code: Int, desc: String?) {
                    Log.d(TAG, "发送信息::code::$code::$desc")
                }

                override fun onSuccess(p0: V2TIMMessage?) {
                    Log.d(TAG, "发送信息::code::0::send group message success.")
                    // After a successful send the same bytes go through parseCustomElem with send
                    // true, so this screen updates the way receivers do; a failed send only logs.
                    parseCustomElem(true, message.toByteArray())
                }
            })
    }

    private fun sendLiveRoomTipMsg() {
        // Builds a "tip" message from the room_content string and shows it only in this screen's
        // chat, without sending it.
        val customMsgBean = CustomMsgBean()
        customMsgBean.avator = AppDataUtil.getUserInfo()!!.member_avatar
        customMsgBean.username = AppDataUtil.getUserInfo()!!.member_name
        customMsgBean.num = resources.getString(R.string.room_content)
        customMsgBean.timestamp = (System.currentTimeMillis() / 1000).toString()
        customMsgBean.type = "tip"
        audienceFragment.updateLiveRoomTCChatMsg(customMsgBean)
    }

    fun parseCustomElem(send: Boolean, bytes: ByteArray) {
        // Decodes UTF-8 JSON into CustomMsgBean and drops it unless its room_id equals mRoomId, so
        // messages with no room_id or for another room change nothing; then dispatches on type,
        // and unknown types are ignored.
        val s = String(bytes, Charsets.UTF_8)
        Log.d(TAG, "${if (send) "发送的消息内容::" else "接收的消息内容::" }$s")
        val customMsgBean = Gson().fromJson(s, CustomMsgBean::class.java)
        if(TextUtils.isEmpty(customMsgBean.room_id) || customMsgBean.room_id != mRoomId) {
            return
        }
        when (customMsgBean.type) {
            "like" -> {
                if (customMsgBean.isShow) audienceFragment.updateLiveRoomTCChatMsg(customMsgBean)
                audienceFragment.updateLiveRoomLike()
            }
            "tip" -> {
            }
            "editContent" -> audienceFragment.updateLiveTip(customMsgBean.live_content)
            "follow" -> audienceFragment.updateLiveRoomTCChatMsg(customMsgBean)
            "kick" -> Toast.makeText(this, "已踢出房间", Toast.LENGTH_SHORT).show()
            "mute" -> {
                if (customMsgBean.isMute) {
                    Toast.makeText(this, "已禁言", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(this, "解除禁言", Toast.LENGTH_SHORT).show()
                }
            }
            "close" -> {}
            "goods" -> audienceFragment.updateLiveRoomDanmuMgr(customMsgBean)
            "explanation" -> {  //讲解
                // Fetches vouchers for the explained goods, refreshes the goods list and shows
                // that goods' image and price.
                mViewModel.getGoodsVoucher(customMsgBean.goodlist.store_id, customMsgBean.goodlist.goods_id)
                mViewModel.getRoomGoodsList(mRoomId)
                audienceFragment.updateLiveRoomExplain(
                    View.VISIBLE,
                    customMsgBean.goodlist.goods_image_url,
                    customMsgBean.goodlist.live_price
                )
            }
            "cancelExplanation" -> {    //取消讲解
                mViewModel.getRoomGoodsList(mRoomId)
                audienceFragment.updateLiveRoomExplain(View.GONE, "", "")
            }
            "delectGoods" -> {  // 删除商品
                // The explain panel is hidden only when the deleted goods is the one currently
                // explained; the goods list is refreshed either way.
                if (mCurrentExplain != -1 && mGoodsList[mCurrentExplain].goods_id == customMsgBean.goods_id) {
                    audienceFragment.updateLiveRoomExplain(View.GONE, "", "")
                }
                mViewModel.getRoomGoodsList(mRoomId)
            }
            "addGoods" -> mViewModel.getRoomGoodsList(mRoomId)
            "updateGoodsSort" -> mViewModel.getRoomGoodsList(mRoomId)
            "anchorExplainGoods" -> {   //主播讲解
                // A null explainData hides the panel; otherwise the advert image from explainData,
                // which must be non-null, is shown with the message's price and vouchers are
                // fetched for its goods.
                if (customMsgBean.explainData == null) {
                    audienceFragment.updateLiveRoomExplain(View.GONE, "", "")
                } else {
                    mViewModel.getGoodsVoucher(customMsgBean.goodlist.store_id, customMsgBean.goodlist.goods_id)
                    audienceFragment.updateLiveRoomExplain(
                        View.VISIBLE,
                        customMsgBean.explainData.live_adv_image_url!!,
                        customMsgBean.live_price
                    )
                }
            }
            "openRedPacket" -> {    //打开微信红包、福袋
                // amount_type "3" shows or hides the Fudai entry; any other or empty value updates
                // the red envelope entry instead, with 1 on open and 0 on close.
                if (!customMsgBean.info.amount_type.isNullOrEmpty() && "3" == customMsgBean.info.amount_type) {
                    audienceFragment.updateLiveRoomFudai(View.VISIBLE)
                } else {
                    audienceFragment.updateLiveRoomRedEnvelope(1, customMsgBean.info)
                }
            }
            "closeRedPacket" -> {   //关闭微信红包、福袋
                if (!customMsgBean.info.amount_type.isNullOrEmpty() && "3" == customMsgBean.info.amount_type) {
                    audienceFragment.updateLiveRoomFudai(View.GONE)
                } else {
                    audienceFragment.updateLiveRoomRedEnvelope(0, customMsgBean.info)
                }
            }
            "message" -> {
                msgList.add(0, customMsgBean)
                audienceFragment.updateLiveRoomTCChatMsg(customMsgBean)
            }
            "getinroom" -> {    //进入直播间
                // The viewer is added only when no entry has the same member_id (compared
                // case-sensitively), so repeated entries never duplicate an avatar; the entry goes
                // to updateLiveRoomDanmuMgr either way.
                var index = -1
                for ((count, item) in mAudienceList.withIndex()) {
                    if (item.member_id.equals(customMsgBean.member_id, false)) {
                        index = count
                        break
                    }
                }
                if (index == -1) {
                    val audienceBean =
                        AudienceBean(customMsgBean.member_id, customMsgBean.username, customMsgBean.avator)
                    mAudienceList.add(audienceBean)
                    audienceFragment.updateLiveRoomAudienceAvatar(mAudienceList)
                }
                audienceFragment.updateLiveRoomDanmuMgr(customMsgBean)
            }
            "gift" -> { //送gift
                // A gift refreshes the rank list, which in turn reloads members and opens the top
                // dialog through the two rank observers.
                mViewModel.getLiveRoomRankTop(mRoomId)
                audienceFragment.updateLiveRoomTCChatMsg(customMsgBean)
                audienceFragment.updateLiveRoomGift(customMsgBean.introduce)
            }
            "leaveroom" -> {    //离开直播间
                // Removes only the first entry with that member_id; an unknown member changes
                // nothing.
                var index = -1
                for ((count, item) in mAudienceList.withIndex()) {
                    if (item.member_id.equals(customMsgBean.member_id, false)) {
                        index = count
                        break
                    }
                }
                if (index != -1) {
                    mAudienceList.removeAt(index)
                    audienceFragment.updateLiveRoomAudienceAvatar(mAudienceList)
                }
            }
        }
    }

    private fun removeLiveRoomIMListener(){
        // Clears the group listener and removes the same advanced listener that
        // initLiveRoomIMListener added.
        V2TIMManager.getInstance().setGroupListener(null)
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(mV2TIMAdvancedMsgListener)
        mV2TIMAdvancedMsgListener = null
    }

    override fun onPause() {
        super.onPause()
        // The video view follows the activity lifecycle through onPause, onResume and onDestroy.
        mBinding?.anchorVideoView?.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding?.anchorVideoView?.onResume()
        // Only the external-push mode polls the player: every two seconds it starts play again
        // while mIsStopped is true.
        if (mMobilePush == 0 && !mIsVideoPush) {
            startPlayerTimerTask()
        }
    }

    override fun onDestroy() {
        // Teardown order: media objects stop and lose their observers, the video view goes, the
        // poll and tickers stop, the leave message is sent, IM listeners are removed and the view
        // model closes the live; the binding is cleared last, before super.
        mLivePusher?.stopCamera()
        mLivePusher?.setObserver(null)
        mLivePusher?.stopPush()
        mLivePlayer?.stopPlay()
        mLivePlayer?.setObserver(null)
        mVodPlayer?.stopPlay(true)
        mVodPlayer?.setVodListener(null)
        mBinding?.anchorVideoView?.removeVideoView()
        mBinding?.anchorVideoView?.onDestroy()
        cancelPlayerTimer()

        stopLiveRoomTimer()
        sendStopPublishMsg()
        removeLiveRoomIMListener()
        mViewModel.closeLive(mGroupId)

        mBinding = null
        super.onDestroy()
    }

    override fun onBackPressed() {
        // While mIsPushing is true, back opens the close dialog instead of leaving; it becomes
        // true when the start-publish login callback runs.
        if (mIsPushing) { onLiveRoomCloseClick()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so its share flows get their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onLiveRoomBackClick() {
        onBackPressed()
    }

    override fun onLiveRoomCameraClick() {
        // Flips mFrontCamera and passes the new value to switchCamera; without a pusher no camera
        // switches but the flag still flips.
        mFrontCamera = !mFrontCamera
        mLivePusher?.getDeviceManager()?.switchCamera(mFrontCamera)
    }

    override fun onLiveRoomMirrorImageClick(isMirror: Boolean) {
        // Switches mirroring of the pusher's render on or off; nothing happens outside mode 1.
        if(isMirror) {
            mLivePusher?.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeEnable)
        }else{
            mLivePusher?.setRenderMirror(V2TXLiveDef.V2TXLiveMirrorType.V2TXLiveMirrorTypeDisable)
        }
    }

    override fun onLiveRoomStartPublishClick(screenType: Int) {
        // Going live waits for the IM login callback; push and tickers actually start in the
        // liveRoomBean observer.
        imLogin {
            mViewModel.initLiveRoom(screenType, mRoomId)
            mIsPushing = true
        }
    }

    override fun onLiveRoomStartPlayerClick() {
        // Starts play again in the non-push modes; for the live player a result other than 0, or
        // -1 without a player, is shown as a toast.
        if (mIsVideoPush) {
            mVodPlayer?.startPlay(mPayUrl)
        }else{
            val result = mLivePlayer?.startPlay(mPayUrl) ?: -1
            Log.d(TAG, "startPlay : $result")
            if (result != 0) {
                Toast.makeText(this, "直播拉流失败::$result", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun startPlayerTimerTask() {
        // An earlier task is cancelled first so only one poll runs; the new one runs at once and
        // then every DELAY_MILLS (2000 ms), switching to the UI thread because Timer tasks run on
        // the timer's own thread.
        mPlayerTimerTask?.cancel()
        mPlayerTimerTask = object : TimerTask() {
            override fun run() {
                this@LiveRoomActivity.runOnUiThread {
                        if (mIsStopped) {
                            onLiveRoomStartPlayerClick()
                        }
                    }
            }
        }
        mPlayerTimer?.schedule(mPlayerTimerTask, 0, DELAY_MILLS)
    }

    private fun cancelPlayerTimer() {
        // purge drops cancelled tasks, cancel ends the timer's thread, and the field is then set
        // to null.
        mPlayerTimerTask?.cancel()
        mPlayerTimer?.purge()
        mPlayerTimer?.cancel()
        mPlayerTimer = null
    }

    override fun onLiveRoomCloseEvent() {
        // Broadcasts "close", opens CloseLiveRoomActivity with the room ID and finishes; onDestroy
        // then sends "leaveroom".
        sendCloseLiveMsg()
        startActivity<CloseLiveRoomActivity>("roomId" to mRoomId)
        finish()
    }

    private fun startLoadingAnimation() {
        // Shows and starts the spinner only when mImageLoading is set; both players call this on
        // their loading events.
        if (mImageLoading != null) {
            mImageLoading!!.visibility = View.VISIBLE
            (mImageLoading!!.drawable as AnimationDrawable).start()
        }
    }

    private fun stopLoadingAnimation() {
        if (mImageLoading != null) {
            mImageLoading!!.visibility = View.GONE
            (mImageLoading!!.drawable as AnimationDrawable).stop()
        }
    }

    /**
     * Listener for the end-of-playback dialog; it repeats the steps of onLiveRoomCloseEvent
     * through the activity it holds.
     */
    internal class OnPlayEventClickListener(val activity: LiveRoomActivity) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            activity.sendCloseLiveMsg()
            activity.startActivity(activity.intentFor<CloseLiveRoomActivity>("roomId" to activity.mRoomId))
            activity.finish()
        }
    }

    private fun updateVideoGCD() {
        // Logs the aspect ratio by dividing both sides by PlayerUtil.getGCD's result, so 1280x720
        // with a result of 80 logs 16::9, then has PlayerUtil resize anchorVideoView inside
        // layoutLiveRoom.
        val gcd: Int = PlayerUtil.getGCD(mVideoWidth, mVideoHeight)
        Log.d(
            TAG,
            "${this} 屏幕比例::" + mVideoWidth / gcd + "::" + mVideoHeight / gcd
        )
        mBinding?.apply { PlayerUtil.onChangeResolution(mVideoWidth, mVideoHeight, layoutLiveRoom, anchorVideoView) }
    }

    fun sendCloseLiveMsg() {
        // The "close" message carries only its type and the room ID.
        val customMsgBean = CustomMsgBean()
        customMsgBean.type = "close"
        customMsgBean.room_id = mRoomId
        sendMessage(Gson().toJson(customMsgBean))
    }

    override fun onLiveRoomMusicClick() {

    }

    override fun onLiveRoomFudaiClick() {

    }

    override fun onLiveRoomExplainEvent(position: Int, isCancel: Boolean) {
        // Stores the explained index, or -1 on cancel, then passes the goods at position to
        // setExplain in both cases; the broadcast itself happens in the mExplainBean observer.
        if(isCancel){
            mCurrentExplain = -1
        } else {
            mCurrentExplain = position
        }
        mViewModel.setExplain(mRoomId, mGoodsList[position].goods_id, isCancel)
    }

    override fun onLiveRoomCommentEvent(msg: String) {
       // An empty message is refused with a toast and nothing is sent.
       if(TextUtils.isEmpty(msg)){
           Toast.makeText(getApplicationContext(),"消息不能为空",Toast.LENGTH_SHORT).show();
           return;
       }

        val customMsgBean = CustomMsgBean()
        customMsgBean.avator = AppDataUtil.getUserInfo()!!.member_avatar
        customMsgBean.username = AppDataUtil.getUserInfo()!!.member_name
        customMsgBean.num = msg
        customMsgBean.timestamp = (System.currentTimeMillis() / 1000).toString()
        customMsgBean.type = "message"
        customMsgBean.level = if (mViewModel.mAnchorBean.value != null) {
            mViewModel.mAnchorBean.value!!.eh_cust_grade
        } else {
            "0"
        }
        customMsgBean.room_id = mRoomId
        // Serialised with fastjson, unlike the other messages, while parseCustomElem reads every
        // message back with Gson, so field names must match under both libraries.
        val json = JSON.toJSONString(customMsgBean)
        sendMessage(json)
    }

    override fun onLiveRoomGoodsUpdateEvent() {

    }

    override fun onLiveRoomCountDownTimerClick() {

    }

    override fun onLiveRoomGoodsClick() {
        audienceFragment.showLiveRoomGoods(mGoodsList)
    }

    override fun onLiveRoomGiftClick() {
        // Opening the gift panel always restarts at page 1, with "1000" as the second argument, so
        // the list is replaced rather than appended.
        giftPage = 1
        mViewModel.getLiveRoomGiftList("" + giftPage, "1000",  mRoomId)
    }

    override fun onLiveRoomCommentClick() {
        audienceFragment.showLiveRoomComment(msgList)
    }

    override fun onLiveRoomCouponExchangeClick(position: Int) {
        // position indexes mGoodsVoucherList; with an empty list the click does nothing.
        if (mGoodsVoucherList.isNotEmpty()) {
            val voucherTId = mGoodsVoucherList[position].voucher_t_id
            mViewModel.getExchangeGoodsVoucher(voucherTId)
        }
    }

    override fun onLiveRoomReplyCommentEvent(name: String) {
        audienceFragment.showLiveRoomInput(true, name)
    }

    override fun onLiveRoomShareEvent(channel: Int) {
        // Asserts liveRoomBean already holds a value and shares that room's title.
        val liveRoomRoomInfoBean = mViewModel.liveRoomBean.value!!
        val title = liveRoomRoomInfoBean.live_room_info.title
        WXShareTool.sharePanel("示例直播", title, "http://share.example/h5/#/pagesC/pages/taber/index", channel)
    }

    override fun onLiveRoomVoucherClick() {
        // The voucher panel opens only when at least one voucher is held.
        if (mGoodsVoucherList.isNotEmpty()) {
            audienceFragment.showLiveRoomVoucher(mGoodsVoucherList)
        }
    }

    override fun onLiveRoomAudienceClick() {
        // Requests a fresh page of viewers and shows the current list at once; the reply later
        // replaces mAudienceList through the audienceListBean observer.
        mViewModel.getAudienceList(mRoomId, mGroupId, "" + userPage)
        audienceFragment.showLiveRoomAudience(mAudienceList)
    }

    override fun onLiveRoomShareClick() {
        audienceFragment.showLiveRoomShare()
    }

    override fun onLiveRoomInputClick() {
        audienceFragment.showLiveRoomInput(false, null)
    }

    override fun onLiveRoomCloseClick() {
        // Passes this activity to the audience page's close dialog.
        audienceFragment.showLiveRoomClose(this)
    }

    override fun onLiveRoomKickEvent(bean: AudienceBean) {
        // Kick and mute both go through sendKickMsg, which picks the message fields by the type
        // string.
        sendKickMsg("kick", bean)
    }

    override fun onLiveRoomMuteEvent(bean: AudienceBean) {
        sendKickMsg("mute", bean)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Each touch first reaches the anchor page with GONE and the touch's raw Y for both
        // panels, then is dispatched as usual, so nothing is consumed here.
        anchorFragment.setBeautyPanelVisibility(View.GONE, ev.rawY)
        anchorFragment.setAudioEffectPanelVisibility(View.GONE, ev.rawY)
        return super.dispatchTouchEvent(ev)
    }
}
