/*
 * Display and moderation helpers for live rooms. They map level codes to shown levels, pick a
 * display name for an audience member with any phone number masked, and mute a group member
 * through the IM group manager. The methods share no state.
 */
package com.mivevio.live.util

import android.text.TextUtils
import android.util.Log
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.mivevio.live.data.bean.AudienceBean

object IMUtil {
    private const val TAG = "IMUtil"

    /**
     * 等级编码转换为显示等级
     */
    fun getLevel(level: String): String {
        if (TextUtils.isEmpty(level)) {
            return "0"
        }
        // The value is parsed as a Double first, so "3001.0" becomes 3001 and then "2". Codes
        // other than the three listed give "0", and text that is not a number throws.
        return when (level.toDouble().toInt()) {
            2001 -> "1"
            3001 -> "2"
            5001 -> "3"
            else -> "0"
        }
    }

    fun getUserName(audience: AudienceBean): String? {
        // Falls back in order from nickname to user_name to member_mobile, and returns an empty
        // string if all are empty.
        if (!TextUtils.isEmpty(audience.nickname)) {
            return audience.nickname
        }
        if (!TextUtils.isEmpty(audience.user_name)) {
            return audience.user_name
        }
        if (!TextUtils.isEmpty(audience.member_mobile)) {
            val member_mobile = audience.member_mobile!!
            if (member_mobile.length == 11) {
                // Eleven digits keep the first three and the last four, so "13812345678" becomes
                // "138****5678". Eleven characters that are not all digits don't match the pattern
                // and come back unchanged.
                return member_mobile.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2")
            } else if (member_mobile.length > 6) {
                // For 7 to 10 characters: "1234567" → "12" + last four "4567" →
                // "12****4567".
                val start = member_mobile.substring(0, 2)
                val end = member_mobile.substring(member_mobile.length - 4)
                return "$start****$end"
            }
            // Numbers of six characters or fewer are returned unmasked.
            return audience.member_mobile
        }
        return ""
    }

    fun muteGroupMember(groupID: String, userID: String, seconds: Int) {
        // seconds is passed straight to the SDK; the result is only logged and never returned to
        // the caller.
        V2TIMManager.getGroupManager().muteGroupMember(
            groupID, userID, seconds, object : V2TIMCallback {
                override fun onSuccess() {
                    Log.d(TAG, "禁言成功")
                }

                override fun onError(code: Int, desc: String) {
                    Log.d(TAG, "禁言失败：$code $desc")
                }
            }
        )
    }
}
