/*
 * Describes one viewer in a live room, with follow, mute and like state held as integers. Equality
 * and hashing use only member_id, so sets and maps treat two entries with the same id as one
 * viewer, whatever their other fields.
 */
package com.mivevio.live.data.bean

class AudienceBean {
    val identity: String? = null//观众角色
    var is_follow: Int = 0//是否关注
    var is_forbidden: Int = 0//是否被禁言
    var is_like: Int = 0//是否点赞
    var member_mobile: String? = null//用户手机号
    var nickname: String? = null//用户昵称
    var member_avatar: String? = null//头像
    var member_id: String? = null//会员id
    var user_name: String? = null//用户名

    constructor()
    constructor(memberId: String?, userName: String? , memberAvatar: String?) {
        member_id=memberId
        user_name=userName
        member_avatar=memberAvatar
    }
    /**
     * Two null ids count as equal, which matches hashCode returning 0 for null.
     */
    override fun equals(other: Any?): Boolean {
        return member_id.equals((other as AudienceBean).member_id)
    }

    override fun hashCode(): Int {
        return member_id?.hashCode() ?: 0
    }
}
