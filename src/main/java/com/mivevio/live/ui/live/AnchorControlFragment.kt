/*
 * Builds the anchor's control overlay for a live room: start and back buttons, camera, mirror,
 * music and beauty toggles, plus a box that shows and copies the RTMP address. The host must set
 * mIsMobilePush and mVideoPush before onCreateView, and the beauty manager, audio manager and path
 * before onViewCreated, because each is read only once at that point. Most button clicks are
 * forwarded to AnchorControl. The host can also close the beauty and audio panels by passing a
 * touch y to the two visibility methods.
 */
package com.mivevio.live.ui.live

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.tencent.liteav.audio.TXAudioEffectManager
import com.tencent.liteav.audiosettingkit.AudioEffectPanel
import com.tencent.liteav.beauty.TXBeautyManager
import com.tencent.liteav.demo.beauty.view.BeautyPanel
import com.mivevio.live.R
import com.mivevio.live.databinding.HolderViewpagerAnchorBinding
import com.mivevio.live.ui.AnchorControl
import com.mivevio.live.ui.base.BaseLogFragment

class AnchorControlFragment(val anchorControl: AnchorControl) : BaseLogFragment() {
    private var mBinding: HolderViewpagerAnchorBinding? = null
    /**
     * Only onViewCreated reads this, so setting it after the view exists does not update the shown
     * text.
     */
    private var mRtmpPath: String? = null//播放上的地址
    /**
     * Read only in onCreateView; when false, hiddenSubViewIsVideoPush hides the controls that need
     * the camera and microphone.
     */
    var mIsMobilePush = false//是否是移动直播推流
    var mVideoPush = false//是否是移动视频直播(本地视频播放/文件录用)
    /**
     * If this is still null at onViewCreated, the beauty panel is never bound and the beauty
     * button does nothing; onDestroyView clears it.
     */
    var tXBeautyManager : TXBeautyManager?=null
    var txAudioEffectManager : TXAudioEffectManager?=null
    /**
     * Starts false, so the first mirror click shows the right-facing icon and reports true.
     */
    private var isMirror = false


    companion object {
        fun newInstance(anchorControl: AnchorControl): AnchorControlFragment {
            return AnchorControlFragment(anchorControl)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The view is inflated without attaching it; the container adds the returned root.
        mBinding = DataBindingUtil.inflate(
            inflater, R.layout.holder_viewpager_anchor, container, false
        )

        if (!mIsMobilePush) {
            hiddenSubViewIsVideoPush()
        }
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This checks only for null; initLiveRoomRtmpPath also skips an empty string.
        if (mRtmpPath != null) {
            initLiveRoomRtmpPath()
        }
        if (txAudioEffectManager!=null){
            mBinding?.apply {
                audioPanelLiveRoom.setAudioEffectManager(txAudioEffectManager)
                audioPanelLiveRoom.initPanelDefaultBackground()
                // Closing from inside the panel also collapses its view, so the music button's
                // isShown check sees it as hidden next time.
                audioPanelLiveRoom.setOnAudioEffectPanelHideListener(object :
                    AudioEffectPanel.OnAudioEffectPanelHideListener {
                    override fun onClosePanel() {
                            audioPanelLiveRoom.visibility = View.GONE
                    }

                })

            }
        }

        if (tXBeautyManager!=null){
            mBinding?.apply {
                beautyPanelLiveRoom.setBeautyManager(tXBeautyManager)
                beautyPanelLiveRoom.setOnBeautyListener(object : BeautyPanel.OnBeautyListener() {
                    override fun onClose(): Boolean {
                            beautyPanelLiveRoom.visibility = View.GONE
                        return true
                    }

                })
            }
        }

        mBinding?.btnLiveRoomCopyRtmpPath?.setOnClickListener {
            val cmb =
                requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // This copies whatever the text view holds, which is the path only if
            // initLiveRoomRtmpPath filled it.
            val clipData = ClipData.newPlainText(null, mBinding?.tvLiveRoomRtmpPath?.text)
            cmb.setPrimaryClip(clipData)
        }
        mBinding?.btnLiveRoomPusherRtmpPath?.setOnClickListener {
            anchorControl.onLiveRoomStartPlayerClick()
        }
        mBinding?.switchOrientation?.setOnCheckedChangeListener { _, _ -> }
        mBinding?.ivTrtcliveroomBack?.setOnClickListener {
            anchorControl.onLiveRoomBackClick()
        }
        mBinding?.btnTrtcliveroomStart?.setOnClickListener {
            // Orientation is sent as an int: a checked switch gives 1, and an unchecked switch or
            // a missing binding gives 0.
            anchorControl.onLiveRoomStartPublishClick(if (mBinding?.switchOrientation?.isChecked == true) 1 else 0)
        }
        mBinding?.ivTrtcliveroomCamera?.setOnClickListener {
            anchorControl.onLiveRoomCameraClick()
        }
        mBinding?.ivTrtcliveroomMirrorImage?.setOnClickListener {
            isMirror = !isMirror
            if (isMirror) {
                mBinding?.ivTrtcliveroomMirrorImage?.setImageResource(R.drawable.trtcliveroom_icon_mirror_image_right)
            } else {
                mBinding?.ivTrtcliveroomMirrorImage?.setImageResource(R.drawable.trtcliveroom_icon_mirror_image_left)
            }
            anchorControl.onLiveRoomMirrorImageClick(isMirror)
        }
        mBinding?.ivTrtcliveroomMusic?.setOnClickListener {
            if (txAudioEffectManager!=null){
                mBinding?.apply {
                    // isShown is false when the panel or any ancestor is not visible, so in that
                    // case the click opens the panel.
                    if (audioPanelLiveRoom.isShown) {
                        audioPanelLiveRoom.visibility = View.GONE
                        audioPanelLiveRoom.hideAudioPanel()
                    } else {
                        audioPanelLiveRoom.visibility = View.VISIBLE
                        audioPanelLiveRoom.showAudioPanel()
                    }
                }
            }
        }
        mBinding?.ivTrtcliveroomBeauty?.setOnClickListener {
            if (tXBeautyManager!=null){
                mBinding?.apply {
                    if (beautyPanelLiveRoom.isShown) {
                        beautyPanelLiveRoom.visibility = View.GONE
                    } else {
                        beautyPanelLiveRoom.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    fun setBeautyManager(tXBeautyManager: TXBeautyManager){
        this.tXBeautyManager = tXBeautyManager
    }

    fun setAudioEffectManager(txAudioEffectManager: TXAudioEffectManager){
        this.txAudioEffectManager = txAudioEffectManager
    }

    fun setBeautyPanelVisibility(visibility: Int, y: Float) {
        mBinding?.apply {
            // This applies only when the panel is not GONE and y is above the panel's top. With
            // top 800, y=100 changes the visibility and y=900 leaves it alone, so touches inside
            // the panel do not close it.
            if (beautyPanelLiveRoom != null && beautyPanelLiveRoom!!.visibility != View.GONE && y < beautyPanelLiveRoom!!.top) {
                beautyPanelLiveRoom.visibility = visibility
            }
        }
    }

    fun setAudioEffectPanelVisibility(visibility: Int, y: Float) {
        mBinding?.apply {
            if (audioPanelLiveRoom != null && audioPanelLiveRoom!!.visibility != View.GONE && y < audioPanelLiveRoom!!.top) {
                // Unlike the beauty panel, the audio panel also gets hideAudioPanel so its own
                // state follows the view.
                audioPanelLiveRoom!!.visibility = visibility
                audioPanelLiveRoom!!.hideAudioPanel()
            }
        }
    }

    fun updateLiveRoomStart(visible: Int) {
        // Start and back are always shown or hidden together.
        mBinding?.btnTrtcliveroomStart?.visibility = visible
        mBinding?.ivTrtcliveroomBack?.visibility = visible
    }


    /**
     * 视频不推流 不显示部分UI
     */
    fun hiddenSubViewIsVideoPush() {
        mBinding?.apply {
            ivTrtcliveroomMirrorImage.visibility = View.GONE
            ivTrtcliveroomMusic.visibility = View.GONE
            ivTrtcliveroomBeauty.visibility = View.GONE
            ivTrtcliveroomCamera.visibility = View.GONE
            // Video or file playback also drops the pusher button and the orientation switch,
            // which plain mobile push keeps.
            if (mVideoPush) {
                btnLiveRoomPusherRtmpPath.visibility = View.GONE
                switchOrientation.visibility = View.GONE
            }
            // The title switches between the video playback address and the live push address.
            pushTypeTitleText.text = (if (mVideoPush) "视频播放地址" else "直播推流地址")
            // The address box is made visible even before any path has been set.
            updateLiveRoomRtmpPath(View.VISIBLE)
        }
    }

    fun updateLiveRoomRtmpPath(visible: Int) {
        mBinding?.layoutLiveRoomRtmpPath?.visibility = visible
    }

    private fun initLiveRoomRtmpPath() {
        // TextUtils.isEmpty treats null and "" alike, so neither one shows the box.
        if (!TextUtils.isEmpty(mRtmpPath)) {
            mBinding?.tvLiveRoomRtmpPath?.text = mRtmpPath
            updateLiveRoomRtmpPath(View.VISIBLE)
        }
    }

    fun setLiveRoomRtmpPath(rtmpPath: String) {
        mRtmpPath = rtmpPath
    }



    override fun onDestroyView() {
        if (txAudioEffectManager!=null){
            mBinding?.apply {
                // reset may throw during teardown; the exception is only logged, so unInit and the
                // clearing below still run.
                try {
                    audioPanelLiveRoom.reset()
                }catch (e:Exception){
                    Log.d(TAG,e.message+"")
                }

            }
        }
        // unInit runs whether or not an audio manager was ever set.
        mBinding?.audioPanelLiveRoom?.unInit()
        txAudioEffectManager = null
        tXBeautyManager = null

        // The binding is cleared only after the panel calls above need it; later calls through
        // mBinding? become no-ops.
        mBinding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }


    private val mLauncherTask: MutableList<Int> = ArrayList()

    fun addLauncherTask(task: Int) {
        // Duplicates are kept, in insertion order.
        mLauncherTask.add(task)
    }

    override fun onResume() {
        super.onResume()
        // Background music resumes with the fragment, but only when an audio manager was supplied.
        if (txAudioEffectManager!=null){
            mBinding?.apply {
                audioPanelLiveRoom?.resumeBGM()
            }
        }

    }

    override fun onPause() {
        super.onPause()
        // Pausing here stops background music while the fragment is not in the foreground.
        if (txAudioEffectManager!=null){
            mBinding?.apply {
                audioPanelLiveRoom?.pauseBGM()
            }
        }
    }
}
