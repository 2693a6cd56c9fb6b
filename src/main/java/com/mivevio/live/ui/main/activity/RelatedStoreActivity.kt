/*
 * Collects a name, a phone number and a reason for linking to a store, then submits them through
 * StoreViewMode.relatedStore. The store's id, name and logo come from intent extras. initView
 * reads those extras, shows the logo and name, and wires the submit button. The button checks the
 * three fields and then the agreement checkbox, stopping at the first failure with a toast.
 * startObserve watches relatedStoreRes: code 0 shows a success toast and closes the screen, and
 * any other code shows the returned msg.
 */
package com.mivevio.live.ui.main.activity

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.StoreViewMode
import kotlinx.android.synthetic.main.activity_related_store.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

//关联店铺
class RelatedStoreActivity : BaseVMActivity<StoreViewMode>() {

    /**
     * Assigned at the start of initView and used by the toasts in the submit handler.
     */
    lateinit var mContext: Context

    lateinit var mStoreId: String
    lateinit var mStoreName: String
    lateinit var mStoreLogo: String


    override fun initVM(): StoreViewMode = getViewModel()

    override fun setLayoutId(): Int {
        return R.layout.activity_related_store
    }

    override fun initData() {

    }

    override fun initView(savedInstanceState: Bundle?) {

        mContext = this
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarColor(R.color.white)
            .fitsSystemWindows(true)
            .init()


        // Callers must supply all three extras, because they are assigned to non-null lateinit
        // properties.
        mStoreId = intent.getStringExtra("StoreId")
        mStoreName = intent.getStringExtra("StoreName")
        mStoreLogo = intent.getStringExtra("StoreLogo")

        //导航条返回按钮
        titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }

        Glide.with(this).load(mStoreLogo).into(iv_store)
        tv_store_name.text = mStoreName

        // The checks run in a fixed order, so only the first missing item is reported per click.
        btn_activity_related_store.setOnClickListener {
            if (TextUtils.isEmpty(edit_user_name.text.toString()))
                // Toast.show() returns Unit, so showing the toast also serves as the lambda's
                // early return value.
                return@setOnClickListener Toast.makeText(mContext,"请输入姓名",Toast.LENGTH_SHORT).show()

            if (TextUtils.isEmpty(edit_user_phone.text.toString()))
                return@setOnClickListener Toast.makeText(mContext,"请输入手机号",Toast.LENGTH_SHORT).show()

            if (TextUtils.isEmpty(edit_user_desc.text.toString()))
                return@setOnClickListener Toast.makeText(mContext,"请输入申请的原因",Toast.LENGTH_SHORT).show()

            if (!checkbox_agree.isChecked)
                return@setOnClickListener Toast.makeText(mContext,"请勾选 我已阅读并同意签订《店铺协议》",Toast.LENGTH_SHORT).show()

            //提交关联店铺申请
            mViewModel.relatedStore(mStoreId,edit_user_name.text.toString(),edit_user_phone.text.toString(),edit_user_desc.text.toString())
        }
    }

    override fun startObserve() {
        mViewModel.relatedStoreRes.observe(this, Observer {
            // code 0 is treated as success.
            if (it.code == 0){Toast.makeText(this,"提交成功",Toast.LENGTH_SHORT).show();onBackPressed()} else Toast.makeText(this,it.msg,Toast.LENGTH_SHORT).show()
        })
    }
}
