/*
 * Lists withdrawal cards in a bottom popup and reports the choice through onPicPopListner as an
 * index: a row's position, or -1 for the add-card button. The constructor inflates the layout,
 * dims the host activity window, sets up dismissal on a tap above the panel and fills the
 * RecyclerView through initView. The dismiss listener restores full alpha through the same
 * attributes object. CardAdapt only forwards row taps to an inner callback, which relays them and
 * closes the popup. onPicPopListner must be assigned before any tap, because both paths
 * dereference it with !!.
 */
package com.mivevio.live.view.dialog

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivevio.live.R
import com.mivevio.live.data.bean.WithdrawCardItem

class BankCardSelectPop : PopupWindow, View.OnClickListener {

    private val mContext: Context
    private val mRootView: View
    private var mRecyclerView: RecyclerView
    private val delete: Boolean
    private var mCardList: List<WithdrawCardItem>

    constructor(context: Activity, cardList: List<WithdrawCardItem>, delete: Boolean) : super(context) {
        this.mContext = context
        val inflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mCardList = cardList
        this.delete = delete
        mRootView = inflater.inflate(R.layout.pop_bank_card_select, null)
        mRecyclerView = mRootView.findViewById(R.id.recyclerview)
        // 设置自定义布局
        contentView = mRootView
        // 设置弹窗的宽是填满父布局
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // 设置弹窗的高是包裹内容
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // 设置弹窗可获取焦点
        isFocusable = true
        // 设置弹窗动画
        animationStyle = R.style.AnimBottom
        // 设置背景颜色
        setBackgroundDrawable(null)
        // 弹窗显示时背景变暗
        val lp = mContext.window.attributes
        // lp is the activity window's attributes object. The dim is applied here at construction
        // and undone in the dismiss listener, which writes alpha 1 back through the same lp.
        lp.alpha = 0.5f
        mContext.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        mContext.window.attributes = lp
        // 触摸范围以外关闭弹窗逻辑
        mRootView.setOnTouchListener(View.OnTouchListener { v, event ->
            val popupViewY: Int = mRootView.findViewById<View>(R.id.picPop).top // 获取视图的最终y坐标
            val y = event.y.toInt()
            if (event.action == MotionEvent.ACTION_UP) { // 如果手指离开屏幕时,菜单视图不存在,则销毁弹出框
                // Here the edge is picPop's top, so only releases above the panel dismiss: with
                // its top at 300, y 250 closes the popup and y 320 does not.
                if (y < popupViewY) {
                    dismiss()
                }
            }
            true
        })
        initView()
        setOnDismissListener {
            lp.alpha = 1f
            mContext.window.attributes = lp
        }
    }

    private fun initView() {
        val linearLayoutManager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
        mRecyclerView.layoutManager = linearLayoutManager
        mRecyclerView.adapter = CardAdapt(mCardList, object : OnPicPopListner {
            override fun onClickWithIndex(index: Int) {
                onPicPopListner!!.onClickWithIndex(index)
                dismiss()
            }
        })
        mRootView.findViewById<TextView>(R.id.add_card_button).setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.add_card_button -> {
                // -1 is never a valid row position, so the listener can tell the add-card button
                // apart from a card.
                onPicPopListner!!.onClickWithIndex(-1)
            }
        }
        // Runs for every click that reaches this handler, after any callback.
        dismiss()
    }

    class CardAdapt(
        private val cardList: List<WithdrawCardItem>,
        private val onSelectCell: OnPicPopListner
    ) : RecyclerView.Adapter<CardAdapt.CardAdaptViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardAdaptViewHolder {
            return CardAdaptViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.cell_withdraw_card, parent, false)
            )
        }

        override fun onBindViewHolder(holder: CardAdaptViewHolder, position: Int) {
            val card = cardList[position]
            val lenNumber = card.number.length
            // Numbers longer than five characters show only their last four, and shorter ones show
            // whole: bank name A with number 1234567890 gives A(7890), while 12345 gives A(12345).
            holder.conentText.text = "${card.bankname}(${if (lenNumber > 5) card.number.subSequence(lenNumber - 4, lenNumber) else card.number})"
            holder.itemView.setOnClickListener {
                onSelectCell.onClickWithIndex(position)
            }
        }

        override fun getItemCount(): Int {
            return cardList.size
        }

        class CardAdaptViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val conentText = itemView.findViewById<TextView>(R.id.content_text)
        }
    }

    var onPicPopListner: OnPicPopListner? = null

    interface OnPicPopListner {
        fun onClickWithIndex(index: Int)
    }
}
