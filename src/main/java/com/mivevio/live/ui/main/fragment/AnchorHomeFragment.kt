/*
 * Shows the signed-in anchor's profile header and a two-column grid of their videos, with buttons
 * that open the editing, invitation, earnings, history, upload and conversation screens. initView
 * wires the clicks, the grid and pull-to-refresh or load-more, initData requests the profile and
 * the first page, and startObserve renders whatever the view model publishes. The page field is
 * shared state: refresh, event-bus messages and deletions reset it to 1, load-more increments it,
 * and the video observer reads it to decide whether a result replaces or extends both mVideoList
 * and the adapter.
 */
package com.mivevio.live.ui.main.fragment

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.MyVideoBean
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.adapter.MyVideoListAdapter
import com.mivevio.live.ui.base.BaseVMFragment
import com.mivevio.live.ui.main.activity.ConversationActivity
import com.mivevio.live.ui.main.activity.EditInfoActivity
import com.mivevio.live.ui.main.activity.InvitationProjectActivity
import com.mivevio.live.ui.main.activity.LiveHistoryActivity
import com.mivevio.live.ui.main.activity.MyEarningsActivity
import com.mivevio.live.ui.main.activity.TikTok2Activity
import com.mivevio.live.ui.main.activity.UpLoadVideoActivity
import com.mivevio.live.view.dialog.RemindDialog
import com.mivevio.live.view.dialog.SharePop
import com.mivevio.live.vm.main.AnchorViewModel

import kotlinx.android.synthetic.main.fragment_anchor.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.startActivity
import org.jetbrains.anko.support.v4.startActivity
import org.koin.androidx.viewmodel.ext.android.getViewModel

class AnchorHomeFragment : BaseVMFragment<AnchorViewModel>() {


    /**
     * Current page of the video list, starting at 1; every request sends it as a string with a
     * page size of "30" and the sort "new".
     */
    var page: Int = 1

    var myVideoListAdapter = MyVideoListAdapter()
    override fun initVM(): AnchorViewModel = getViewModel()

    override fun setLayoutResId(): Int = R.layout.fragment_anchor


    override fun initView() {



        bt_edit_info.clickWithTrigger {
            //编辑信息
            requireActivity().startActivity<EditInfoActivity>()
        }
        iv_my_icon.clickWithTrigger {
            //编辑信息
            requireActivity().startActivity<EditInfoActivity>()
        }

        iv_qrcode.clickWithTrigger {
          //邀请码
           requireActivity().startActivity<InvitationProjectActivity>()

        }

        tv_wallet.clickWithTrigger {
            requireActivity().startActivity<MyEarningsActivity>()
        }

        tv_history.clickWithTrigger {
            requireActivity().startActivity<LiveHistoryActivity>()
        }

        bt_add_video.clickWithTrigger {
            requireActivity().startActivity<UpLoadVideoActivity>()
        }


        iv_share.setOnClickListener {
            requireActivity().startActivity<ConversationActivity>()

        }

        // 设置数据
        rv_my_video.layoutManager = GridLayoutManager(context, 2)

        rv_my_video.apply {
            // Passes the tapped position together with the whole mVideoList as JSON, so mVideoList
            // must stay in step with the adapter for the index to reach the same video; anchorName
            // is empty while the profile is not yet loaded.
            myVideoListAdapter.setOnItemClickListener { _, view, position ->
                startActivity<TikTok2Activity>(
                    "index" to position,
                    "mVideoList" to Gson().toJson(mVideoList),
                    "anchorName" to mViewModel.userInfoBean.value?.member_info?.member_name.orEmpty()
                )
            }
            // The adapter's delete callback only opens a confirmation dialog; the deletion itself
            // happens after the user confirms.
            myVideoListAdapter.registerListener(object : MyVideoListAdapter.OnItemCheckListner {
                override fun onDeletListner(videoId: String) {
                    showCloseRoomDialog(videoId)
                }

            })
            adapter = myVideoListAdapter

        }

        refreshLayout.setEnableAutoLoadMore(true)//开启自动加载功能（非必须）
        // After a 500 ms delay this reloads the profile and page 1, then ends the refresh
        // animation straight away rather than when the responses arrive; resetNoMoreData
        // re-enables pull-up loading.
        refreshLayout.setOnRefreshListener { refreshLayout: RefreshLayout ->
            refreshLayout.layout.postDelayed({

                page = 1
                mViewModel.getUserInfo()
                mViewModel.getUserVideoList(page.toString(), "30", "new")

                refreshLayout.finishRefresh()

                //传入false表示刷新失败
                refreshLayout.resetNoMoreData()//恢复上拉状态

            }, 500)
        }
        refreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            refreshLayout.layout.postDelayed({

                // The page is advanced before the request, and finishLoadMore runs without waiting
                // for the result.
                page += 1
                mViewModel.getUserVideoList(page.toString(), "30", "new")

                refreshLayout.finishLoadMore()
                //传入false表示加载失败

            }, 500)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onLoginOutEvent(event: LoginOutEvent) {
        // A null or empty message is ignored, "upLoadVideo" reloads the first page, "sycnUserInfo"
        // refreshes the profile, and any other message does nothing.
        if(TextUtils.isEmpty(event.msg)){
            return
        }
        if ("upLoadVideo" == event.msg) {
            page = 1
            mViewModel.getUserVideoList(page.toString(), "30", "new")
        } else if ("sycnUserInfo" == event.msg) {
            mViewModel.getUserInfo()
        }

    }

    /**
     * Holds the videos of every page loaded so far and is what the player receives.
     */
    private val mVideoList: MutableList<MyVideoBean> = mutableListOf()

    override fun initData() {
        mViewModel.getUserInfo()
        mViewModel.getUserVideoList(page.toString(), "30", "new")

    }

    override fun startObserve() {
        mViewModel.userInfoBean.observe(this, {
            // A sex code of "0" shows the girl icon; any other value shows the boy icon.
            if ("0" == it.member_info.member_sex) {
                iv_frag_anchor_sex.setImageResource(R.drawable.icon_girl)
            } else {
                iv_frag_anchor_sex.setImageResource(R.drawable.icon_boy)
            }
            tv_frag_anchor_name.text = it.member_info.member_name
            tv_id.text = "ID:${it.member_info.member_id}"
            Glide.with(this)
                .load(it.member_info.member_avatar)
                .into(iv_my_icon)
            tv_fans_num.text = it.member_info.fans_count
            tv_praise_num.text = it.member_info.like_count
            tv_order_num.text = it.member_info.order_count
            // Shows "0" when the income is null.
            tv_income_num.text = it.member_info.income ?: "0"
        })

        mViewModel.myVideoListBean.observe(this, {
            // A result is applied only while page_total is at least the current page; for example,
            // with page_total 2, a load-more that reaches page 3 drops its result. Page 1 clears
            // and replaces, and later pages append, to both the list and the adapter.
            if (it.paged.page_total >= page) {
                if (page == 1) {
                    mVideoList.clear()
                }
                mVideoList.addAll(it.list)

                // 第一页替换列表，后续页追加，保持与 mVideoList 一致
                if (page == 1) {
                    myVideoListAdapter.setList(it.list)
                } else {
                    myVideoListAdapter.addData(it.list)
                }

            }
        })

        // Any delete result, whatever it contains, reloads the list from page 1.
        mViewModel.deleteVideo.observe(this, {

            page = 1
            mViewModel.getUserVideoList(page.toString(), "30", "new")
        })
    }


    private lateinit var sharePop: SharePop
    fun showShareDialog() {
        sharePop = SharePop(requireActivity(), object : SharePop.OnShareListener {
            override fun shareWeixin(calendarId: Int) {
            }

            override fun sharePengYouQuan(calendarId: Int) {
            }

            override fun shareQQ(calendarId: Int) {
            }

            override fun shareQQSpace(calendarId: Int) {
            }

        })

        // The popup is anchored at the bottom of the first child of the activity's content view.
        sharePop.showAtLocation(
            (requireActivity().findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0),
            Gravity.BOTTOM,
            0,
            0
        )

    }

    private lateinit var deleteVedioDialog: RemindDialog
    private fun showCloseRoomDialog(videoId: String) {
        // A new dialog is built on each call; confirming asks the view model to delete, and the
        // list refreshes through the deleteVideo observer.
        deleteVedioDialog = RemindDialog(
            requireContext(),
            R.style.LightProgressDialog, "确认删除此视频？", null, null
        )
        deleteVedioDialog.listener = (object : RemindDialog.RemindListener {
            override fun onRemindSure() {
                mViewModel.delVideoInfo(videoId)
            }

        })
        deleteVedioDialog.show()
    }

}
