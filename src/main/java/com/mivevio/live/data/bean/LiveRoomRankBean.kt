package com.mivevio.live.data.bean

/**
 * 直播间排行榜数据类
 * @param exp_value String 主播经验值
 * @param gifts_total_price Int 该用户送礼总价值
 * @param is_follow Int 是否关注了
 * @param live_exp LiveExp 主播经验等级
 * @param member_avatar String 用户头像
 * @param member_id String 用户id
 * @param member_name String 用户名称
 * @param member_sex String 用户性别
 */
data class LiveRoomRankBean(
    val exp_value: String,
    val gifts_total_price: Int,
    val is_follow: Int,
    val live_exp: LiveExp,
    val member_avatar: String,
    val member_id: String,
    val member_name: String,
    val member_sex: String
)
