/*
 * Collects the settings for a new live room (cover image, title, notice, category, location, goods
 * list and push mode), checks them and sends them through StartLiveViewModel.createLiveRoom. A
 * cover image chosen in the gallery is shown at once, uploaded, and only becomes valid for
 * creation when the fileBean observer stores its server path. When createLiveRoomBean arrives with
 * no scheduled start time, the form is saved to AppDataUtil.liveInfo and LiveRoomActivity is
 * opened; initSaveInfo reads that same record to prefill the form next time. The observers
 * dereference pvOptions, liveTypePop and liveTagPop with !!, so initView must have built them
 * before any data arrives.
 */
package com.mivevio.live.ui.main.fragment

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView

import cn.iwgang.countdownview.CountdownView

import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelectionModel
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.data.bean.LiveCateggoryListBean
import com.mivevio.live.data.bean.LiveInfoBean
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveTagBean
import com.mivevio.live.data.bean.LiveTypeBean
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ext.click
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.ui.launcher.MainActivity
import com.mivevio.live.ui.live.LiveRoomActivity
import com.mivevio.live.util.FileUtil
import com.mivevio.live.util.GlideEngine
import com.mivevio.live.util.LocationTool
import com.mivevio.live.view.dialog.LiveTagPop
import com.mivevio.live.view.dialog.LiveTypePop
import com.mivevio.live.view.dialog.LocationOptionPop
import com.mivevio.live.view.dialog.PicPop
import com.mivevio.live.view.dialog.TimeTypePop
import com.mivevio.live.vm.main.StartLiveViewModel

import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.fragment_start_live.*
import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class StartLiveFragment : BaseVMFragment<StartLiveViewModel>() {

    private var liveTagPop: LiveTagPop? = null
    private var liveTypePop: LiveTypePop? = null
    private var picPop: PicPop? = null
    private var pvOptions: OptionsPickerView<String>? = null
    private var timeTypePop: TimeTypePop? = null
    private var projectId = ""
    /**
     * Server path of the uploaded cover, from fileBean or saved info; bt_live refuses to create a
     * room while it is empty.
     */
    private var iamgeUrl = ""
    /**
     * URL of the cover, used to reload it with Glide in initSaveInfo and kept in the saved
     * LiveInfoBean.
     */
    private var iamgePath = ""
    private var liveTypeId = ""
    private var liveType = ""
    private var liveTagId = ""
    private var liveTag = ""
    /**
     * "0" means start now: the createLiveRoomBean observer then saves the form and enters the
     * room. Any other value is epoch seconds from showTimePicker and leads to getLiveRoomYgInfo
     * instead.
     */
    private var startTime = "0"
    /**
     * Empty means no location; the createLiveRoomBean observer also saves the place name only when
     * this is non-empty.
     */
    var cityCode = ""
    private var isSaveInfo = false
    private var liveCategoryID = ""
    /**
     * Push mode sent to the server as "0", "1" or "2"; it is recomputed on every bt_live tap.
     */
    private var mobilePush = "1"
    /**
     * Replaced with "1" or "0" from the recording switch before each createLiveRoom call.
     */
    private var is_recorded = "false"
    /**
     * Passed as roomId to LiveRoomActivity when isOpenLive emits true.
     */
    private var reProomId = ""

    /**
     * Selected goods: restored from saved info, joined into the goods id string, counted for
     * createLiveRoom and sent to LiveRoomActivity as JSON.
     */
    var checkList = mutableListOf<GoodsBean>()


    override fun initVM(): StartLiveViewModel = getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_start_live


    /**
     * Keeps video push exclusive with driver push and recording. If driver push or recording is on
     * while video push is on, video push is turned off and its URL field hidden. Turning video
     * push on clears both. Driver push and recording may be on together.
     */
    fun reverseSwitchEvent() {
        switch_create_live_room_driver_push.click {
            if (switch_create_live_room_driver_push.isChecked && video_push_switch.isChecked){
                video_push_switch.isChecked = false
                isShowVideoPushEditText(false)
            }
        }
        switch_create_live_room_luzhi.click {
            if (switch_create_live_room_luzhi.isChecked && video_push_switch.isChecked){
                video_push_switch.isChecked = false
                isShowVideoPushEditText(false)
            }
        }
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).click {
            activity?.finish()
        }
        video_push_switch.click {
            var isCheck = (it as Switch).isChecked
            if (isCheck) {
                if (switch_create_live_room_driver_push.isChecked){
                    switch_create_live_room_driver_push.isChecked = false
                }
                if (switch_create_live_room_luzhi.isChecked){
                    switch_create_live_room_luzhi.isChecked = false
                }
            }
            isShowVideoPushEditText(isCheck)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden URL field takes no layout space.
     */
    fun isShowVideoPushEditText(isShow: Boolean) {
        if (isShow) {
            video_push_edit_text.visibility = View.VISIBLE
        } else {
            video_push_edit_text.visibility = View.GONE
        }
    }

    override fun initView() {
        reverseSwitchEvent()
        iv_live_cover.setOnClickListener {
            showPic()
        }
        // options1 indexes class_list in the order the category observer fed names to the picker.
        // getOrNull and the null value check make a tap do nothing if the list is not loaded or
        // the index is out of range.
        val onOptionsSelectListener =
            OnOptionsSelectListener { options1, _, _, _ ->
                //返回的分别是三个级别的选中位置
                val bean = mViewModel.liveCategoryListBean.value
                    ?: return@OnOptionsSelectListener
                val dataBean = bean.class_list.getOrNull(options1) ?: return@OnOptionsSelectListener
                liveCategoryID = dataBean.gc_id
                tv_live_type.text = dataBean.gc_name
            }
        // Built with no items; the liveCategoryListBean observer fills it via setPicker.
        pvOptions = OptionsPickerBuilder(context, onOptionsSelectListener).build()
        live_category_view.clickWithTrigger {
            pvOptions!!.show()
        }
        //点击定位
        location_view.clickWithTrigger {
            // Index 0 starts locating and shows the place once LocationTool calls back; index 1
            // clears the location.
            val mPicSelectPop = LocationOptionPop(context as Activity, false)
            mPicSelectPop?.showAtLocation(view, Gravity.BOTTOM, 0, 0)
            mPicSelectPop?.onPicPopListner = (object : LocationOptionPop.OnPicPopListner {
                override fun onClickWithIndex(index: Int) {
                    when (index) {
                        0 -> {
                            location_place_text.text = "定位中..."
                            LocationTool.getLocation { place, code ->
                                location_place_text.text = place
                                // A null code from LocationTool is stored as "" and counts as no
                                // location.
                                cityCode = if (code != null) {
                                    code
                                } else {
                                    ""
                                }
                            }
                        }
                        1
                        -> {
                            location_place_text.text = "不显示定位"
                            cityCode = ""
                        }
                    }
                }
            })
        }
        // Cover, title, notice and category are all required; any empty one shows a toast and
        // stops before the server call.
        bt_live.clickWithTrigger {
            if (iamgeUrl.isEmpty() || et_title.text.isEmpty() || et_notice.text.isEmpty() || liveCategoryID.isEmpty()
            ) {
                Toast.makeText(requireActivity(), "请先完善直播间数据", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            //校验视频直播视频地址
            if (video_push_switch.isChecked  && video_push_edit_text.text.isEmpty()){
                Toast.makeText(requireActivity(), "请输入视频直播播放地址", Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }

            // Joins goods ids with commas and trims the trailing one: ids 5, 8, 13 give "5,8,13,"
            // and then "5,8,13". An empty checkList leaves "".
            var ordersn = ""
            for (item in checkList) {
                ordersn = ordersn + item.goods_id + ","
            }
            if (ordersn.isNotEmpty()) {
                ordersn = ordersn.substring(0, ordersn.length - 1)
            }
            if (switch_create_live_room_luzhi.isChecked) {
                is_recorded = "1"
            } else {
                is_recorded = "0"
            }
            // Driver push takes priority ("0"), then video push ("2"), otherwise "1".
            // reverseSwitchEvent stops driver push and video push from being on together.
            if (switch_create_live_room_driver_push.isChecked) {
                mobilePush = "0"
            } else {
                if (video_push_switch.isChecked){
                    mobilePush = "2"
                }else {
                    mobilePush = "1"

                }
            }


            // Stays "" unless video push is on, so a URL left in the hidden field is not sent.
            var videoPushURLString = ""
            if (video_push_switch.isChecked){
                videoPushURLString = video_push_edit_text.text.toString()
            }

            // The goods count is sent as a string, the notice switch as "1"/"0", followed by a
            // constant "1", the city code and the video URL.
            mViewModel.createLiveRoom(
                et_title.text.toString(),
                et_notice.text.toString(),
                iamgeUrl,
                liveCategoryID,
                ordersn,
                startTime,
                checkList.size.toString(),
                mobilePush,
                is_recorded, if (switch_create_live_room_ask.isChecked) "1" else "0", "1", cityCode
                , videoPushURLString)



        }
        // Each pop stores the chosen id and name in fields that later go into the saved
        // LiveInfoBean.
        val liveTypePop = LiveTypePop(activity as MainActivity)
        this.liveTypePop = liveTypePop
        liveTypePop.onLiveTypePopListner = (object : LiveTypePop.OnLiveTypePopListner {
            override fun itemClickListner(liveTypeBean: LiveTypeBean) {
                liveTypeId = liveTypeBean.gc_id
                liveType = liveTypeBean.gc_name
            }
        })

        val liveTagPop = LiveTagPop(activity as MainActivity)
        this.liveTagPop = liveTagPop
        liveTagPop.onLiveTypePopListner = (object : LiveTagPop.OnLiveTypePopListner {
            override fun itemClickListner(liveTypeBean: LiveTagBean) {
                liveTagId = liveTypeBean.mtag_id
                liveTag = liveTypeBean.mtag_name
            }
        })
        initSaveInfo()
    }

    /** 初始化保存的直播间信息 */
    fun initSaveInfo() {
        val liveInfo = AppDataUtil.liveInfo
        if (liveInfo != null) {
            iamgeUrl = liveInfo.iamgeUrl
            iamgePath = liveInfo.iamgePath
            Glide.with(this)
                .load(liveInfo!!.iamgePath)
                .into(requireView().findViewById<ImageView>(R.id.iv_live_cover))
            projectId = liveInfo.projectId
            liveTagId = liveInfo.liveTagId
            liveTag = liveInfo.liveTag
            liveTypeId = liveInfo.liveTypeId
            liveType = liveInfo.liveType
            et_title.setText(liveInfo.roomtitle)
            et_notice.setText(liveInfo.roomNotice)
            checkList.addAll(liveInfo.chooseList)
            // The category id is restored only together with its name, so the picker label and
            // liveCategoryID stay in step.
            if (liveInfo.categoryName != null) {
                tv_live_type.text = liveInfo.categoryName
                liveCategoryID = liveInfo.categoryID
            }
            // The city code is restored only with a non-empty place name, matching how the
            // observer saves them.
            if (liveInfo.placeName != null && liveInfo.placeName.isNotEmpty()) {
                location_place_text.text = liveInfo.placeName
                cityCode = liveInfo.placeCode
            }
            switch_create_live_room_ask.isChecked = liveInfo.is_notice
            // In the saved record 1 means the driver push switch was on, unlike the "0" that
            // bt_live sends to the server for that state.
            switch_create_live_room_driver_push.isChecked = liveInfo.mobilePush == 1
            switch_create_live_room_luzhi.isChecked = liveInfo.is_recorded

            video_push_switch.isChecked = liveInfo.is_videoPush





            if (liveInfo.videoPushURLString.isNotEmpty()){
                video_push_edit_text.setText(liveInfo.videoPushURLString)
            }

            //判断视频直播播放路径状态
            isShowVideoPushEditText(video_push_switch.isChecked)
        }
    }

    /**
     * Loads the categories for the picker and the user info; the results arrive through the
     * observers.
     */
    override fun initData() {
        mViewModel.getLiveCategory()
        mViewModel.getUserInfo()
    }

    override fun startObserve() {
        mViewModel.apply {
            liveTypeListBean.observe(this@StartLiveFragment) {
                liveTypePop!!.setList(it.list)
            }
            liveTagListBean.observe(this@StartLiveFragment) {
                liveTagPop!!.setList(it.list)
            }
            // Names are added in class_list order, so the picker index maps straight back to
            // class_list in the select listener.
            liveCategoryListBean.observe(this@StartLiveFragment) {
                var items = mutableListOf<String>()
                for (liveType in it.class_list) {
                    items.add(liveType.gc_name)
                }
                pvOptions!!.setPicker(items)
            }
            // Runs after upLoadImage. Until then iamgeUrl keeps its old value, or stays empty, and
            // room creation is blocked.
            fileBean.observe(this@StartLiveFragment) {
                iamgeUrl = it.file_path
                iamgePath = it.file_url
            }
            createLiveRoomBean.observe(this@StartLiveFragment) {
                // Only an immediate start saves the form and opens the room. A scheduled start
                // fetches the booking info instead.
                if (startTime == "0") {
                    val liveInfo = LiveInfoBean(
                        projectId,
                        "",
                        iamgeUrl,
                        iamgePath,
                        liveTypeId,
                        liveType,
                        liveTagId,
                        liveTag,
                        it.title,
                        et_notice.text.toString(),
                        checkList,
                        it.rtmp_path,
                        if (switch_create_live_room_driver_push.isChecked) {
                            1
                        } else {
                            0
                        },
                        if (cityCode.isNotEmpty()) {
                            // Keeps the place text only when a city code exists, so text like the
                            // "hide location" label is not saved as a place.
                            location_place_text.text.toString()
                        } else {
                            ""
                        },
                        cityCode,
                        switch_create_live_room_ask.isChecked,
                        switch_create_live_room_luzhi.isChecked,
                        tv_live_type.text.toString(),
                        liveCategoryID, video_push_switch.isChecked, video_push_edit_text.text.toString()
                    )
                    AppDataUtil.liveInfo = liveInfo

                    //如果是视频直播
                    if (video_push_switch.isChecked){
                        startActivity<LiveRoomActivity>(
                            "roomId" to it.room_id.toString(),
                            "projectId" to projectId,
                            "projectnName" to "tv_project_name.text.toString()",
                            "roomnumber" to it.room_number,
                            "roomtitle" to it.title,
                            "chooseList" to Gson().toJson(checkList),
                            "rtmp_path" to it.rtmp_path,
                            "mobilePush" to 0,
                            "play_path" to it.play_path,
                            "play_url" to video_push_edit_text.text.toString(), //视频直播播放地址
                            "playback" to 1,
                            "isVideoPush" to true //是否视频直播
                        )
                    }else{
                        startActivity<LiveRoomActivity>(
                            "roomId" to it.room_id.toString(),
                            "projectId" to projectId,
                            "projectnName" to "tv_project_name.text.toString()",
                            "roomnumber" to it.room_number,
                            "roomtitle" to it.title,
                            "chooseList" to Gson().toJson(checkList),
                            "rtmp_path" to it.rtmp_path,
                            "mobilePush" to it.mobilePush,
                            "play_path" to it.play_path
                        )
                    }




                } else {
                    mViewModel.getLiveRoomYgInfo()

                }
            }
            isOpenLive.observe(this@StartLiveFragment) {
                if (it) {
                    startActivity<LiveRoomActivity>("roomId" to reProomId)
                }
            }
        }
    }

    /**
     * Any result other than RESULT_OK is ignored. Both request codes are handled the same way: the
     * first picked image is previewed at once and then uploaded. The fileBean observer later takes
     * over the server path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (resultCode) {
            RESULT_OK -> {
                when (requestCode) {
                    PictureConfig.CHOOSE_REQUEST -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        // selectPhoto limits the pick to one image, so the first entry is the
                        // chosen one.
                        val file = File(FileUtil.pickedPath(selectList[0]))
                        Glide.with(this)
                            .load(file)
                            .into(requireView().findViewById<ImageView>(R.id.iv_live_cover))
                        mViewModel.upLoadImage(file)
                    }
                    909 -> {
                        val selectList = PictureSelector.obtainMultipleResult(data)
                        val file = File(FileUtil.pickedPath(selectList[0]))
                        Glide.with(this)
                            .load(file)
                            .into(requireView().findViewById<ImageView>(R.id.iv_live_cover))
                        mViewModel.upLoadImage(file)
                    }
                }
            }
        }
    }


    /**
     * Fills the booking views and wires start, cancel and countdown to the booking id. The work is
     * posted to the UI thread, so a caller on another thread can still touch views.
     */
    private fun showLiveAdvanceNoticeDialog(liveRoomInfoBean: LiveRoomInfoBean) {
        requireActivity().runOnUiThread {
            Glide.with(this@StartLiveFragment)
                .load(liveRoomInfoBean.live_room_info.cover).into(
                    requireView().findViewById<ImageView>(R.id.iv_anchor)
                )
            requireView().findViewById<TextView>(R.id.tv_1).text =
                liveRoomInfoBean.live_room_info.content




            requireView().findViewById<AppCompatButton>(R.id.bt_start_paly).setOnClickListener {
                mViewModel.openLiveBooking(
                    liveRoomInfoBean.live_room_info.id
                )
            }
            requireView().findViewById<AppCompatButton>(R.id.bt_cancel_paly).setOnClickListener {
                mViewModel.cancelLiveBooking(
                    liveRoomInfoBean.live_room_info.id
                )
            }
            val date = Date(System.currentTimeMillis())
            // live_booking_time is in seconds and now is in milliseconds: a booking at 1,000,100 s
            // with the clock at 1,000,000,000 ms gives 1,000,100,000 − 1,000,000,000 = 100,000 ms,
            // a 100 s countdown.
            val l = liveRoomInfoBean.live_room_info.live_booking_time.toLong() * 1000 - date.time
            requireView().findViewById<CountdownView>(R.id.countdownView).start(l)
            requireView().findViewById<CountdownView>(R.id.countdownView)
                .setOnCountdownEndListener {
                    // Starts the booked live automatically only if the countdown view carries a
                    // tag.
                    if (it.tag != null) {
                        mViewModel.openLiveBooking(
                            liveRoomInfoBean.live_room_info.id
                        )
                    }
                }
        }
    }

    /** 选择时间选择器 */
    private fun showTimePicker() {
        // A time earlier than now shows a toast and leaves startTime unchanged. Otherwise the
        // label shows minutes precision and startTime gets epoch seconds: 1,700,000,000,123 ms
        // becomes "1700000000".
        val ts = System.currentTimeMillis()
        val calendar = Calendar.getInstance()
        calendar.time = Date(ts)
        val cal = Calendar.getInstance()
        cal[calendar.weekYear + 1, 1, 1, 0] = 0
        val pvTime = TimePickerBuilder(context, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) {
                if (date.time < System.currentTimeMillis()) {
                    Toast.makeText(
                        requireActivity(), "请选择正确的时间",
                        Toast.LENGTH_SHORT
                    )
                        .show()
                } else {
                    val time = SimpleDateFormat("yyyy-MM-dd HH:mm").format(date)
                    tv_time.text = time
                    startTime = (date.time / 1000).toString()
                }
            }
        })
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            )
            .setLabel("", "", "", "时", "分", "")
            .isCenterLabel(true)
            .setDividerColor(Color.DKGRAY)
            .setTitleText("请选择时间")
            .setDecorView(null)
            .build()
        pvTime.show()
    }

    /**
     * Opens the single-image gallery with cropping on.
     */
    private fun showPic() {
        selectPhoto(false, true)
    }

    /**
     * Anchors the pop at the bottom of the first child of the activity's content view. If that
     * view is not a ViewGroup, null is passed as the anchor.
     */
    private fun showLiveType() {
        liveTypePop!!.run {
            val rootView = (activity as MainActivity)
                .findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup
            this.showAtLocation(rootView?.getChildAt(0), Gravity.BOTTOM, 0, 0)
        }
    }

    private fun showLabelType() {
        liveTagPop!!.run {
            val rootView = (activity as MainActivity)
                .findViewById<View>(Window.ID_ANDROID_CONTENT) as? ViewGroup
            this.showAtLocation(rootView?.getChildAt(0), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Picks exactly one image, with a camera entry in the grid. The crop starts at 1:1 but
     * free-style cropping lets the user change it. The result returns to onActivityResult under
     * PictureConfig.CHOOSE_REQUEST.
     */
    fun selectPhoto(isTakePhoto: Boolean, iscrop: Boolean) {
        val model: PictureSelectionModel
        model =
            PictureSelector.create(this)
                .openGallery(

                    PictureMimeType.ofImage())
        model.maxSelectNum(1) // 最大图片选择数量
            .minSelectNum(1)
            .imageSpanCount(3)
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isPreviewImage(true) // 是否可预览图片
            .isCamera(true) // 是否显示拍照按钮
            .imageFormat("image/png") // 拍照保存图片格式
            .isZoomAnim(true)
            .isEnableCrop(iscrop)
            .isCompress(false)
            .withAspectRatio(1, 1)
            .hideBottomControls(true)
            .freeStyleCropEnabled(true)
            .circleDimmedLayer(false)
            .showCropFrame(true)
            .showCropGrid(false)
            .isPreviewEggs(true)
            .minimumCompressSize(100)
            .synOrAsy(true)
            .rotateEnabled(false)
            .scaleEnabled(true)
            .isDragFrame(true)
            .isAndroidQTransform(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }
}
