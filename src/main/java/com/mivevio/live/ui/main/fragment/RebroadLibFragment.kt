/*
 * Shows the relay-live list for one project and class type, filtered by a one-choice tag bar, and
 * runs a purchase flow for list items. A purchase moves through a chain of view-model results.
 * getBuyRelay yields a pay_sn, which is kept in paySn and triggers a payment-list request. That
 * list opens PaymentListDialog, and choosing "predeposit" opens InputPayPWDialog. The entered
 * password is sent with paySn to relayOrderPd, and a true isPay shows a toast and reloads the
 * list.
 */
package com.mivevio.live.ui.main.fragment

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView

import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.ui.adapter.ReBroadLibAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.view.dialog.InputPayPWDialog
import com.mivevio.live.view.dialog.PaymentListDialog
import com.mivevio.live.vm.main.RebroadLibFViewModel

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class RebroadLibFragment() :
    BaseVMFragment<RebroadLibFViewModel>() {
    // classType and projectId are kept in the arguments, so a fragment the system creates again
    // keeps them.
    constructor(classType: String, projectId: String) : this() {
        arguments = bundleOf("classType" to classType, "projectId" to projectId)
    }
    /**
     * Both getters throw unless the fragment was created through the two-argument constructor, the
     * only place these keys are put.
     */
    val classType get() = requireArguments().getString("classType")!!
    val projectId get() = requireArguments().getString("projectId")!!

    override fun initVM() = getViewModel<RebroadLibFViewModel>()
    override fun setLayoutResId(): Int {
        return R.layout.fragment_my_buy_rrs
    }

    private lateinit var payMentListDialog: PaymentListDialog
    private lateinit var inputPayPWDialog: InputPayPWDialog

    private var rebroadAdapter = ReBroadLibAdapter()
    /**
     * Stays empty until paySnBean emits; the password dialog sends whatever value is held when the
     * user confirms.
     */
    private var paySn = ""
    override fun initView() {
        val layout =
            requireView().findViewById(R.id.id_flowlayout) as TagFlowLayout
        layout.setMaxSelectCount(1)

        val labelList = ArrayList<String>()
        labelList.add("全部");
        labelList.add("已购买");

        requireView().findViewById<TagFlowLayout>(R.id.id_flowlayout)
            .adapter = object : TagAdapter<String>(labelList) {
            override fun getView(
                parent: FlowLayout?,
                position: Int,
                s: String?
            ): View {
                val tv: TextView = LayoutInflater.from(layout.context)
                    .inflate(R.layout.layout_tv, parent, false) as TextView
                tv.text = s!!
                return tv
            }

            override fun unSelected(position: Int, view: View?) {
            }
        }

        requireView().findViewById<TagFlowLayout>(R.id.id_flowlayout)
            .setOnTagClickListener { view, position, parent ->
                when (position) {
                    0 -> {
                        getMViewModel().getRelayLiveList(projectId, "0", "", "0",classType)
                    }
                    else -> {
                        getMViewModel().getRelayLiveList(projectId, "0", "", "1",classType)
                    }
                }
                false
            }
        val recyclerView = requireView().findViewById(R.id.rv_label) as RecyclerView
        rebroadAdapter.registerListener(object : ReBroadLibAdapter.OnItemBuyListner {
            override fun onBuyListner(position: Int, roomId: String) {
                // Only starts the purchase; the result arrives through paySnBean in startObserve.
                getMViewModel().getBuyRelay(roomId)
            }

            override fun onRePlay(
                position: Int,
                roomId: String,
                userId: String,
                room_id: String
            ) {
                // The position and ids are not used; only a LoginOutEvent carrying "replay" is
                // posted on the default EventBus.
                EventBus.getDefault().post(LoginOutEvent("replay"))
            }
        })
        recyclerView.adapter = rebroadAdapter
    }

    override fun initData() {
        // The first load uses the "0" filter, the same one tag 0 uses.
        getMViewModel().getRelayLiveList(projectId, "0", "", "0",classType)
    }

    override fun startObserve() {
        getMViewModel().apply {
            relayListBan.observe(this@RebroadLibFragment) {
                rebroadAdapter.setList(it.list)
            }
            paySnBean.observe(this@RebroadLibFragment) {
                paySn = it.pay_sn
                // The payment list is requested only after a pay_sn has been stored, so paySn is
                // set before any payment dialog can open.
                getMViewModel().getPaymentList()
            }
            paymentListBean.observe(this@RebroadLibFragment) {
                showPaymentListDialog(it)
            }
            isPay.observe(this@RebroadLibFragment) {
                if (it) {
                    Toast.makeText(requireContext(), "支付成功", Toast.LENGTH_SHORT).show()
                    // After a payment the list is reloaded with the "0" filter, whichever tag is
                    // selected.
                    getMViewModel().getRelayLiveList(projectId, "0", "", "0",classType)
                }
            }
        }
    }


    /**
     * 显示支付方式弹出框
     */
    private fun showPaymentListDialog(paymentlist: List<PaymentBean>) {
        //选择支付方式
        payMentListDialog = PaymentListDialog(requireActivity(), paymentlist)
        // Only the payment code "predeposit" leads to the password dialog; any other code does
        // nothing.
        payMentListDialog.listener = object : PaymentListDialog.RemindListener {
            override fun onRemindSure(payment_code: String) {
                when (payment_code) {
                    // 余额支付
                    "predeposit" -> showInputPayPWDialog()
                }

            }
        }
        // Anchors the popup to the first child of the activity's content view; if that view is not
        // a ViewGroup, null is passed as the anchor.
        payMentListDialog.showAtLocation(
            //设置对话框在底部显示
            (requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(
                0
            ), Gravity.BOTTOM, 0, 0
        )
    }

    /**
     * 显示输入支付密码框
     */
    private fun showInputPayPWDialog() {
        // A new dialog is built on each call and replaces the previous instance in the lateinit
        // field.
        inputPayPWDialog =
            InputPayPWDialog(
                requireActivity(),
                R.style.LightProgressDialog,
                null,
                null,
                null
            )
        inputPayPWDialog.listener = object : InputPayPWDialog.RemindListener {
            override fun onRemindSure(passWord: String) {
                // Sends the paySn stored from the latest paySnBean value; the outcome comes back
                // through isPay.
                getMViewModel().relayOrderPd(paySn, passWord)
            }
        }

        inputPayPWDialog.show()
    }
}
