package io.dcloud.uniplugin.ui.fragment;

/**
 * 观众开放的方法
 */
public interface AudienceControl {

    /**
     * 直播间分享按钮点击
     */
    void onLiveRoomShareClick();

    /**
     * 直播间头像点击
     */
    void onLiveRoomAvatarClick();

    /**
     * 直播间喜欢点击
     */
    void onLiveRoomLikeClick();

    /**
     * 直播间礼物点击
     */
    void onLiveRoomGiftClick();

    /**
     * 输入框点击
     */
    void onLiveRoomInputClick();

    /**
     * 商品点击
     */
    void onLiveRoomGoodsClick();

    /**
     * 福袋点击
     */
    void onLiveRoomFudaiClick();

    /**
     * 观众按钮点击
     */
    void onLiveRoomAudienceClick();

    /**
     * 评论按钮点击
     */
    void onLiveRoomCommentClick();

    /**
     * 关注按钮点击
     */
    void onLiveRoomFollowClick();

    /**
     * 大转盘点击
     */
    void onLiveRoomBigTurntableClick();

    /**
     * 优惠券点击
     */
    void onLiveRoomCounponClick();

    /**
     * 优惠券换商品点击
     */
    void onLiveRoomCouponExchangeClick(int id);

    /**
     * 红包点击
     */
    void onLiveRoomRedEnvelopeClick();

    /**
     * 打开关闭视频按钮事件
     * @param isPlayer
     */
    void onLiveRoomPlayerVideoClick(boolean isPlayer);

    /**
     * 打开关闭音频按钮事件
     * @param isVolume
     */
    void onLiveRoomPlayerAudioClick(boolean isVolume);

    /**
     * Explain button click with no arguments; the per-item form with position and play state is
     * onLiveRoomExplainEvent.
     */
    void onLiveRoomExplainClick();

    /**
     * 播放器进度改变监听
     * @param canSeek
     * @param progress 播放进度
     */
    void onLiveRoomPlayerProgressEvent(boolean canSeek, int progress);

    /**
     * 优惠券领取
     */
    void onLiveRoomVoucherClick();

    /**
     * 回复用户评论
     * @param userId
     */
    void onLiveRoomReplyCommentEvent(String userId);

    /**
     * 点击商品详情
     * @param position
     * @param isPlay
     */
    void onLiveRoomExplainEvent(int position, boolean isPlay);

    /**
     * 播放互动评论语音讲解
     * @param content
     */
    void onLiveRoomCommentEvent(String content);

}
