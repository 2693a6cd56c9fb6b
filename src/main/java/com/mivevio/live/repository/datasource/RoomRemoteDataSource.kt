/*
 * Wraps the room and live-stream HTTP endpoints and turns each server reply into a result for the
 * caller, most often a ResponseResult. Each method builds a fresh RetrofitClient(1), reads
 * AppDataUtil.token at call time, makes one request and checks the status code, which is
 * error_code on typed replies and code on replies parsed through CommonBean. On any failure except
 * in isDebug, the method posts a LoginOutEvent on the default EventBus before returning. An exact
 * match on the one known message text posts the "loginout" form, and every other message posts the
 * 1009 form with that message. The class holds no state of its own, so calls can be made in any
 * order.
 */
package com.mivevio.live.repository.datasource

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.AnchorBean
import com.mivevio.live.data.bean.AudienceListBean
import com.mivevio.live.data.bean.CommonBean
import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.GoodsVouchers
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.LiveGoodsListBean
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankListBean
import com.mivevio.live.data.bean.LiveTotalPriceBean
import com.mivevio.live.data.bean.RoomMixBean
import com.mivevio.live.data.bean.RoomRankTopBean
import com.mivevio.live.data.bean.VisitsBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import io.dcloud.uniplugin.util.AppJsonUtil
import com.mivevio.live.util.safeApiCall
import org.greenrobot.eventbus.EventBus

class RoomRemoteDataSource {

    /**
     * Returns Success with whatever datas holds and never looks at an error code, so a failed
     * reply still comes back as Success here.
     */
    private suspend fun requestIsDebug(): ResponseResult<*> {
        val response = RetrofitClient(1).service.isDebug()
        return ResponseResult.Success(response.datas)
    }

    /**
     * The private request runs inside safeApiCall, and only the failure path of this method skips
     * the EventBus posting.
     */
    suspend fun isDebug() = safeApiCall { requestIsDebug() }

    /**
     * Reads the raw body as a string and hands it to CommonBean, then uses its code, data and msg.
     * This method is not wrapped in safeApiCall, so any exception from the call or from JSON
     * parsing goes straight to the caller.
     */
    suspend fun getAuchorInfo(): ResponseResult<AnchorBean> {
        val resultData =
            CommonBean<Any>(RetrofitClient(1).service.getAnchorInfo(AppDataUtil.token).string())
        if (resultData.code == 0) {
            // data is itself a JSON string, and only its member_info object is mapped into
            // AnchorBean, so other top-level keys are ignored.
            val member_info =
                JsonParser.parseString(resultData.data).asJsonObject.getAsJsonObject("member_info")
            return ResponseResult.Success(
                AppJsonUtil.parseStringToBean(
                    member_info.toString(),
                    AnchorBean::class.java
                )
            )
        }
        // The match is exact string equality, so a message that differs by even one character
        // falls into the 1009 branch and carries the server text along.
        if (resultData.msg == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault()
                .post(LoginOutEvent(1009, resultData.msg))
        }
        return ResponseResult.Failure(resultData.msg)
    }

    /**
     * Paging values go to the service as strings without any checks. Like getAuchorInfo, this
     * method runs outside safeApiCall, so exceptions propagate.
     */
    suspend fun getLiveRoomGiftList(curpage: String, pagesize: String, room_id: String): ResponseResult<GiftListBean> {
        val response = RetrofitClient(1).service.getGiftsList(AppDataUtil.token, curpage, pagesize, room_id)
        if (response.error_code == 0) {
            return ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return ResponseResult.Failure(response.message)
    }

    /**
     * The orientation integer is forwarded unchanged, and the service receives room_id before
     * orientation.
     */
    suspend fun startLiveRoom(orientation: Int, room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.startLive(AppDataUtil.token, room_id, orientation)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    suspend fun getliveRoomInfo(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getliveRoomInfo(AppDataUtil.token, room_id)
        // The body is parsed into the bean only after error_code is checked, so a failure response
        // needs no live_room_info object.
        if (response.error_code == 0) {
            // Gson's asJsonObject returns the same object that sits inside response.datas, so each
            // remove below changes datas itself, and that is what gets parsed later.
            val live_room_info = response.datas.asJsonObject.get("live_room_info").asJsonObject
            // array-valued wxrp_info / bigwheel_info are removed before mapping to LiveRoomInfoBean
            if(live_room_info.has("wxrp_info") && live_room_info.get("wxrp_info").isJsonArray){
                // Fetches the same live_room_info object again, so this has the same effect as
                // calling remove on live_room_info directly.
                response.datas.asJsonObject.get("live_room_info").asJsonObject.remove("wxrp_info")
            }
            // If bigwheel_info is [] it is removed, while an object value such as {"id":1} is kept
            // and mapped.
            if(live_room_info.has("bigwheel_info") && live_room_info.get("bigwheel_info").isJsonArray){
                live_room_info.remove("bigwheel_info")
            }
            // The whole datas object is parsed, not just live_room_info, so LiveRoomInfoBean
            // receives the outer object with the cleaned live_room_info nested inside it.
            val liveRoomInfoBean: LiveRoomInfoBean = AppJsonUtil.parseStringToBean(response.datas.toString(), LiveRoomInfoBean::class.java)
            return@safeApiCall ResponseResult.Success(liveRoomInfoBean)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Returns the typed datas as-is on success. The failure path follows the same EventBus rule as
     * every other call.
     */
    suspend fun getLiveRoomRankTop(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.liveRoomRankTop(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * closeLive gives back the server's datas on success. Callers get no confirmation beyond the
     * Success wrapper itself.
     */
    suspend fun closeLive(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.closeLive(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Fetches the goods list for one room, and the typed datas is passed through without any
     * reshaping.
     */
    suspend fun getLiveRoomGoods(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getLiveGoods(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * On success and on failure alike the result is resultData.msg, so the returned value cannot
     * by itself tell the two apart. The caller has to rely on the posted event or on the message
     * text.
     */
    suspend fun getExchangeGoodsVoucher(vid: String): String? {
        val resultData = CommonBean<Any>(
            RetrofitClient(1).service.getExchangeGoodsVoucher(
                AppDataUtil.token,
                vid
            ).string()
        )
        if (resultData.code == 0) {
            return resultData.msg
        }
        if (resultData.msg == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault()
                .post(LoginOutEvent(1009, resultData.msg))
        }
        return resultData.msg
    }

    /**
     * A null result means the server reported failure, while an empty list means success with no
     * usable vouchers. Exceptions from the call or from parsing propagate because there is no
     * safeApiCall here.
     */
    suspend fun getGoodsVoucher(store_id: String, goods_id: String): List<GoodsVouchers>? {
        val resultData =
            CommonBean<Any>(RetrofitClient(1).service.getGoodsVoucher(AppDataUtil.token, store_id, goods_id).string())
        if (resultData.code == 0) {
            val jsonObject = JsonParser.parseString(resultData.data).asJsonObject
            // Both a non-array value, for example "vouchers": "", and an empty array give an empty
            // ArrayList instead of null.
            return if (!jsonObject.get("vouchers").isJsonArray || jsonObject.getAsJsonArray("vouchers").size() <= 0) {
                ArrayList()
            } else {
                val json = jsonObject.getAsJsonArray("vouchers").toString()
                val gson = Gson()
                val voucherList: List<GoodsVouchers> =
                    gson.fromJson(json, object : TypeToken<List<GoodsVouchers?>?>() {}.type)
                voucherList
            }
        }
        if (resultData.msg == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault()
                .post(LoginOutEvent(1009, resultData.msg))
        }
        // Reached only after the failure event has been posted. The message itself is not
        // returned, unlike in getExchangeGoodsVoucher.
        return null
    }

    /**
     * Asks for one page of users for a room and group. curpage is passed through as a string, and
     * any paging logic is left to the caller.
     */
    suspend fun getLiveUser(room_id: String, group_id: String, curpage: String) = safeApiCall {
        val response = RetrofitClient(1).service.getLiveUser(AppDataUtil.token, room_id, group_id, curpage)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * cancel = false calls setExplanationGoods and cancel = true calls cancelExplanationGoods.
     * Both receive goods_id before room_id, which is the reverse of this method's own parameter
     * order.
     */
    suspend fun setExplain(room_id: String, goods_id: String, cancel: Boolean) = safeApiCall {
        val response = if (!cancel) {
            RetrofitClient(1).service.setExplanationGoods(AppDataUtil.token, goods_id, room_id)
        } else {
            RetrofitClient(1).service.cancelExplanationGoods(AppDataUtil.token, goods_id, room_id)
        }
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * The five strings are forwarded in the same order as declared, so swapping the main and
     * second room here swaps them on the server call.
     */
    suspend fun createRoomMix(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String
    ) = safeApiCall {
        val response = RetrofitClient(1).service.createRoomMix(
            AppDataUtil.token,
            room_id_main,
            room_id_two,
            project_id,
            main_video_type,
            other_video_type
        )
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Takes the same arguments as createRoomMix but calls a different endpoint, and it does not
     * call createRoomMix for the caller.
     */
    suspend fun createRoomMixJuserRecord(
        room_id_main: String,
        room_id_two: String,
        project_id: String,
        main_video_type: String,
        other_video_type: String
    ) = safeApiCall {
        val response = RetrofitClient(1).service.createRoomMixJuserRecord(
            AppDataUtil.token,
            room_id_main,
            room_id_two,
            project_id,
            main_video_type,
            other_video_type
        )
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }


    /**
     * The session id is the only input apart from the token, and it is sent as given.
     */
    suspend fun closeRoomMix(MixStreamSessionId: String) = safeApiCall {
        val response = RetrofitClient(1).service.closeRoomMix(AppDataUtil.token, MixStreamSessionId)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Sends the current time in whole seconds, dropping the remainder of the milliseconds.
     */
    suspend fun updateHeartBeat() = safeApiCall {
        // Integer division truncates, for example 12345 ms becomes "12".
        val sysTime = (System.currentTimeMillis() / 1000).toString()
        val response = RetrofitClient(1).service.updateHeartBeat(AppDataUtil.token, sysTime)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Visit data for one room is returned as typed datas. A failure triggers the same
     * LoginOutEvent rule.
     */
    suspend fun getVisits(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getVisits(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * The rank list is fetched per room_id. No caching takes place, so every call makes a new
     * request.
     */
    suspend fun getRoomRankList(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getRoomRankList(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * The member list is returned exactly as the server sends it.
     */
    suspend fun getRoomMemberList(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getRoomMemberList(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }

    /**
     * Calls getRoomGiftTotalPrice for the room and returns its typed datas on success.
     */
    suspend fun getGiftTotalPrice(room_id: String) = safeApiCall {
        val response = RetrofitClient(1).service.getRoomGiftTotalPrice(AppDataUtil.token, room_id)
        if (response.error_code == 0) {
            return@safeApiCall ResponseResult.Success(response.datas)
        }
        if (response.message == "token已失效，您已在其他客户端登录") {
            EventBus.getDefault().post(LoginOutEvent("loginout"))
        } else {
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
        }
        return@safeApiCall ResponseResult.Failure(response.message)
    }
}
