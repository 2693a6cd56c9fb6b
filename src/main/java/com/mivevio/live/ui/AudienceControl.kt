/*
 * Declares the callbacks that audience-side live-room views invoke on their host. They cover
 * comment input and replies, sharing, gifts, goods and their explanation, vouchers and coupons,
 * audience and lucky-bag taps, and closing. They also include kick and mute actions on a chosen
 * AudienceBean. The interface holds no state and imposes no call order, so each implementer
 * decides what every event does.
 */
package com.mivevio.live.ui

import com.mivevio.live.data.bean.AudienceBean

/**
 * Callbacks that take a position pass an index chosen by the caller. The interface does not check
 * it against any list.
 */
interface AudienceControl {

    /**
     * 观众的点击事件
     */
    fun onLiveRoomInputClick()

    /**
     * 分享人
     */
    fun onLiveRoomShareClick()

    /**
     * 点击礼物
     */
    fun onLiveRoomGiftClick()

    /**
     * 添加商品
     */
    fun onLiveRoomGoodsClick()

    /**
     * 直播间代金券
     */
    fun onLiveRoomVoucherClick()

    /**
     * 兑换优惠券
     */
    fun onLiveRoomCouponExchangeClick(position: Int)

    /**
     * 点右上角提问数，查看提问列表
     */
    fun onLiveRoomCommentClick()

    /**
     * 点击发送，后台发送信息弹幕到群聊
     */
    fun onLiveRoomCommentEvent(name: String)

    /**
     *  回复评论
     */
    fun onLiveRoomReplyCommentEvent(name: String)

    /**
     * 讲解商品
     */
    fun onLiveRoomExplainEvent(position: Int, explain: Boolean)

    /**
     * 移除商品更新
     */
    fun onLiveRoomGoodsUpdateEvent()

    /**
     * 点击观众
     */
    fun onLiveRoomAudienceClick()

    /**
     * 点击福袋
     */
    fun onLiveRoomFudaiClick()

    /**
     * 点击底部弹幕关闭按钮
     */
    fun onLiveRoomCloseClick()

    /**
     * 推流主动关闭时回调
     */
    fun onLiveRoomCloseEvent()

    /**
     * 点击分享人列表，选取分享人
     */
    fun onLiveRoomShareEvent(type: Int)

    /**
     * 踢人列表
     */
    fun onLiveRoomKickEvent(bean: AudienceBean)

    /**
     * 禁言列表
     */
    fun onLiveRoomMuteEvent(bean: AudienceBean)

    /**
     * Unlike the other members, this one carries no doc comment. It takes no arguments, so the
     * implementer must supply any timer state it needs.
     */
    fun onLiveRoomCountDownTimerClick()


}
