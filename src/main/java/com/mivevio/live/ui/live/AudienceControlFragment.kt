/*
 * Draws the audience overlay of a live room and acts as the view side of an AudienceControl. Taps
 * on the overlay go to audienceControl, and the controller pushes state back through the public
 * update and show methods, which either change views or open dialogs. Red envelope and big
 * turntable icons stay visible until an end time in epoch seconds. A repeating one-second Timer
 * task checks those times and hides each icon once its time has passed. Views are reached through
 * mBinding, which exists only between onCreateView and onDestroyView. The timer lives until
 * onDestroy.
 */
package com.mivevio.live.ui.live

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.luck.picture.lib.thread.PictureThreadUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.mivevio.live.R
import com.mivevio.live.data.bean.AudienceBean
import com.mivevio.live.data.bean.CustomMsgBean
import com.mivevio.live.data.bean.GiftBean
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.data.bean.GoodsVouchers
import com.mivevio.live.data.bean.LiveRoomActivityBean
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankBean
import com.mivevio.live.databinding.HolderViewpagerAudienceBinding
import com.mivevio.live.ui.AudienceControl
import com.mivevio.live.ui.adapter.RoomGoodsListAdapter
import com.mivevio.live.ui.adapter.RoomVoucherAdapter
import com.mivevio.live.ui.livetools.msg.TCChatMsgListAdapter
import com.mivevio.live.view.dialog.AudienceDialog
import com.mivevio.live.view.dialog.CommentDialog
import com.mivevio.live.view.dialog.GiftDialog
import com.mivevio.live.view.dialog.GoodsDialog
import com.mivevio.live.view.dialog.PostCommenDialog
import com.mivevio.live.view.dialog.RemindDialog
import com.mivevio.live.view.dialog.RoomGiftTopDialog
import com.mivevio.live.view.dialog.SharePop
import com.mivevio.live.view.dialog.VouchersDialog
import java.util.Timer
import java.util.TimerTask

/**
 * The AudienceControl given at construction receives every tap and every dialog result; this class
 * keeps only view state and the activity end times.
 */
class AudienceControlFragment(val audienceControl: AudienceControl) : Fragment() {

    private val TAG = "AudienceFragment"

    /**
     * Set in onCreateView and cleared in onDestroyView, so the `?.` calls in the update methods do
     * nothing while no view exists; the `!!` uses in onViewCreated rely on it being set.
     */
    private var mBinding: HolderViewpagerAudienceBinding? = null
    private var outLiveDialog: RemindDialog? = null
    private var mAudienceDialog: AudienceDialog? = null
    /**
     * The same list instance is handed to TCChatMsgListAdapter, so appending here and notifying
     * the adapter is how new chat lines appear.
     */
    private var mArrayListChatEntity: MutableList<CustomMsgBean> = ArrayList()
    private var mChatMsgListAdapter: TCChatMsgListAdapter? = null



    //红包结束时间
    private var mRedEnvelopeEndTimer:Long = -1L
    //大转盘结束时间
    private var mBigTurntableEndTimer:Long = -1L
    /**
     * Created lazily on the first start call as a daemon Timer, and cancelled only in onDestroy.
     */
    private var mLiveRoomActivitiesTimer: Timer? = null
    /**
     * At most one task is kept; it is replaced each time the countdown is started and cancelled
     * when no activity end time remains.
     */
    private var mLiveRoomActivitiesTimerTask: LiveRoomActivitiesTimerTask? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.holder_viewpager_audience, container, false)
        return mBinding?.root
    }


    override fun onViewCreated(view: View,savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mBinding!!.vLiveRoomWatcherAvatar.setRightToLeft(true)
        mBinding!!.vLiveRoomWatcherAvatar.setLayout(R.layout.item_icon2)

        // The adapter gets the backing list by reference, so later messages need only
        // notifyDataSetChanged.
        mChatMsgListAdapter = TCChatMsgListAdapter(
            getActivity(),
            mBinding?.listviewLiveRoomComment,
            mArrayListChatEntity
        )
        mBinding!!.listviewLiveRoomComment.setAdapter(mChatMsgListAdapter)

        mBinding?.ivLiveRoomClose?.setOnClickListener {
            audienceControl.onLiveRoomCloseClick()
        }
        // Closing the broadcast banner is handled locally and is not reported to audienceControl.
        mBinding?.ivFragAudienceBroadClose?.setOnClickListener {
            mBinding?.layoutFragAudienceBroad?.visibility = View.GONE
        }

        // The watcher-count text and the audience icon both lead to the same audience callback.
        mBinding?.tvLiveRoomWatcherCountMore?.setOnClickListener {
            audienceControl.onLiveRoomAudienceClick()
        }
        mBinding?.ivLiveRoomAudience?.setOnClickListener {
            audienceControl.onLiveRoomAudienceClick()
        }
        mBinding?.ivLiveRoomComment?.setOnClickListener {
            audienceControl.onLiveRoomCommentClick()
        }
        mBinding?.ivLiveRoomGift?.setOnClickListener {
            audienceControl.onLiveRoomGiftClick()
        }
        mBinding?.ivLiveRoomGoods?.setOnClickListener {
            audienceControl.onLiveRoomGoodsClick()
        }
        mBinding?.ivLiveRoomShare?.setOnClickListener {
            audienceControl.onLiveRoomShareClick()
        }
        mBinding?.tvLiveRoomInput?.setOnClickListener {
            audienceControl.onLiveRoomInputClick()
        }
        mBinding?.ivLiveRoomFudai?.setOnClickListener {
            audienceControl.onLiveRoomFudaiClick()
        }
        mBinding?.ivLiveRoomCoupon?.setOnClickListener {
            audienceControl.onLiveRoomVoucherClick()
        }

    }

    /**
     * Appends a fixed suffix to the given count, so "120" is shown as "120 观看".
     */
    fun updateLiveRoomWatchCount(count:String){
        mBinding?.tvLiveRoomWatchCount?.setText("$count 观看")
    }

    fun updateLiveRoomFudai(visibility:Int){
        mBinding?.ivLiveRoomFudai?.visibility = visibility
    }

    fun updateLiveRoomCounpon(visibility:Int){
        mBinding?.ivLiveRoomCoupon?.visibility = visibility
    }

    /**
     * A show value of 1 reveals the icon and stores end_date as epoch seconds, so end_date must be
     * non-null then or `!!` throws. Any other value hides the icon and clears the end time to the
     * -1 sentinel.
     */
    fun updateLiveRoomRedEnvelope(show:Int,redEnvelope: LiveRoomActivityBean?){
        if(show==1){
            mBinding?.ivLiveRoomRedEnvelope?.visibility = View.VISIBLE
            mRedEnvelopeEndTimer = redEnvelope?.end_date!!.toLong()
            startLiveRoomActivitiesTimer()
        }else{
            mBinding?.ivLiveRoomRedEnvelope?.visibility = View.GONE
            mRedEnvelopeEndTimer = -1L
            // The task is cancelled only if the turntable end time is also -1, so hiding the red
            // envelope leaves a running turntable countdown intact.
            stopLiveRoomActivitiesTimer();
        }
    }

    /**
     * Mirrors updateLiveRoomRedEnvelope for the big turntable, sharing the same timer task and -1
     * sentinel.
     */
    fun updateLiveRoomBigTurntable(show:Int,bigTurntable: LiveRoomActivityBean?){
        if(show==1){
            mBinding?.ivLiveRoomBigTurntable?.visibility = View.VISIBLE
            mBigTurntableEndTimer = bigTurntable?.end_date!!.toLong()
            startLiveRoomActivitiesTimer()
        }else{
            mBinding?.ivLiveRoomBigTurntable?.visibility = View.GONE
            mBigTurntableEndTimer = -1L
            stopLiveRoomActivitiesTimer();
        }
    }

    fun updateLiveRoomAudienceAvatar(avatar:List<AudienceBean>){
        mBinding?.vLiveRoomWatcherAvatar?.setUrls(avatar)
    }

    fun updateLiveRoomCountDownTimer(time:String){
        mBinding?.tvLiveRoomCountdownTimer?.text = time
    }

    /**
     * The announcement text is written into the broadcast banner without changing its visibility;
     * updateLiveTip decides whether the banner shows. requireContext throws if the fragment is
     * detached.
     */
    fun updateLiveRoomInfo(avatar:String,name:String,announcement:String){
        mBinding?.let {
            Glide.with(requireContext()).load(avatar).into(it.ivLiveRoomAuchorAvatar)
            it.tvLiveRoomAuchorName.text = name
            it.tvFragAudienceBroadContent.text = announcement
        }
    }


    /**
     * An empty string hides the banner and any other text shows it, e.g. "" leads to GONE.
     */
    fun updateLiveTip(content:String){
        mBinding?.let {
            it.tvFragAudienceBroadContent.text = content
            it.layoutFragAudienceBroad.visibility = if (content.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    fun updateLiveRoomTCChatMsg(msgBean:CustomMsgBean){
        mArrayListChatEntity.add(msgBean)
        mChatMsgListAdapter?.notifyDataSetChanged()
    }

    /**
     * The animation asset is named after the gift, so "rose" loads "rose.svga" from assets. The
     * view becomes visible before parsing finishes, and playback starts once decoding completes.
     */
    fun updateLiveRoomGift(gift: String){
        mBinding?.svgaImageviewLiveRoomGift?.visibility = View.VISIBLE
        val s = gift+".svga"
        val parser = SVGAParser(getContext())
        parser.decodeFromAssets(s, object : SVGAParser.ParseCompletion{
            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                mBinding?.svgaImageviewLiveRoomGift?.setImageDrawable(drawable)
                mBinding?.svgaImageviewLiveRoomGift?.startAnimation()
            }
            override fun onError() {

            }
        })
        // Hiding and clearing on the first repeat means each gift animation plays through exactly
        // once.
        mBinding?.svgaImageviewLiveRoomGift?.callback = object : SVGACallback {
            override fun onRepeat() {
                mBinding?.svgaImageviewLiveRoomGift?.visibility = View.GONE
                mBinding?.svgaImageviewLiveRoomGift?.stopAnimation(true);

            }
            override fun onFinished() {

            }
            override fun onPause() {

            }
            override fun onStep(frame: Int, percentage: Double) {

            }
        }
    }

    fun updateLiveRoomDanmuMgr(msgBean:CustomMsgBean){
        when (msgBean.type) {
            "getinroom" -> {

            }
            "goods" -> {

            }
        }
    }

    fun updateLiveRoomLike(){
        mBinding?.heartLayout?.addFavor()
    }

    /**
     * The new list is applied only while the goods dialog is on screen; otherwise it is dropped,
     * and the next showLiveRoomGoods call supplies its own list.
     */
    fun updateLiveRoomGoods(goodsList:List<GoodsBean>){
        mGoodsDialog?.let {
            if(it.isShowing){
                mGoodsDialog?.updateData(goodsList)
            }
        }

    }

    /**
     * Visibility 0 is View.VISIBLE, and only then are the image and price loaded, e.g. price
     * "9.90" shows as "￥ 9.90". The card visibility is applied in every case.
     */
    fun updateLiveRoomExplain(visibility:Int,image:String,price:String) {
        mBinding?.let {
            if(visibility==0){
                Glide.with(requireContext()).load(image).into(it.ivActExplainGoods)
                it.tvActExplainGoodsPrice.text = ("￥ $price")
            }
        }
        mBinding?.cardviewActExplain?.visibility = visibility
    }

    /**
     * Builds a new confirmation dialog on each call; onLiveRoomCloseEvent is sent only when the
     * user confirms.
     */
    fun showLiveRoomClose(context: Context) {
        outLiveDialog = RemindDialog(context, R.style.LightProgressDialog, "确认退出直播间？", null, null)
        outLiveDialog?.listener = object : RemindDialog.RemindListener {
            override fun onRemindSure() {
                audienceControl.onLiveRoomCloseEvent()
            }
        }
        outLiveDialog?.show()
    }

    /**
     * Both callbacks change the caller's list in place. A kick removes the row at position and
     * reports the dialog's bean. A mute flips is_forbidden between 1 and any other value (e.g. 0
     * becomes 1, 2 becomes 1) and reports the changed list entry.
     */
    fun showLiveRoomAudience(audienceList: MutableList<AudienceBean>) {
        mAudienceDialog = AudienceDialog(getActivity() as Activity, audienceList)
        mAudienceDialog?.registerListener(object : AudienceDialog.OnAudienceDialogListner {
            override fun onKickGroupListner(position: Int,bean:AudienceBean) {
                audienceList.removeAt(position)
                audienceControl.onLiveRoomKickEvent(bean)
            }

            override fun onMuteListner(position: Int,bean:AudienceBean) {
                if(audienceList[position].is_forbidden==1){
                    audienceList[position].is_forbidden = 0
                }else{
                    audienceList[position].is_forbidden = 1
                }
                audienceControl.onLiveRoomMuteEvent(audienceList[position])
            }
        })
        // `view` is the fragment's root view and is used as the popup anchor at the bottom of the
        // screen.
        mAudienceDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Explain toggles are forwarded as position plus cancel flag; the visible result comes back
     * through updateLiveRoomExplain.
     */
    fun showLiveRoomGoods(goodsList:List<GoodsBean>){
        mGoodsDialog = GoodsDialog(getActivity() as Activity,goodsList,object : RoomGoodsListAdapter.OnExplainChangeListener{
            override fun OnExplainChange(position: Int, cancel: Boolean) {
                audienceControl.onLiveRoomExplainEvent(position,cancel)
            }
        })
        mGoodsDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * The dialog is dismissed before the chosen voucher index is forwarded.
     */
    fun showLiveRoomVoucher(list: MutableList<GoodsVouchers>){
        mVouchersDialog = VouchersDialog(getActivity() as Activity,list,object : RoomVoucherAdapter.OnVoucherChangeListener{
            override fun OnVoucherChange(position: Int) {
                mVouchersDialog?.dismiss()
                audienceControl.onLiveRoomCouponExchangeClick(position)
            }
        })
        mVouchersDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * Only the reply text is forwarded; the row position from the dialog is not passed on.
     */
    fun showLiveRoomComment(commentList: MutableList<CustomMsgBean>){
        mCommentDialog = CommentDialog(getActivity() as Activity,commentList)
        mCommentDialog?.registerListener(object : CommentDialog.OnRoomUserDialogListner{
            override fun onReplyListner(position: Int,reply:String) {
                mCommentDialog?.dismiss()
                audienceControl.onLiveRoomReplyCommentEvent(reply)
            }
        })
        mCommentDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun showLiveRoomGiftTopDialog(roomRankList: List<LiveRoomRankBean>,roomMemberList: List<LiveRoomMemberBean>){
        mRoomGiftTopDialog = RoomGiftTopDialog(getActivity() as Activity,roomRankList,roomMemberList)
        mRoomGiftTopDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * relay and relayName pass straight through to the input dialog; published text goes to
     * onLiveRoomCommentEvent.
     */
    fun showLiveRoomInput(relay:Boolean,relayName:String?){
        postCommenDialog = PostCommenDialog(getActivity() as Activity,R.style.commentDialog,object : PostCommenDialog.CommentDialogListener{
            override fun onClickPublish(input: String) {
                audienceControl.onLiveRoomCommentEvent(input)
            }
        }, relay,relayName)
        postCommenDialog?.show()
    }

    fun showLiveRoomGift(giftList:List<GiftBean>){
        mGiftDialog = GiftDialog(getActivity() as Activity,giftList)
        mGiftDialog?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    fun showLiveRoomShare(){
        // The shareWeixin callback forwards calendarId and then dismisses the popup.
        sharePop = SharePop(getActivity() as Activity,object : SharePop.OnShareListener{
            override fun shareWeixin(calendarId: Int) {
                audienceControl.onLiveRoomShareEvent(calendarId)
                sharePop?.dismiss()
            }

            override fun sharePengYouQuan(calendarId: Int) {
            }

            override fun shareQQ(calendarId: Int) {
            }

            override fun shareQQSpace(calendarId: Int) {
            }
        })
        sharePop?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
    }

    /**
     * These hold the most recently shown instance of each dialog, so callbacks and
     * updateLiveRoomGoods can reach it; a new show call replaces the reference.
     */
    private var mGoodsDialog: GoodsDialog? = null
    private var mVouchersDialog: VouchersDialog? = null
    private var mCommentDialog: CommentDialog? = null
    private var mRoomGiftTopDialog: RoomGiftTopDialog? = null
    private var postCommenDialog: PostCommenDialog? = null
    private var mGiftDialog: GiftDialog? = null
    private var sharePop: SharePop? = null

    /**
     * Runs on the Timer thread, so its body is posted to the UI thread before it touches the
     * end-time fields or views.
     */
    private inner class LiveRoomActivitiesTimerTask() : TimerTask() {
        override fun run() {
            PictureThreadUtils.runOnUiThread(Runnable {
                Log.d(TAG, "LiveRoomActivitiesTimerTask")
                // The end times are compared in seconds. With `>`, an end time of T is treated as
                // expired on the first tick where now is T+1 or later, about one to two seconds
                // after T.
                val s = System.currentTimeMillis()/1000
                if(mRedEnvelopeEndTimer!=-1L&&s>mRedEnvelopeEndTimer){
                    mRedEnvelopeEndTimer = -1L
                    // Calling the update method with 0 hides the icon and then tries to stop the
                    // timer, which succeeds only once both end times are -1.
                    updateLiveRoomRedEnvelope(0,null)
                }
                if(mBigTurntableEndTimer!=-1L&&s>mBigTurntableEndTimer){
                    mBigTurntableEndTimer = -1L
                    updateLiveRoomBigTurntable(0,null)
                }
            })
        }
    }

    /**
     * Called after an end time is stored. A TimerTask cannot be scheduled again once it has been
     * scheduled or cancelled, so any old task is cancelled and a fresh one is scheduled with a
     * one-second delay and a one-second period.
     */
    private fun startLiveRoomActivitiesTimer() {
        if (mLiveRoomActivitiesTimer == null) {
            mLiveRoomActivitiesTimer = Timer(true)
        }
        if (mRedEnvelopeEndTimer != -1L || mBigTurntableEndTimer != -1L) {
            if (mLiveRoomActivitiesTimerTask != null) {
                mLiveRoomActivitiesTimerTask!!.cancel()
            }
            mLiveRoomActivitiesTimerTask = LiveRoomActivitiesTimerTask()
            mLiveRoomActivitiesTimer?.schedule(mLiveRoomActivitiesTimerTask, 1000, 1000)
        }
    }

    /**
     * Cancels only the task and keeps the Timer, so a later start can schedule a new task on it.
     */
    private fun stopLiveRoomActivitiesTimer() {
        if (mLiveRoomActivitiesTimer != null && mLiveRoomActivitiesTimerTask != null && mRedEnvelopeEndTimer == -1L && mBigTurntableEndTimer == -1L) {
            mLiveRoomActivitiesTimerTask!!.cancel()
        }
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()

    }

    /**
     * Clearing the binding lets update calls that arrive after the view is gone fall through the
     * `?.` chains.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }

    /**
     * Cancel and purge end the timer thread and drop any queued tasks once the fragment itself is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mLiveRoomActivitiesTimerTask != null) {
            mLiveRoomActivitiesTimerTask!!.cancel();
            mLiveRoomActivitiesTimerTask = null;
        }
        if (mLiveRoomActivitiesTimer != null) {
            mLiveRoomActivitiesTimer!!.cancel();
            mLiveRoomActivitiesTimer!!.purge();
            mLiveRoomActivitiesTimer = null;
        }
    }

    companion object {
        /**
         * Passes the controller straight to the constructor.
         */
        fun newInstance(audienceControl: AudienceControl): AudienceControlFragment {
            return AudienceControlFragment(audienceControl)
        }
    }

}
