package com.mivevio.live.data.bean

/**
 * projectId 项目id
 * projectName 项目名称
 * iamgeUrl 头像的网络图片链接
 * iamgePath 头像的本地路径
 * liveTypeId 直播间类型id
 * liveType 直播间类型
 * liveTagId 直播间分类id
 * liveTag 直播间分类
 * roomtitle 直播间标题
 * roomNotice 直播间公告
 * chooseList 本地添加的商品
 * rtmp_path 观看地址
 * mobilePush 手机推流
 * placeName 位置名称
 * placeCode 位置经纬度
 * is_notice 是否通知粉丝
 * is_recorded 是否录制保存
 * categoryName 分类名称
 * categoryID 分类ID
 * is_videoPush 是否视频推流
 * videoPushURLString 视频推流的链接
 */
data class LiveInfoBean(
    var projectId: String,
    var projectName: String,
    val iamgeUrl: String,
    val iamgePath: String,
    val liveTypeId: String,
    val liveType: String,
    val liveTagId: String,
    val liveTag: String,
    val roomtitle: String,
    val roomNotice: String,
    val chooseList: MutableList<GoodsBean>,
    val rtmp_path: String,
    val mobilePush: Int,
    var placeName: String,
    var placeCode: String,
    var is_notice: Boolean,
    var is_recorded: Boolean,
    var categoryName: String,
    var categoryID: String,
    var is_videoPush: Boolean,
    var videoPushURLString: String
)
