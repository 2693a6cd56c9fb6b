/*
 * Keeps the user id, token, UserSig and current room id in MMKV. The user id lives in the default
 * instance, while the other values live in an instance whose ID is that user id, so each user
 * keeps separate values. setUserId therefore has to come before the other setters.
 */
package io.dcloud.uniplugin.util;

import android.text.TextUtils;

import com.tencent.mmkv.MMKV;

public class AppDataUtil {
    public static final String KEY_TOKEN = "Token";
    public static final String KEY_USERID = "UserId";
    public static final String KEY_ROOMID = "RoomId";

    private static MMKV getMMKV() {
        return getMMKV(null);
    }

    /**
     * A null or empty ID falls back to the default instance, so values saved while no user id is
     * stored are written there.
     */
    private static MMKV getMMKV(String mmapID) {
        return TextUtils.isEmpty(mmapID) ? MMKV.defaultMMKV() : MMKV.mmkvWithID(mmapID);
    }

    public static void setUserId(String user) {
        getMMKV().encode(KEY_USERID, user);
    }

    public static String getUserId() {
        return getMMKV().getString(KEY_USERID, null);
    }

    public static void setToken(String token) {
        getMMKV(getUserId()).encode(KEY_TOKEN, token);
    }

    public static String getToken() {
        return getMMKV(getUserId()).decodeString(KEY_TOKEN, null);
    }

    /**
     * 需要保存一个UserSig
     */
    public static String getUserSig() {
        return getMMKV(getUserId()).decodeString("UserSig", null);
    }
    public static void setUserSig(String userSig) {
        getMMKV(getUserId()).encode("UserSig", userSig);
    }

    /**
     * 设置当前直播间id
     */
    public static void setCurrentRoomId(String roomId) {
        getMMKV(getUserId()).encode(KEY_ROOMID, roomId);
    }

    /**
     * 获取当前直播间id
     */
    public static String getCurrentRoomId() {
        return getMMKV(getUserId()).decodeString(KEY_ROOMID, null);
    }

}
