/*
 * Bottom popup that lists payment methods, lets the user pick one and confirm it. Construction
 * inflates the layout, dims the host activity to half alpha and installs a touch handler plus a
 * dismiss listener that restores alpha. It then calls initView, which fills the RecyclerView
 * adapter from paymentlist. The adapter's check callback stores the chosen code in paymentCode,
 * and the confirm button hands that code to listener before dismissing.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.PopupWindow
import androidx.appcompat.widget.AppCompatButton
import androidx.recyclerview.widget.RecyclerView
import com.mivevio.live.R
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.PayListAdapter

class PaymentListDialog(
        private val mContext: Activity,
        paymentlist: List<PaymentBean>
) : PopupWindow(mContext) {

    var listener: RemindListener? = null

    /**
     * Updated only by the adapter's check callback, so confirming before any item is checked
     * passes this initial value.
     */
    private var paymentCode: String = ""
    private var payListAdapter: PayListAdapter = PayListAdapter()

    private val mRootView: View

    /**
     * Read only in initView during construction, so assigning a new list afterwards does not
     * change the adapter's items.
     */
    var paymentlist: List<PaymentBean> = paymentlist

    init {
        val mLayoutInflater = mContext
            .getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mRootView = mLayoutInflater.inflate(R.layout.pop_payment_list, null)
        contentView = mRootView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        isFocusable = true
        animationStyle = R.style.AnimBottom
        isOutsideTouchable = false
        setBackgroundDrawable(null)
        val lp = mContext.window.attributes
        lp.alpha = 0.5f
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mContext.window.attributes = lp
        this.isOutsideTouchable = true
        this.isTouchable = true

        // The threshold is the bottom edge of mPopView, not its top. For example, with that bottom
        // at 300, a release at y=250 dismisses and a release at y=350 does not. Returning true
        // consumes every touch.
        mRootView.setOnTouchListener { _, event ->
            val top = mRootView.findViewById<View>(R.id.mPopView).bottom
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) {
                if (y < top) {
                    dismiss()
                }
            }
            true
        }
        setOnDismissListener {
            lp.alpha = 1f
            mContext.window.attributes = lp

        }
        initView()

    }

    fun initView() {
        mRootView.findViewById<ImageView>(R.id.tv_close).clickWithTrigger {
            dismiss()
        }

        payListAdapter.setList(paymentlist)

        val rv = mRootView.findViewById<RecyclerView>(R.id.rv_pay_list)

        payListAdapter.registerListener(object : PayListAdapter.OnItemCheckListner {

            // Each new check overwrites the stored code, so only the latest selection is sent on
            // confirm.
            override fun onCheckkListner(payment_code: String) {
                this@PaymentListDialog.paymentCode = payment_code
            }

        })
        rv.adapter = payListAdapter

        mRootView.findViewById<AppCompatButton>(R.id.bt_sure).clickWithTrigger {
            // listener must be set before confirm is tapped, because it is dereferenced with !!.
            listener!!.onRemindSure(paymentCode)
            dismiss()
        }
    }

    interface RemindListener {
        fun onRemindSure(payment_code : String)

    }

}
