/*
 * Lists PaymentBean options, each with a checkbox, and keeps a single selection. Checking a row
 * clears ckeck on every item, sets it on the tapped row, re-renders the list and reports that
 * row's payment_code to the registered listener.
 */
package com.mivevio.live.ui.adapter

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.mivevio.live.R
import com.mivevio.live.data.bean.PaymentBean
import kotlinx.android.synthetic.main.item_pay_list.view.*

class PayListAdapter : BaseQuickAdapter<PaymentBean, BaseViewHolder>(R.layout.item_pay_list) {
    private lateinit var mListener: OnItemCheckListner
    override fun convert(holder: BaseViewHolder, item: PaymentBean) {
        holder.itemView.apply {
            Glide.with(context).load(item.payment_image).into(iv_user)
            tv_name.text = item!!.payment_name
            // The old listener is detached first, so setting isChecked on a recycled view does not
            // fire a callback for the item it showed before.
            cb_check.setOnCheckedChangeListener(null)
            cb_check.isChecked  = item.ckeck
            cb_check.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    // Clearing every flag before setting the tapped one leaves exactly one ckeck
                    // true.
                    for (i in 0 until  data!!.size) {
                        (data!!.get(i)).ckeck = false
                    }
                    (data!!.get(holder.position)).ckeck = true
                    // Re-rendering redraws the other rows so their checkboxes show unchecked;
                    // unchecking a box does nothing.
                    setList(data)
                    mListener.onCheckkListner(item.payment_code)
                }

            }
        }

    }

    interface OnItemCheckListner {
        fun onCheckkListner(payment_code: String)
    }

    fun registerListener(listenerBuilder: OnItemCheckListner) {
        this.mListener = listenerBuilder
    }
}
