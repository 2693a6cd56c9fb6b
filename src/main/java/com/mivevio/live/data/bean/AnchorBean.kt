package com.mivevio.live.data.bean

/**
 * Every field is nullable, so keys missing from the response stay null.
 */
class AnchorBean {
    var follow_num: String? = null//关注数
    var fans_num: String? = null//粉丝数
    var eh_cust_grade: String? = null//主播等级
    var member_name: String? = null//用户名
    var member_avatar: String? = null//头像
    var member_truename: String? = null
    var get_gifts: String? = null//收礼份数
    var send_gifts: String? = null//送礼份数
    var member_level: String? = null//用户等级
}
