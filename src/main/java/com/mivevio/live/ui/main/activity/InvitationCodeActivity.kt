/*
 * Shows the current user's name and avatar together with a promo code and QR image fetched for a
 * project, and can save the card area as an image. initView reads projectId from the "projectId"
 * intent extra, and initData passes it to getFansCode. The fansBean observer then fills in the
 * code text and loads the QR image. initData therefore depends on initView having set projectId
 * first.
 */
package com.mivevio.live.ui.main.activity

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.util.FileUtil
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.InvitationCodeViewModel

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.androidx.viewmodel.ext.android.getViewModel

class InvitationCodeActivity : BaseVMActivity<InvitationCodeViewModel>() {
    /**
     * Stays empty until initView copies the intent extra into it.
     */
    var projectId = ""

    override fun initVM(): InvitationCodeViewModel {
        return getViewModel()
    }

    override fun setLayoutId(): Int = R.layout.activity_invitation_code
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        //标题栏
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar)
            .clickWithTrigger {
                onBackPressed()
            }
        // The !! throws if the activity was started without a "projectId" extra.
        projectId = intent.getStringExtra("projectId")!!
        // The name and the avatar both assert that stored user info exists.
        findViewById<TextView>(R.id.tv_name).text = AppDataUtil.getUserInfo()!!.member_name
        Glide.with(this).load(AppDataUtil.getUserInfo()!!.member_avatar)
            .into(findViewById<CircleImageView>(R.id.icon))
        // Raises the avatar above overlapping siblings so the other views do not hide it.
        findViewById<CircleImageView>(R.id.icon).bringToFront()

        findViewById<AppCompatButton>(R.id.bt_save_code).clickWithTrigger {
            // Captures the cl_out container as a bitmap and saves it through FileUtil under the
            // name "my_code". The toast follows the save call.
            val bitmap =
                savePhotoAndLabel(findViewById<ConstraintLayout>(R.id.cl_out))
            FileUtil.saveBmp2File(this, bitmap, "my_code")
            Toast.makeText(this, "已保存至相册", Toast.LENGTH_SHORT).show()
        }
    }

    override fun initData() {
        mViewModel.getFansCode(projectId)
    }

    /**
     * Returns null for a null view. Otherwise it turns on the view's drawing cache, builds it and
     * returns the cached bitmap. The cache stays enabled afterwards.
     */
    fun savePhotoAndLabel(v: View?): Bitmap? {
        if (v == null) {
            return null
        }
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        return v.drawingCache
    }

    override fun startObserve() {
        mViewModel.fansBean.observe(this) {
            findViewById<TextView>(R.id.tv_invitation_code).text = "我的推广码：${it.share_code}"
            Glide.with(this).load(it.fans_qrcode_url).into(findViewById<ImageView>(R.id.my_code))
        }
    }
}
