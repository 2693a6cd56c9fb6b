/*
 * Lets the signed-in member edit their avatar, nickname, sex and signature, and submits the
 * changes through EditInfoViewModel. initView fills the form from the user info cached in
 * AppDataUtil, and initData asks for member info, whose sign_text fills the signature box. Picking
 * an avatar goes through showPic, selectPhoto and then onActivityResult, which uploads the image.
 * The uploaded file name comes back through resultFile and is kept in iconUri. The title bar's
 * right button collects the form and calls changeUserInfo, and the resultInfo reply broadcasts a
 * sync event and closes the screen.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.text.TextUtils
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.ui.launcher.LoginActivity
import com.mivevio.live.util.FileUtil
import com.mivevio.live.util.GlideEngine
import com.mivevio.live.view.dialog.PicPop
import com.mivevio.live.view.dialog.RemindDialog
import com.mivevio.live.vm.main.EditInfoViewModel

import java.io.File

import kotlinx.android.synthetic.main.activity_edit_info.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class EditInfoActivity : BaseVMActivity<EditInfoViewModel>() {
    /**
     * Form state passed to changeUserInfo. initView sets nickName and sex first, and the save
     * click overwrites them from the widgets.
     */
    private var nickName: String? = null
    /**
     * Holds the server file name from the last finished avatar upload. It stays null until
     * resultFile emits, so a save made before any upload finishes sends null for the icon.
     */
    private var iconUri: String? = null
    private var signature:String?=null
    /**
     * 1 when the boy radio is checked, otherwise 2. Every save recomputes it from the radio
     * buttons.
     */
    private var sex: Int = 1
    override fun initVM(): EditInfoViewModel {
       return getViewModel<EditInfoViewModel>()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_edit_info
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)   //导航栏颜色，不写默认黑色
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger(
        ) {
            onBackPressed()
        }
        // Save reads the text fields and radio state at click time instead of tracking each edit,
        // then sends all four values in one request.
        titlebar.findViewById<TextView>(R.id.tvRightTitleNavigationBar).clickWithTrigger {
            nickName = iv_nike.text.toString()
            signature=iv_signature.text.toString()
            sex = if (rb_boy.isChecked) {
                1

            } else {
                2
            }


            getMViewModel().changeUserInfo(nickName, iconUri, sex,signature)
        }
        iv_cover.setOnClickListener {
            runOnUiThread {
                showPic()
            }
        }
        // Each getUserInfo()!! throws if no user info is cached, so this screen expects a
        // logged-in member.
        Glide.with(this).load(AppDataUtil.getUserInfo()!!.member_avatar).into(iv_cover)
        iv_account.text = AppDataUtil.getUserInfo()!!.member_id
        iv_nike.setText(AppDataUtil.getUserInfo()!!.member_name)
        // Only the string "1" checks the boy button. Any other value, including an empty one,
        // checks the girl button.
        if (AppDataUtil.getUserInfo()!!.member_sex == "1") {
            rb_boy.isChecked=true

        } else {
            rb_girl.isChecked=true
        }
        // An empty member_sex falls back to 1; any other value is parsed, so "2" gives 2. The save
        // click later replaces this value with the radio state.
        sex = if (TextUtils.isEmpty(AppDataUtil.getUserInfo()!!.member_sex)) {
            1
        } else {
            AppDataUtil.getUserInfo()!!.member_sex.toInt()
        }
        nickName = AppDataUtil.getUserInfo()!!.member_name


    }

    override fun initData() {
        getMViewModel().getMemberInfo()
    }

    override fun startObserve() {
        // A successful update posts a LoginOutEvent carrying "sycnUserInfo" so EventBus
        // subscribers can react. It then toasts the returned text and closes the screen.
        getMViewModel().resultInfo.observe(this, {
            EventBus.getDefault().post(LoginOutEvent("sycnUserInfo"))
            Toast.makeText(this,it,Toast.LENGTH_SHORT).show()
            finish()
        })
        // Stores the uploaded file name for the next save. The preview already shows the local
        // file before this value arrives.
        getMViewModel().resultFile.observe(this, {
            iconUri = it.file_name

        })
        getMViewModel().memberInfoBean.observe(this){
            iv_signature.setText(it.info.sign_text)
        }
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request codes match selectPhoto: 188 comes from the gallery branch and 909 from the
        // camera branch. Both branches use only the first picked item.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                //相册
                188 -> {
                    // 图片选择结果回调

                    val list = PictureSelector.obtainMultipleResult(data)

                    val file = File(FileUtil.pickedPath(list[0]))
                    getMViewModel().upLoadImage(file)

                    // Shows the local file right away, whether or not the upload later succeeds.
                    Glide.with(this).load(file).into(iv_cover)


                }
                //拍照
                909 -> {
                    // 图片选择结果回调
                    val list = PictureSelector.obtainMultipleResult(data)
                    val file = File(FileUtil.pickedPath(list[0]))
                    getMViewModel().upLoadImage(file)
                    Glide.with(this).load(file).into(iv_cover)
                }
            }
        }
    }


    /**
     * Builds a new PicPop on each tap and anchors it at the bottom of the content root. Both
     * choices ask for cropping, but only the gallery branch of selectPhoto reads iscrop.
     */
    private fun showPic() {
        picPop = PicPop(this, false)
        picPop?.onPicPopListner = (object : PicPop.OnPicPopListner {
            override fun TakePhotoListner() {
                selectPhoto(true, true)
            }

            override fun FormLocalListner() {
                selectPhoto(false, true)
            }

        })
        picPop?.showAtLocation((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0), Gravity.BOTTOM, 0, 0)
    }

    private var picPop: PicPop? = null
    private lateinit var loginoutDialog: RemindDialog


    fun showLoginOutPop(){
        loginoutDialog = RemindDialog(
            this,
            R.style.LightProgressDialog,
            "是否退出登录",
            null,
            null
        )
        // Confirming clears the stored token, opens LoginActivity, posts a LoginOutEvent carrying
        // "loginout1" and finishes this screen, in that order.
        loginoutDialog.listener = (object : RemindDialog.RemindListener {
            override fun onRemindSure() {
                AppDataUtil.setToken("")
                startActivity<LoginActivity>()
               EventBus.getDefault().post(LoginOutEvent("loginout1"))
                finish()
            }

        })
        loginoutDialog.show()
    }


    /**
     * @param isTakePhoto true：拍照，false：选择图片
     * @param iscrop      true：裁剪后返回，false：不需要裁剪即可返回
     */
    fun selectPhoto(isTakePhoto: Boolean, iscrop: Boolean) {
        if (isTakePhoto) {
            PictureSelector.create(this)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(909)
        } else {

            // The gallery branch allows exactly one image (min and max 1, selection mode 1), crops
            // according to iscrop, and returns with request code 188.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(3)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .selectionMode(1)
                .previewImage(true)
                .isCamera(false)
                .imageFormat("image/png")
                .isZoomAnim(true)
                .enableCrop(iscrop) // 是否裁剪
                .compress(false) // 是否压缩
                .withAspectRatio(4, 6) //裁剪比例
                .hideBottomControls(true) ////是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true) // 裁剪框是否可拖拽
                .circleDimmedLayer(false) // 是否圆形裁剪
                .showCropFrame(true) // 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false) // 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .previewEggs(true) // 预览图片时 是否增强左右滑动图片体验(图片滑动一半即可看到上一张是否选中)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .synOrAsy(true) //同步true或异步false 压缩 默认同步
                .rotateEnabled(false) // 裁剪是否可旋转图片
                .scaleEnabled(true) // 裁剪是否可放大缩小图片
                .isDragFrame(true) // 是否可拖动裁剪框(固定)
                .forResult(188)
        }
    }


    // 输入框点击外面需要隐藏软键盘操作
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // Only ACTION_DOWN is checked. The event always goes on to super, so the tapped view still
        // receives it after the keyboard is hidden.
        if (ev.action == MotionEvent.ACTION_DOWN) {
            //判断，当有EditText获取到焦点时，对他的操作
            val v: View? = currentFocus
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
     * Returns true only when the focused view is an EditText and the touch lands outside its
     * window bounds. For example, a box at left 40, top 200, 300 wide and 100 high gives right 340
     * and bottom 300. A tap at (100, 250) returns false, and a tap at (100, 350) returns true. The
     * checks are strict, so a tap exactly on an edge counts as outside.
     */
    private fun isHideInput(v: View?, ev: MotionEvent): Boolean {
        if (v != null && v is EditText) {
            val leftTop = intArrayOf(0, 0)
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop)
            val left = leftTop[0]
            val top = leftTop[1]
            val bottom = top + v.getHeight()
            val right = left + v.getWidth()
            return if (ev.x > left && ev.x < right && ev.y > top && ev.y < bottom) {
                // 点击的是输入框
                false
            } else true
        }
        // 如果焦点不是EditText则忽略
        return false
    }

    /**
     * A null token is ignored. HIDE_NOT_ALWAYS keeps the keyboard open if the user explicitly
     * showed it.
     */
    private fun HideSoftInput(token: IBinder?) {
        if (token != null) {
            val im = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    /**
     * Hides the keyboard with the content root's window token before closing. This covers every
     * finish path, including the save result and logout.
     */
    override fun finish() { // 隐藏软键盘
        HideSoftInput((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)!!.windowToken)
        super.finish()
    }
}
