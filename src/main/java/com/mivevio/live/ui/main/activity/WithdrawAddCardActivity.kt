/*
 * Collects a bank name, holder name, card number and phone number from a form, checks them when
 * submit is tapped, and passes them to the view model's addCard. The screen closes itself once the
 * view model's addCardInfo emits. Input views are reached through synthetic properties of the
 * layout that setLayoutId returns.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.vm.main.WithdrawAddCardViewModel
import kotlinx.android.synthetic.main.activity_withdraw_add_card.*
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * Description:添加银行卡
 */
class WithdrawAddCardActivity:BaseVMActivity<WithdrawAddCardViewModel>() {
    override fun initVM(): WithdrawAddCardViewModel {
        return getViewModel()
    }

    override fun initData() {
    }

    override fun startObserve() {
        // Any emission is treated as success, because the emitted value is never read, so every
        // update shows the toast and calls finish().
        mViewModel.addCardInfo.observe(this, {
            Toast.makeText(this,"添加成功",Toast.LENGTH_SHORT).show()
            finish()
        })
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .navigationBarColor(R.color.white)
                .statusBarDarkFont(true)
            .fitsSystemWindows(true)
                .init()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw_add_card
    }

    override fun initView(savedInstanceState: Bundle?) {
       titlebar.findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }

        submit.clickWithTrigger {
            // The first check that fails shows its own toast and returns, so addCard runs only if
            // every check passes.
            if (bank_name.text.isNullOrEmpty()||userName.text.isNullOrEmpty()||card_number.text.isNullOrEmpty()||mobile.text.isNullOrEmpty()){
                Toast.makeText(this,"数据不能为空",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // This is only a lower bound: 19 characters pass and 15 are rejected. The characters
            // are not checked to be digits.
            if (card_number.text.length<16){
                Toast.makeText(this,"银行卡有误",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger

            }
            // The phone number must be exactly 11 characters long, so 10 or 12 are both rejected.
            if (mobile.text.length!=11){
                Toast.makeText(this,"手机号有误",Toast.LENGTH_SHORT).show()
                return@clickWithTrigger
            }
            // The arguments follow addCard's parameter order, with the literal "1" passed in the
            // second and sixth positions.
            mViewModel.addCard(bank_name.text.toString(),"1",mobile.text.toString(),card_number.text.toString(),userName.text.toString(),"1")
        }
    }
}
