package com.mivevio.live.ui

/**
 * These are callbacks from the anchor's live-room controls to the screen that hosts them.
 */
interface AnchorControl {
    /**
     * 主播开始直播
     */
    fun onLiveRoomStartPlayerClick()

    /**
     * 主播开始推流
     */
    fun onLiveRoomStartPublishClick(orientation: Int)

    /**
     * @action 返回键触发
     */
    fun onLiveRoomBackClick()

    /**
     * @action 切换摄像头
     */
    fun onLiveRoomCameraClick()

    /**
     * @action 切换镜像
     */
    fun onLiveRoomMirrorImageClick(mirrorImage: Boolean)

    /**
     * @action 添加背景音乐
     */
    fun onLiveRoomMusicClick();
}
