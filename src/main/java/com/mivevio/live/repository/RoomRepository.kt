/*
 * A thin facade over RoomRemoteDataSource for live-room operations. Each suspend method forwards
 * its arguments unchanged and in order to one data-source call and returns that value as is. No
 * state is kept and no result is inspected or converted, so handling success and failure falls to
 * the caller.
 */
package com.mivevio.live.repository

import com.mivevio.live.data.bean.AnchorBean
import com.mivevio.live.data.bean.AudienceListBean
import com.mivevio.live.data.bean.CommonListBean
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
import com.mivevio.live.repository.datasource.RoomRemoteDataSource

/**
 * Class that requests live room data from the remote data source.
 */
class RoomRepository(private val remoteDataSource: RoomRemoteDataSource) {


    /**
     * Awaits the data source's debug check and drops whatever it returns, so a caller learns only
     * whether it completed or threw.
     */
    suspend fun isDeBug() {
        remoteDataSource.isDebug()
    }

    /**
     * 设置主播主推
     * @param cancel 是否取消主播主推
     */
    suspend fun setExplain(
        room_id: String,
        goods_id: String,
        cancel: Boolean
    ): ResponseResult<Any> {
        // The cancel flag is passed straight through; this layer does not pick a different call
        // when it is true.
        return remoteDataSource.setExplain(room_id, goods_id, cancel)
    }

    /**
     * 获取直播间详情
     *
     * @param roomId
     * @return
     */

    suspend fun getliveRoomInfo(roomId: String): ResponseResult<LiveRoomInfoBean> {
        // The ResponseResult is returned without unwrapping, so a Failure reaches the caller
        // unchanged.
        return remoteDataSource.getliveRoomInfo(roomId)
    }

    /**
     * 开启直播间
     * @param orientation 直播方向
     * @param roomId
     * @return
     */

    suspend fun startLiveRoom(orientation: Int, roomId: String): ResponseResult<Any> {
        // orientation is forwarded as a raw Int with no range check here.
        return remoteDataSource.startLiveRoom(orientation, roomId)
    }


    /**
     * 关闭直播间
     *
     * @param roomId
     * @return
     */

    suspend fun closeLive(roomId: String): ResponseResult<LiveCloseBean> {
        return remoteDataSource.closeLive(roomId)
    }

    /**
     * 获取主播排名
     *
     * @param roomId
     * @return
     */

    suspend fun getLiveRoomRankTop(roomId: String): ResponseResult<RoomRankTopBean> {
        return remoteDataSource.getLiveRoomRankTop(roomId)
    }

    /**
     * 当前主播详细信息
     *
     * @return
     */
    suspend fun getAuchorInfo(): ResponseResult<AnchorBean> {
        // Takes no parameters, so which anchor comes back depends only on the data source, not on
        // anything this repository holds.
        return remoteDataSource.getAuchorInfo()
    }


    /**
     * 获取直播间礼物列表
     *
     * @param curpage
     * @param pagesize
     * @param room_id
     * @return
     */
    suspend fun getLiveRoomGiftList(
        curpage: String,
        pagesize: String,
        room_id: String
    ): ResponseResult<GiftListBean> {
        // Paging values are strings forwarded as given; curpage and pagesize are neither parsed
        // nor validated here.
        return remoteDataSource.getLiveRoomGiftList(curpage, pagesize, room_id)
    }

    /**
     * 获取直播间商品列表
     *
     * @param roomId
     * @return
     */
    suspend fun getLiveRoomGoods(roomId: String): ResponseResult<LiveGoodsListBean> {
        return remoteDataSource.getLiveRoomGoods(roomId)
    }


    /**
     * 获取直播间用户列表
     *
     * @param roomId
     * @param group_id
     * @param curpage 当前页
     * @return
     */
    suspend fun getLiveUser(
        roomId: String,
        group_id: String,
        curpage: String
    ): ResponseResult<AudienceListBean> {
        // All three arguments are String, so the compiler cannot catch a swap; keep the order
        // roomId, group_id, curpage.
        return remoteDataSource.getLiveUser(roomId, group_id, curpage)
    }

    /**
     *   创建混流房间
     * @param room_id_main 主room_id
     * @param room_id_two  辅房间room_id
     * @param project_id 项目Id
     * @param main_video_type 主房间视频类型
     * @param other_video_type 辅房间视频类型
     * @return RoomMixBean
     */
    suspend fun createRoomMix(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String
    ): ResponseResult<RoomMixBean> {
        // All five values are String, so a swapped pair compiles silently; keep room_id_main
        // before room_id_two and main_video_type before other_video_type.
        return remoteDataSource.createRoomMix(
            room_id_main,
            room_id_two,
            project_id,
            main_video_type,
            other_video_type
        )
    }

    /**
     * 创建混流用户记录
     * @param room_id_main  主播房间id
     * @param room_id_two  上麦房间id
     * @param project_id 项目Id
     * @param main_video_type 主房间视频类型
     * @param other_video_type 上麦房间视频类型
     */

    suspend fun createRoomMixJuserRecord(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String
    ): ResponseResult<Any> {
        // Takes the same five values in the same order as createRoomMix but returns
        // ResponseResult<Any>, so this call yields no RoomMixBean.
        return remoteDataSource.createRoomMixJuserRecord(
            room_id_main,
            room_id_two,
            project_id,
            main_video_type,
            other_video_type
        )
    }

    suspend fun closeRoomMix(
        roomMixId: String
    ): ResponseResult<RoomMixBean> {
        // Takes a single mix id rather than the two room ids that createRoomMix was given.
        return remoteDataSource.closeRoomMix(roomMixId)
    }

    /**
     * 获取商品优惠券列表
     *
     * @param store_id 店铺id
     * @param goods_id 商品id
     * @return
     */
    suspend fun getGoodsVoucher(
        store_id: String,
        goods_id: String
    ): List<GoodsVouchers>? {
        // Unlike most methods here, returns a nullable List with no ResponseResult wrapper, so
        // there is no Success or Failure to inspect and callers must handle null.
        return remoteDataSource.getGoodsVoucher(store_id, goods_id)
    }

    suspend fun getExchangeGoodsVoucher(
        vid: String
    ): String? {
        // Also unwrapped: the nullable String comes straight from the data source.
        return remoteDataSource.getExchangeGoodsVoucher(vid)
    }


    /**
     * 更新心跳
     *
     * @return
     */
    suspend fun updateHeartBeat(): ResponseResult<String> {
        return remoteDataSource.updateHeartBeat()
    }

    /**
     *  获取直播间访问量
     * @param roomId
     */

    suspend fun getVisits( roomId: String): ResponseResult<VisitsBean> {
        return remoteDataSource.getVisits(roomId)
    }

    /**
     * 获取直播间榜单列表
     *
     * @param roomId
     * @return
     */
    suspend fun getRoomRankList( roomId: String): ResponseResult<LiveRoomRankListBean> {
        return remoteDataSource.getRoomRankList(roomId)
    }

    /**
     * 获取直播间观众列表
     *
     * @return
     */
    suspend fun getMemberList(roomId: String): ResponseResult<CommonListBean<LiveRoomMemberBean>> {
        // Named differently from the data-source call getRoomMemberList, but it is a direct
        // forward.
        return remoteDataSource.getRoomMemberList(roomId)
    }

    /**
     * 获取直播间总金额
     *
     * @return
     */
    suspend fun getGiftTotalPrice(roomId: String): ResponseResult<LiveTotalPriceBean> {
        // Nothing is summed in this class; the wrapped LiveTotalPriceBean is returned unchanged.
        return remoteDataSource.getGiftTotalPrice(roomId)
    }

}
