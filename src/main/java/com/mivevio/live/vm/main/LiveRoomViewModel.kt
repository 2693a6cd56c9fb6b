/*
 * Loads live-room data for a screen and hands it to observers through MutableLiveData fields. Each
 * public method starts a coroutine with launchUI and runs a matching call on the IO dispatcher
 * with withContext. When that call returns, the method writes the payload into one field that the
 * UI observes. For calls that return a ResponseResult, anything other than Success is dropped, so
 * every field keeps its last value after a failed call. The methods do not depend on being called
 * in any order here, but when one method's calls overlap, the call that finishes last writes last
 * and its value is the one observers keep.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mivevio.live.data.bean.AnchorBean
import com.mivevio.live.data.bean.AudienceListBean
import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.ExplainBean
import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.GoodsVouchers
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.LiveGoodsListBean
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankListBean
import com.mivevio.live.data.bean.LiveTotalPriceBean
import com.mivevio.live.data.bean.RoomMixBean
import com.mivevio.live.data.bean.RoomRankTopBean
import com.mivevio.live.data.bean.VisitsBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.RoomRepository
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

/**
 * The repository is internal, so code anywhere in the same module can see it, not only this class;
 * launchUI comes from BaseViewModel.
 */
class LiveRoomViewModel(internal val repository: RoomRepository) : BaseViewModel() {

    val TAG = "LiveRoomViewModel"

    // 房间信息
    var liveRoomBean: MutableLiveData<LiveRoomInfoBean> = MutableLiveData()

    var mAnchorBean: MutableLiveData<AnchorBean> = MutableLiveData()

    // 主播推流状态
    var isPushing: MutableLiveData<Boolean> = MutableLiveData()

    // 房间贡献榜
    var topBean: MutableLiveData<RoomRankTopBean> = MutableLiveData()

    // 关闭直播属性
    var closeBean: MutableLiveData<LiveCloseBean> = MutableLiveData()

    /**
     * Filled only by getGoodsVoucher, and only with a non-empty list, so an empty reply leaves the
     * previous vouchers in place.
     */
    var mVoucherList = MutableLiveData<List<GoodsVouchers>>()

    /**
     * Filled only by getExchangeGoodsVoucher, and only when its result is neither null nor empty.
     */
    var mExchangeGoodsVoucher = MutableLiveData<String>()





    // 直播房间礼物列表
    var giftListBean: MutableLiveData<GiftListBean> = MutableLiveData()

    // 直播房间推荐商品列表
    var roomGoodsBean: MutableLiveData<LiveGoodsListBean> = MutableLiveData()

    // 直播房间观众与待上麦列表
    var audienceListBean: MutableLiveData<AudienceListBean> = MutableLiveData()

    // 当前讲解商品
    var mExplainBean: MutableLiveData<ExplainBean> = MutableLiveData()

    // 开启多主播连麦
    var createRoomMixBean: MutableLiveData<RoomMixBean> = MutableLiveData()
    // 关闭多主播连麦
    var closeRoomMixBean: MutableLiveData<RoomMixBean> = MutableLiveData()

    // 房间进入离开记录
    var visitsBean: MutableLiveData<VisitsBean> = MutableLiveData()

    // 房间贡献榜
    var liveRoomRankList: MutableLiveData<LiveRoomRankListBean> = MutableLiveData()

    // 房间成员列表
    var liveRoomMemberList: MutableLiveData<CommonListBean<LiveRoomMemberBean>> = MutableLiveData()

    // 房间成员礼物总价
    var liveTotalPriceBean: MutableLiveData<Int> = MutableLiveData()

    fun initLiveRoom(orientation: Int, room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            initLiveRoomResult(orientation, room_id)
        }
    }

    fun startLive(roomId: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // Builds a result object from this view model and the room id, then calls it at once
            // through its invoke operator while still inside the IO block.
            LiveRoomViewModelStartLiveResult(this@LiveRoomViewModel, roomId)()
        }
        // Only Success sets isPushing, and it sets it to true; no branch here sets it false, so a
        // failed start leaves whatever value observers already had.
        when (result) {
            is ResponseResult.Success -> { // 推流成功
                isPushing.value = true
            }
        }
    }

    /**
     * 获取直播间信息
     */
    fun getLiveRoomBean(roomId: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            getLiveRoomBeanResult(roomId)
        }
        // The when has no else branch, so a non-Success result falls through and liveRoomBean is
        // not touched; the methods below use the same shape.
        when (result) {
            is ResponseResult.Success -> {
                liveRoomBean.value = result.data
            }
        }
    }

    /**
     * 关播接口
     */
    fun closeLive(roomId: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            closeLiveResult(roomId)
        }
        when (result) {
            is ResponseResult.Success -> {
                closeBean.value = result.data
            }
        }
    }


    fun getGoodsVoucher(store_id: String, goods_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            getGoodsVoucherResult(store_id, goods_id)
        }
        // isNullOrEmpty covers both a null reply and an empty list. postValue may be called from
        // any thread and delivers on the main thread, and quick successive posts can merge so
        // observers see only the last one.
        if (!result.isNullOrEmpty())
            mVoucherList.postValue(result)
    }

    fun getExchangeGoodsVoucher(vid: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            getExchangeGoodsVoucherResult(vid)
        }
        // Uses the same guard as the voucher list, so a null or empty string is never posted.
        if (!result.isNullOrEmpty())
            mExchangeGoodsVoucher.postValue(result)
    }



    /**
     * 获取房间贡献榜列表
     */
    fun getLiveRoomRankTop(roomId: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            getLiveRoomRankTopResult(roomId)
        }
        when (result) {
            is ResponseResult.Success -> {
                // A Success whose data has a null list is ignored, so this method never gives
                // topBean a bean without a list.
                if (result.data.list != null)
                    topBean.value = result.data
            }
        }
    }

    /**
     * 获取房间礼物列表
     */
    fun getLiveRoomGiftList(curpage: String, pagesize: String, room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // curpage and pagesize are passed on unchanged as strings. Each page replaces
            // giftListBean instead of adding to it, so observers must keep earlier pages if they
            // need them.
            getLiveRoomGiftListResult(curpage, pagesize, room_id)
        }
        when (result) {
            is ResponseResult.Success -> {
                giftListBean.value = result.data
            }
        }
    }

    /**
     * 获取直播间推荐商品列表
     */
    fun getRoomGoodsList(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            getRoomGoodsListResult(room_id)
        }
        when (result) {
            is ResponseResult.Success -> {
                roomGoodsBean.value = result.data
            }
        }
    }

    /**
     * 直播间观众与待上麦列表
     */
    fun getAudienceList(room_id: String, group_id: String, curpage: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // As with the gift list, each page or group replaces audienceListBean as a whole.
            getAudienceListResult(room_id, group_id, curpage)
        }
        when (result) {
            is ResponseResult.Success -> {
                audienceListBean.value = result.data
            }
        }
    }

    /**
     * 商品标记当前讲解
     */
    fun setExplain(
        room_id: String,
        goods_id: String,
        cancel: Boolean,
    ) = launchUI {
        val result = withContext(Dispatchers.IO) {
            setExplainResult(room_id, goods_id, cancel)
        }
        when (result) {
            is ResponseResult.Success -> {
                // result.data is turned into an ExplainBean by serialising it to JSON and parsing
                // that JSON with the ExplainBean class. Fields therefore match by JSON name: keys
                // that ExplainBean lacks are dropped, and ExplainBean fields missing from the JSON
                // keep their defaults.
                mExplainBean.value = Gson().let {
                    val json = it.toJson(result.data)
                    it.fromJson(json, ExplainBean::class.java)
                }
            }
            is ResponseResult.Failure -> {

            }
        }
    }

    /**
     * 开启多主播连麦
     * @param room_id_main String //房间号
     * @param room_id_two String //连麦房间号
     */
    fun createRoomMix(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String,
    ) = launchUI {
        val result = withContext(Dispatchers.IO) {
            createRoomMixResult(room_id_main, room_id_two, project_id, main_video_type, other_video_type)
        }
        when (result) {
            is ResponseResult.Success -> {
                // Opening and closing a mix publish to two separate fields, createRoomMixBean and
                // closeRoomMixBean, so an observer of one never sees the other's reply.
                createRoomMixBean.value = result.data
            }
        }
    }

    /**
     * Same arguments as createRoomMix, but it goes to createRoomMix2Result. A success here
     * publishes nothing to createRoomMixBean.
     */
    fun createRoomMix2(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String,
    ) = launchUI {
        val result = withContext(Dispatchers.IO) {
            createRoomMix2Result(room_id_main, room_id_two, project_id, main_video_type, other_video_type)
        }
        when (result) {
            is ResponseResult.Success -> {
            }
        }
    }

    /**
     * 关闭多主播连麦
     * @param MixStreamSessionId String //混流会话ID
     */
    fun closeRoomMix(MixStreamSessionId: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // The mix session id is the only input here; the room ids used to open the mix are not
            // needed to close it.
            closeRoomMixResult(MixStreamSessionId)
        }
        when (result) {
            is ResponseResult.Success -> {
                closeRoomMixBean.value = result.data
            }
        }
    }

    /**
     * 心跳
     */
    fun updateHeartBeat() = launchUI {
        val result = withContext(Dispatchers.IO) {
            // Uses the same invoke pattern as startLive, with only this view model as input. The
            // Success branch is empty, so no field changes and observers get no signal from a
            // heartbeat.
            LiveRoomViewModelUpdateHeartBeatResult(this@LiveRoomViewModel)()
        }
        when (result) {
            is ResponseResult.Success -> {

            }
        }
    }

    /**
     * 房间进入离开记录
     */
    fun getVisits(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // Each reply replaces visitsBean as a whole; enter and leave records are not merged
            // across calls.
            getVisitsResult(room_id)
        }
        when (result) {
            is ResponseResult.Success -> {
                visitsBean.value = result.data
            }
        }
    }

    /**
     * 房间贡献榜
     */
    fun getRoomRankList(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // Fills liveRoomRankList, which is a different field from topBean, the one
            // getLiveRoomRankTop fills.
            getRoomRankListResult(room_id)
        }
        when (result) {
            is ResponseResult.Success -> {
                liveRoomRankList.value = result.data
            }
        }
    }

    /**
     * 房间成员列表
     */
    fun getMemberList(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            // The member list arrives wrapped in CommonListBean and is published in that wrapped
            // form.
            getMemberListResult(room_id)
        }
        when (result) {
            is ResponseResult.Success -> {
                liveRoomMemberList.value = result.data
            }
        }
    }


    fun getRoomGiftTotalPrice(room_id: String) = launchUI {
        val result = withContext(Dispatchers.IO) { getRoomGiftTotalPriceResult(room_id) }
        when( result ){
            is ResponseResult.Success -> {
                // Only the gifts_total_price field of the response is kept, so observers get an
                // Int instead of the whole bean; a reply with gifts_total_price 1200 publishes
                // 1200.
                liveTotalPriceBean.value = result.data.gifts_total_price
            }
        }

    }

}
