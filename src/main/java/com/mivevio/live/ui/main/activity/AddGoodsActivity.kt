/*
 * Lets the user search a project's goods and mark items to add to that project. Each goods list
 * response replaces both checkList and the adapter's list. Ticking an item flips isCheck in
 * checkList at the same position, and the confirm button sends an add request for every checked
 * item not yet added. When the view model reports a successful add through isadd, the list is
 * fetched again, which refreshes both copies. Every query uses projectId, the current keyWord and
 * page as a string.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView

import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.AddGoodsAdapter
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.AddGoodsViewModel

import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AddGoodsActivity : BaseVMActivity<AddGoodsViewModel>() {
    var page = 1
    var keyWord = ""
    var projectId = ""
    private var addGoodsAdapter = AddGoodsAdapter()

    /**
     * Mirrors the adapter's current list in the same order, so an adapter position indexes
     * straight into it; it is refilled from each goods list response.
     */
    var checkList: MutableList<GoodsBean> = arrayListOf()


    override fun initVM(): AddGoodsViewModel {

        return getViewModel<AddGoodsViewModel>()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .transparentStatusBar()
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
    }

    override fun setLayoutId(): Int {
        return R.layout.activity_add_goods

    }

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        // The launching intent must carry an "ip_id" string extra; if it is missing, !! throws a
        // NullPointerException.
        projectId = intent.getStringExtra("ip_id")!!
        findViewById<RecyclerView>(R.id.rv_goods).adapter = addGoodsAdapter
        addGoodsAdapter.registerListener(object : AddGoodsAdapter.OnItemContorlListner {
            override fun onCheckedListner(position: Int, isAdd: Boolean) {
                // Only the flag in checkList changes here; nothing is sent to the view model until
                // the confirm button is pressed.
                checkList.get(position).isCheck = isAdd

            }

        })
        findViewById<AppCompatEditText>(R.id.et_search).addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Every keystroke stores the new text, or an empty string when it is null, and
                // requests the list again, so typing "ab" sends two queries, one for "a" and one
                // for "ab".
                keyWord= s?.toString()?:""
                mViewModel.getGoodsList(projectId, keyWord, page.toString())
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        findViewById<AppCompatEditText>(R.id.et_search).setOnKeyListener(object : View.OnKeyListener{
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Enter repeats the query for the current keyword and returns true to consume the
                // key; other keys return false and get their default handling.
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    mViewModel.getGoodsList(projectId, keyWord, page.toString())
                    return true
                }

                return false
            }


        })
        findViewById<AppCompatButton>(R.id.bt_sure).clickWithTrigger {
            // Example: with three items where only the second is checked and its is_added is
            // false, one addGoods call is made with its goods_commonid; checked items that are
            // already added are skipped.
            checkList.forEach {
                if(it.isCheck){
                    if(!it.is_added){
                        mViewModel.addGoods(projectId,it.goods_commonid)
                    }
                }
            }
            // The "addGoods" event is posted as soon as the add requests are issued, without
            // waiting for their results; the adapter is then reset to checkList so it shows the
            // current isCheck flags.
            EventBus.getDefault().post(LoginOutEvent("addGoods"))
            addGoodsAdapter.setList(checkList)
        }
    }

    override fun initData() {
        mViewModel.getGoodsList(projectId, keyWord, page.toString())

    }

    override fun startObserve() {
        mViewModel.apply {
            adGoodsListBean.observe(this@AddGoodsActivity){
                // Cleared before refilling so items from an earlier query cannot shift the
                // positions that the checkbox listener uses.
                checkList.clear()
                checkList.addAll(it.goods_common_list)
                addGoodsAdapter.setList(it.goods_common_list)
            }

            isadd.observe(this@AddGoodsActivity){
                if(it){
                    // A true result triggers a fresh fetch so is_added reflects the new state;
                    // false is ignored.
                    mViewModel.getGoodsList(projectId, keyWord, page.toString())
                }
            }



        }
    }
}
