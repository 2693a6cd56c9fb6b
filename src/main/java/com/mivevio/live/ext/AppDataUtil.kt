/*
 * Keeps login state in MMKV stores, with objects saved as Gson JSON. The token sits in the default
 * store. Login data, the IM signature and live info sit in a store named by the current token, so
 * they are found only under the token they were written with. User info lives in its own fixed
 * store. The object getters return null when nothing is saved.
 */
package com.mivevio.live.ext

import com.google.gson.Gson
import com.tencent.mmkv.MMKV
import com.mivevio.live.data.bean.Info
import com.mivevio.live.data.bean.LiveInfoBean
import com.mivevio.live.data.bean.UserBean
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.UserSigBean

class AppDataUtil {

    companion object{

        //MMKV每个columns对应Key
        private const val LOGIN_KEY = "login_key"
        private const val SAVE_LIVE_INFO = "save_live_info"
        private const val LOGIN_INFO = "login_info"
        private const val USER_INFO = "user_info"
        private const val LOGIN_IM = "login_im"
        private val mGson : Gson by lazy { Gson() }

        /**
         * A null or empty id, such as the empty token before login, falls back to the default
         * store.
         */
        fun getMMKV(id: String?) : MMKV {
            return if (id.isNullOrEmpty()) {
                MMKV.defaultMMKV()!!
            }else{
                MMKV.mmkvWithID(id)!!
            }
        }

        /**
         * Token信息
         */
        fun setToken(token: String) {
            getMMKV(null).encode(LOGIN_KEY, token)

        }

        fun getToken(): String {
            // Yields "" when no token has been saved.
            return getMMKV(null)?.decodeString(LOGIN_KEY) ?: ""
        }

        /**
         * UserBean信息
         */
        fun setLoginData(user: UserBean) {
            // The token is saved first so that getLoginData, which looks up the store by token,
            // finds this record.
            setToken(user.key)
            val str =  mGson.toJson(user)
            getMMKV(user.key).encode(LOGIN_INFO, str)
        }

        fun getLoginData(): UserBean? {
            // The "null" default parses to null with Gson, so a missing record returns null
            // instead of throwing.
            val string = getMMKV(getToken()).decodeString(LOGIN_INFO, "null")
            return mGson.fromJson(string, com.mivevio.live.data.bean.UserBean::class.java)
        }

        /**
         * ImToken信息
         */
        fun setUserSig(userSig: UserSigBean) {
            val str =  mGson.toJson(userSig)
            getMMKV(getToken()).putString(LOGIN_IM, str)
        }

        fun getUserSig(): UserSigBean? {
            val string = getMMKV(getToken()).getString(LOGIN_IM, "null")
            return mGson.fromJson(string, UserSigBean::class.java)
        }

        /**
         * LiveInfo信息
         */
        fun setLiveInfo(liveInfoBean: LiveInfoBean) {
            var str =  mGson.toJson(liveInfoBean)
            getMMKV(getToken()).encode(SAVE_LIVE_INFO, str)
        }

        fun getLiveInfo(): LiveInfoBean? {
            val string = getMMKV(getToken()).decodeString(SAVE_LIVE_INFO, "null")
            return mGson.fromJson(string, LiveInfoBean::class.java)
        }

        /**
         * 用户信息
         */
        fun getUserInfo(): Info? {
            val string = getMMKV("getUserInfo").decodeString(USER_INFO, "null")
            return mGson.fromJson(string, Info::class.java)
        }

        fun setUserInfo(userInfoBean: UserInfoBean) {
            // Only member_info is saved, and getUserInfo parses that JSON as Info. Because the
            // store id is fixed, this record stays in place when the token changes.
            var str =  mGson.toJson(userInfoBean.member_info)
            getMMKV("getUserInfo").encode(USER_INFO, str)
        }

        /**
         * The same values in property form, as most callers read and write them.
         */
        var token: String
            @JvmName("token") get() = getToken()
            @JvmName("token") set(value) = setToken(value)

        /**
         * These setters pass the value through !!, so assigning null throws NullPointerException
         * instead of clearing the stored value.
         */
        var userSig: UserSigBean?
            @JvmName("userSig") get() = getUserSig()
            @JvmName("userSig") set(value) = setUserSig(value!!)

        var loginData: UserBean?
            @JvmName("loginData") get() = getLoginData()
            @JvmName("loginData") set(value) = setLoginData(value!!)

        var liveInfo: LiveInfoBean?
            @JvmName("liveInfo") get() = getLiveInfo()
            @JvmName("liveInfo") set(value) = setLiveInfo(value!!)

        val userInfo: Info?
            @JvmName("userInfo") get() = getUserInfo()
    }
}
