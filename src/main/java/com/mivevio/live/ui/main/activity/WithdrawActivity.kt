/*
 * Withdrawal form that takes the available balance from the "money" extra. The user enters an
 * amount, picks a bank card from a popup and accepts the service agreement, and the request is
 * then sent through the view model. Card selection has two steps: tapping the card row requests
 * the card list, and the cardList observer opens the popup whose callback stores the chosen card.
 * Submission checks the amount, card, agreement, number format and balance in that order, showing
 * a toast and stopping at the first failure. A resultInfo emission toasts and closes the screen.
 */
package com.mivevio.live.ui.main.activity

import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.os.Bundle
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.data.bean.WithdrawCardItem
import com.mivevio.live.ext.click
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.view.dialog.BankCardSelectPop
import com.mivevio.live.vm.main.WithdrawiewModel
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class WithdrawActivity : BaseVMActivity<WithdrawiewModel>() {
    /**
     * Flipped by each tap on the agreement row, and submission is refused while it is false.
     */
    var isAgreenProtocol = false
    /**
     * Available balance as text. It feeds the hint, the fill-all button and the balance check.
     */
    var money = "0"
    /**
     * Set only by the card popup callback. It stays null until a card is picked, and a null value
     * blocks submission.
     */
    var mSelectCard: WithdrawCardItem? = null

    override fun initVM(): WithdrawiewModel {
        return getViewModel()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // The right-hand title text opens the income history screen.
        this.findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvRightTitleNavigationBar).setOnClickListener {
            startActivity<IncomeHistoryActivity>()
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_withdraw
    }

    override fun initView(savedInstanceState: Bundle?) {
        this.findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        // The !! makes a launch without the "money" extra throw here.
        money = intent.getStringExtra("money")!!
        this.findViewById<EditText>(R.id.withdraw_textField).hint = "可提现$money" + "元"
        this.findViewById<TextView>(R.id.allin_button).clickWithTrigger {
            // Fills in the full balance, which passes the amount-not-above-balance check exactly.
            this.findViewById<EditText>(R.id.withdraw_textField).setText(money)
        }
        this.findViewById<TextView>(R.id.server_protocol).clickWithTrigger {
            // Type 3 makes WebViewActivity show the service agreement.
            startActivity<WebViewActivity>("type" to 3)
        }
        this.findViewById<LinearLayout>(R.id.agreen_protocol_layout).click {
            isAgreenProtocol = !isAgreenProtocol
            val view = this.findViewById<ImageView>(R.id.select_imageView)
            view.setImageDrawable(getDrawable(if (isAgreenProtocol) R.drawable.withdraw_select_s else R.drawable.withdraw_select))
        }
        this.findViewById<LinearLayout>(R.id.card_layout).click {
            // Only requests the list; the popup is shown later by the cardList observer in
            // startObserve.
            mViewModel.getCardList_2()
        }
        this.findViewById<TextView>(R.id.submit_button).clickWithTrigger {
            val text = this.findViewById<EditText>(R.id.withdraw_textField).text
            if (text.isEmpty()) {
                val toast = Toast.makeText(this@WithdrawActivity, "请输入提现金额", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            if (null == mSelectCard) {
                val toast = Toast.makeText(this@WithdrawActivity, "请选择提现银行卡", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            if (!isAgreenProtocol) {
                val toast = Toast.makeText(this@WithdrawActivity, "需要同意服务协议", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            // Text that is not a number, such as "1.2.3", parses to null and gets the same prompt
            // as an empty field.
            val amount = text.toString().toDoubleOrNull()
            if (amount == null) {
                val toast = Toast.makeText(this@WithdrawActivity, "请输入提现金额", Toast.LENGTH_SHORT)
                toast.show()
                return@clickWithTrigger
            }
            // Equal amounts pass: with a balance of "100", 100 is submitted and 100.01 is refused.
            // The raw text, not the parsed number, is what gets sent.
            if (amount <= money.toDouble()) {
                mViewModel.getMoney(
                    text.toString(),
                    mSelectCard!!.bankname,
                    mSelectCard!!.number,
                    mSelectCard!!.realname,
                    "0"
                )
            } else {
                val toast = Toast.makeText(this@WithdrawActivity, "余额不足，提现失败", Toast.LENGTH_SHORT)
                toast.show()
            }
        }
    }

    override fun initData() {
    }

    override fun startObserve() {
        // Any emission counts as success, so the user sees a toast and the screen closes.
        mViewModel.resultInfo.observe(this) {
            val toast = Toast.makeText(this@WithdrawActivity, "已提交提现申请", Toast.LENGTH_SHORT)
            toast.show()
            finish()
        }
        mViewModel.cardList.observe(this) { model->
            val withdrawCardPop = BankCardSelectPop(this, model.list, false)
            // Anchored at the bottom of the first child of the content root.
            withdrawCardPop.showAtLocation((findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0), Gravity.BOTTOM, 0, 0)
            withdrawCardPop.onPicPopListner = (object : BankCardSelectPop.OnPicPopListner {
                override fun onClickWithIndex(index: Int) {
                    // An index of -1 opens the add-card screen instead of selecting, so the
                    // current selection stays as it was.
                    if (index == -1) {
                        startActivity<WithdrawAddCardActivity>()
                        return
                    }
                    // The index refers to the list from this same emission, which is the list the
                    // popup displayed.
                    mSelectCard = model.list[index]
                    if (null != mSelectCard) {
                        // long card numbers show only their last four digits
                        val length = mSelectCard!!.number.length
                        // Numbers of five characters or fewer show in full, so "Bank A" with
                        // 6222001234 shows "Bank A(1234)" while 12345 shows as is.
                        this@WithdrawActivity.findViewById<TextView>(R.id.card_text).text =
                            mSelectCard!!.bankname + '(' + (if (length > 5) mSelectCard!!.number.subSequence(
                                length - 4,
                                length
                            ) else mSelectCard!!.number) + ')'
                    }
                }
            })
        }
    }
}
