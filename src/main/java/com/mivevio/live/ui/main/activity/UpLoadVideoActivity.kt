/*
 * Lets the user pick or record one video and a cover image, preview both, then publish them with a
 * title. Picked media arrives through onActivityResult or the camera callback and is passed to
 * saveVideo, which sets the shared videoFile and videoFaceImageFile fields that the publish button
 * checks. Publishing runs as a chain of ViewModel calls: the cover upload's success observer
 * starts the video upload, that observer creates the record from both returned file names, and the
 * last observer closes the screen. Touches outside a focused text field also hide the keyboard.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Environment
import android.os.IBinder
import android.util.Log
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack
import com.tencent.qcloud.tim.uikit.component.video.CameraActivity
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.util.FileUtil
import com.mivevio.live.util.GlideEngine
import com.mivevio.live.view.dialog.PicPop
import com.mivevio.live.vm.main.UpLoadVideoViewModel

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

import kotlinx.android.synthetic.main.activity_upload_video.*

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class UpLoadVideoActivity : BaseVMActivity<UpLoadVideoViewModel>() {
    /**
     * Server-side names returned by the two uploads. The video record needs both, so the cover
     * name must be set before the video upload finishes, and the observer chain ensures that
     * order.
     */
    private var videoFileName: String? = null
    private var videoFaceImageFileName: String? = null
    private var picPop: PicPop? = null
    /**
     * Current selections. The publish button requires both to be non-null, and a later selection
     * overwrites an earlier one.
     */
    private var videoFile: File? = null
    /**
     * Set only in saveVideo's branch that has no bitmap, where the same file also becomes the
     * cover.
     */
    private var videoPreImageFile: File? = null
    private var videoFaceImageFile: File? = null

    override fun initVM(): UpLoadVideoViewModel {
        return getViewModel<UpLoadVideoViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_upload_video
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this).statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()

        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }

        iv_video.clickWithTrigger {
            showPic()
        }

        iv_video_face.clickWithTrigger {
            selectPic()
        }

        // An empty title is reported before missing media, and nothing is uploaded until both
        // checks pass.
        bt_issue.clickWithTrigger {
            if (et_title.text.toString().isEmpty()) {
                Toast.makeText(this, "请输入视频标题", Toast.LENGTH_SHORT).show()
            } else if (videoFaceImageFile == null || videoFile == null) {
                Toast.makeText(this, "请选择视频和视频封面", Toast.LENGTH_SHORT).show()
            } else {
                showProgressDialog(R.string.uploading)
                // Only the cover upload starts here. The video upload and record creation are
                // triggered from startObserve, so the three steps run strictly one after another.
                mViewModel.upLoadVideoFace(videoFaceImageFile!!)
            }
        }
    }

    override fun startObserve() {
        // Each observer starts the next step. The !! reads rely on fields set by the issue button
        // and by the previous observer.
        mViewModel.upLoadVideoFaceSuccess.observe(this) {
            videoFaceImageFileName = it.file_name
            mViewModel.upLoadVideo(videoFile!!)
        }

        mViewModel.upLoadVideoSuccess.observe(this) {
            videoFileName = it.file_name
            mViewModel.createVideoRecord(
                videoFaceImageFileName!!,
                videoFileName!!,
                et_title.text.toString()
            )
        }

        // Last step. The progress dialog shown when the upload starts is dismissed only here, and
        // an event tagged "upLoadVideo" is posted on the default EventBus before the screen
        // closes.
        mViewModel.createSuccess.observe(this) {
            dismissProgressDialog()
            EventBus.getDefault().post(LoginOutEvent("upLoadVideo"))
            Toast.makeText(this, "发布视频成功", Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled pickers leave every selection unchanged. The request codes pair with
        // forResult(188) in selectPic, forResult(166) in showPic's gallery option, and
        // startActivityForResult(..., 1002) for the camera.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Cover image: the picked and cropped image replaces any earlier cover, including
                // one made from a video frame.
                188 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    videoFaceImageFile = File(FileUtil.pickedPath(selectList[0]))
                    Glide.with(this).load(videoFaceImageFile)
                        .error(R.mipmap.ic_launcher)
                        .into(iv_video_face)
                }

                // Gallery video: the first entry is used, and the picker is set to exactly one.
                // Its realPath becomes the video file, and a bitmap read from its path goes to
                // saveVideo's bitmap branch.
                166 -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    saveVideo(
                        File(selectList[0].realPath),
                        null,
                        FileUtil.getBitmap(this, selectList[0].path, true)
                    )
                }

                // Camera: both extras must be present, because the !! calls throw otherwise. The
                // frame image file goes to saveVideo's file branch.
                1002 -> {   //相机返回
                    val videoUrl = data!!.getStringExtra("videoUrl")!!
                    val videoFile = File(videoUrl)
                    val imageUrl = data.getStringExtra("imageUrl")!!
                    val fitstImageFile = File(imageUrl)
                    saveVideo(
                        videoFile,
                        fitstImageFile,
                        null
                    )
                }

            }
        }
    }

    /**
     * Stores the video and picks the preview based on which argument is given. With a bitmap, the
     * bitmap is shown as the preview. If no cover exists yet, it is also shown as the cover and
     * written to a new JPEG in the public Downloads directory, named by the current millisecond
     * time. Without a bitmap, the given frame file becomes both preview and cover, replacing any
     * cover picked earlier.
     */
    fun saveVideo(videoFile: File, videoPreImageFile: File?, fistBit: Bitmap?) {
        this.videoFile = videoFile
        if (fistBit != null) {
            Glide.with(this).load(fistBit)
                .error(R.mipmap.ic_launcher)
                .into(iv_video)
            if (videoFaceImageFile == null) {
                Glide.with(this).load(fistBit)
                    .error(R.mipmap.ic_launcher)
                    .into(iv_video_face)

                // If the write throws IOException, the trace is printed and videoFaceImageFile
                // stays null. Publishing then still reports missing media until a cover is picked.
                try {
                    val storageDir = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS
                    )
                    val file_new = File(storageDir, System.currentTimeMillis().toString() + ".jpeg")
                    Log.d("haha", file_new.path)
                    val bos = BufferedOutputStream(FileOutputStream(file_new))
                    // Quality 100 is the top of JPEG's 0–100 quality range.
                    fistBit.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                    bos.flush()
                    bos.close()
                    videoFaceImageFile = file_new
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            this.videoPreImageFile = videoPreImageFile
            videoFaceImageFile = videoPreImageFile
            Glide.with(this).load(this.videoPreImageFile)
                .error(R.mipmap.ic_launcher)
                .into(iv_video)
            Glide.with(this).load(videoFaceImageFile)
                .error(R.mipmap.ic_launcher)
                .into(iv_video_face)
        }
    }

    /**
     * Builds a new popup on each call with two options. One records with CameraActivity, whose
     * static callback and activity result both lead to saveVideo. The other picks one video from
     * the gallery, with no camera button and no cropping. The popup is anchored at the bottom of
     * the content root's first child.
     */
    private fun showPic() {
        picPop = PicPop(this, false)
        picPop!!.onPicPopListner = object : PicPop.OnPicPopListner {
            override fun TakePhotoListner() {
                val pictureIntent =
                    Intent(this@UpLoadVideoActivity, CameraActivity::class.java)
                pictureIntent.putExtra(
                    "camera_type",
                    258
                )

                // The callback is stored in a static field on CameraActivity, so it replaces any
                // callback set before it. It acts only when both image and video paths are
                // present, and its error handler does nothing.
                CameraActivity.mCallBack = object : IUIKitCallBack {
                    override fun onSuccess(data: Any) {
                        val intent = data as Intent
                        val imagePath = intent.getStringExtra("camera_image_path")
                        val videoPath = intent.getStringExtra("camera_video_path")

                        //这里得到视频和它的第一帧图片的路径
                        if (imagePath != null && videoPath != null) {
                            saveVideo(
                                File(videoPath),
                                File(imagePath),
                                null
                            )
                        }
                    }

                    override fun onError(module: String?, errCode: Int, errMsg: String?) {

                    }
                }
                startActivityForResult(pictureIntent, 1002)
            }

            override fun FormLocalListner() {
                // The chosen video comes back in onActivityResult under request code 166.
                PictureSelector.create(this@UpLoadVideoActivity)
                    .openGallery(PictureMimeType.ofVideo())
                    .maxSelectNum(1)
                    .minSelectNum(1)
                    .imageSpanCount(3)// 每行显示个数
                    .loadImageEngine(
                        GlideEngine.createGlideEngine()
                    )
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                    .previewImage(true)// 是否可预览图片
                    .isCamera(false)// 是否显示拍照按钮
                    .imageFormat("image/png")// 拍照保存图片格式
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .enableCrop(false)// 是否裁剪
                    .compress(false)// 是否压缩
                    .withAspectRatio(17, 21)// int 裁剪比例
                    .hideBottomControls(true)// 是否隐藏uCrop工具栏
                    .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(true)// 是否显示裁剪矩形边框
                    .showCropGrid(false)// 是否显示裁剪矩形网格
                    .previewEggs(true) //预览时是否显示勾选框
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .rotateEnabled(false) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .isDragFrame(true)
                    .forResult(166)
            }
        }
        //显示pic中
        picPop!!.showAtLocation(
            (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0),
            Gravity.BOTTOM,
            0,
            0
        )
    }

    /**
     * Opens the image gallery for exactly one cover, with the camera button and cropping enabled
     * at a 17:21 ratio. The result comes back in onActivityResult under 188.
     */
    fun selectPic() {
        PictureSelector.create(this@UpLoadVideoActivity)
            .openGallery(PictureMimeType.ofImage())
            .maxSelectNum(1)
            .minSelectNum(1)
            .imageSpanCount(3)// 每行显示个数
            .loadImageEngine(
                GlideEngine.createGlideEngine()
            )
            .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
            .previewImage(true)// 是否可预览图片
            .isCamera(true)// 是否显示拍照按钮
            .imageFormat("image/png")// 拍照保存图片格式
            .isZoomAnim(true)// 图片列表点击 缩放效果
            .enableCrop(true)// 是否裁剪
            .compress(false)// 是否压缩
            .withAspectRatio(17, 21)// int 裁剪比例
            .hideBottomControls(true)// 是否隐藏uCrop工具栏
            .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
            .circleDimmedLayer(false)// 是否圆形裁剪
            .showCropFrame(true)// 是否显示裁剪矩形边框
            .showCropGrid(false)// 是否显示裁剪矩形网格
            .previewEggs(true) //预览时是否显示勾选框
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(true)//同步true或异步false 压缩
            .rotateEnabled(false) // 裁剪是否可旋转图片
            .scaleEnabled(true)// 裁剪是否可放大缩小图片
            .isDragFrame(true)
            .forResult(188)
    }

    /**
     * Returns the sync frame closest to the 1-microsecond mark, which is in practice the first key
     * frame of the video at video_path.
     */
    @Throws(Exception::class)
    private fun get_one(video_path: String): Bitmap {
        val media = MediaMetadataRetriever()
        media.setDataSource(video_path)
        val bitmap = media.getFrameAtTime(
            1L,
            MediaMetadataRetriever.OPTION_CLOSEST_SYNC
        ) // frameAtTime（）；retrieve a frame of data at the given time

        return bitmap
    }

    @Throws(IOException::class)
    fun loadCover(fileName: String): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        mediaMetadataRetriever.setDataSource(fileName)
        val bitmap = mediaMetadataRetriever.frameAtTime
        mediaMetadataRetriever.release()
        return bitmap
    }

//    接下去是一系列匹配键盘收起显示的代码   点击空格处收起

    /**
     * 屏幕点击事件  点击空格处收起键盘
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked, and the event always goes on to super, so hiding the
        // keyboard never consumes the touch.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            val v = currentFocus
            if (isHideInput(v, ev)) {
                HideSoftInput(v!!.windowToken)
                if (v is EditText) {
                    v.clearFocus()
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    /**
     * 判断触摸区域是否在输入框外
     */
    private fun isHideInput(v: View?, ev: MotionEvent): Boolean {
        // Returns true only when the focused view is an EditText and the touch lies outside its
        // window bounds. The bounds are exclusive: with left at 100 and width 200, a touch at x
        // 300 counts as outside.
        if (v != null && v is EditText) {
            val l = intArrayOf(0, 0)
            v.getLocationInWindow(l)
            val left = l[0]
            val top = l[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return !(ev.x > left && ev.x < right
                    && ev.y > top && ev.y < bottom)
        }
        return false
    }

    /**
     * 隐藏软件盘
     */
    private fun HideSoftInput(token: IBinder?) {
        // A null token does nothing. HIDE_NOT_ALWAYS keeps the keyboard open if it was explicitly
        // forced open.
        if (token != null) {
            val mgr = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            mgr.hideSoftInputFromWindow(
                token,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }


    /**
     * 结束时隐藏软键盘
     */
    override fun finish() {
        // Hides the keyboard with the content root's window token before closing, which also
        // covers the finish call in the success observer.
        val view: View = (findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
        HideSoftInput(view.windowToken)
        super.finish()
    }
}
