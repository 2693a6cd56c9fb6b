/*
 * Wraps the app's HTTP endpoints as suspend functions that return ResponseResult values, or
 * ResponseBean for the two raw-JSON login calls. Most public functions hand a request function to
 * safeApiCall and return its result unchanged. The private request functions in this class build a
 * RetrofitClient, call one service method, and map error_code 0 to Success(datas) and any other
 * code to Failure(message). Those failure branches also post a LoginOutEvent on the default
 * EventBus, so a subscriber can react to a rejected session apart from the caller's own handling.
 * Upload functions first build a SignHelp signature and form fields, then send them with a
 * multipart file part. No state is kept between calls, and calls that send a token read it again
 * each time.
 */
package com.mivevio.live.repository.datasource

import com.google.gson.JsonParser
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.data.api.RetrofitClient
import com.mivevio.live.data.bean.AddGoodsListBean
import com.mivevio.live.data.bean.BalanceBean
import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.CreateLiveRoomBean
import com.mivevio.live.data.bean.FansCodeBean
import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.GiftListByRoomBean
import com.mivevio.live.data.bean.GoldCashDetailListBean
import com.mivevio.live.data.bean.GoodsListBean
import com.mivevio.live.data.bean.IncomHistoryListBean
import com.mivevio.live.data.bean.LiveCateggoryListBean
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.LiveHistoryDetailsBean
import com.mivevio.live.data.bean.LiveHistoryListBean
import com.mivevio.live.data.bean.LiveMemberGoodsListBean
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveTagListBean
import com.mivevio.live.data.bean.LiveTypeListBean
import com.mivevio.live.data.bean.MemberInfoBean
import com.mivevio.live.data.bean.MyBuyRssListBean
import com.mivevio.live.data.bean.MyVideoListBean
import com.mivevio.live.data.bean.PaySnBean
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.RelayLiveListBean
import com.mivevio.live.data.bean.ResponseBean
import com.mivevio.live.data.bean.RoomOrderListBean
import com.mivevio.live.data.bean.StoreListBean
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.UpLoadLiveImageBean
import com.mivevio.live.data.bean.UserBean
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.VideoCommentListBean
import com.mivevio.live.data.bean.VideoInfoBean
import com.mivevio.live.data.bean.WithdrawCardModel
import com.mivevio.live.data.bean.WithdrawHistoryBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.bean.base.UserDocBean
import com.mivevio.live.data.sign.SignHelp
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.util.safeApiCall
import java.io.File
import java.util.HashMap
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import org.greenrobot.eventbus.EventBus

/**
 * Remote calls, one public suspend wrapper per endpoint, each passing a request function (a
 * private one here or a top-level one in this package's files) to safeApiCall. Every request builds a new RetrofitClient and sends AppDataUtil.getToken() as
 * the key at the moment it runs. A token changed mid-session is picked up by the next call.
 */
class RemoteDataSource {
    /**
     * Sends no token and does not check error_code, so whatever datas the service returns is
     * wrapped in Success.
     */
    private suspend fun requestIsDebug(): ResponseResult<Any> {
        val response = RetrofitClient(1).getService().isDebug()
        return ResponseResult.Success(response.datas)
    }


    /**
     * The request runs inside safeApiCall, and its result is returned as is.
     */
    suspend fun isDebug(): ResponseResult<Any> {
        return safeApiCall { requestIsDebug() }
    }


    /**
     * Sends no token, because this call is what obtains the user. error_code 0 yields
     * Success(datas); any other code posts LoginOutEvent(1009, message) and yields
     * Failure(message).
     */
    private suspend fun requestLogin(username: String, password: String): ResponseResult<UserBean> {
        val response =RetrofitClient(1).getService().login(username,password,"000000","0086"
            ,"isAccount",2,"")
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        }else{
            // Unlike the token-based requests below, there is no exact-message check here, so
            // every failed login posts the 1009 form of the event. The event is posted before
            // returning, so subscribers see it even if the caller ignores the result.
            EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            return  ResponseResult.Failure(response.message)
        }
    }
    /**
     * Parses the raw body with Gson's JsonParser and is not wrapped in safeApiCall, so a body that
     * is not a JSON object, or one missing a field read here, throws to the caller. On code 0 the
     * second field is the nested store id. For example,
     * {"error_code":0,"datas":{"store_info":{"store_id":"12"}}} gives ResponseBean(0,"12"), while
     * a non-zero code gives ResponseBean(code, message).
     */
    suspend fun  requestLoginShop(key: String):ResponseBean{
        val response =RetrofitClient(1).getService().loginShop(key,"")
        val responseJson = JsonParser.parseString(response.string()).asJsonObject
        // The success branch needs datas.store_info.store_id to be present. The error branch needs
        // only error_code and message.
        if (responseJson["error_code"].asInt ==0) {
            return ResponseBean(responseJson["error_code"].asInt,responseJson["datas"].asJsonObject["store_info"].asJsonObject["store_id"].asString)
       }else{
           return ResponseBean(responseJson["error_code"].asInt,responseJson["message"].asString)
        }
    }
    /**
     * Uses RetrofitClient(3), unlike the (1) used elsewhere in this class. On success the whole
     * datas object is written back to JSON text for the caller to parse again. For example, datas
     * {"a":1} gives ResponseBean(0,"{\"a\":1}"). As with requestLoginShop, parse errors are not
     * caught here.
     */
    suspend fun requestLoginIm(key: String, member_id: String): ResponseBean{
        val response =RetrofitClient(3).getService().loginIM(key,member_id,"")
        val responseJson = JsonParser.parseString(response.string()).asJsonObject
        if (responseJson["error_code"].asInt ==0){
            return ResponseBean(responseJson["error_code"].asInt,responseJson["datas"].asJsonObject.toString())
        }else{
            return ResponseBean(responseJson["error_code"].asInt,responseJson["message"].asString)
        }
    }
    /**
     * Runs requestLogin inside safeApiCall.
     */
    suspend fun login(username: String, password: String): ResponseResult<UserBean> {
        return safeApiCall { requestLogin(username,password) }
    }


    /**
     * This is the pattern most private request functions below repeat. The token goes first to the
     * service. error_code 0 gives Success(datas). Otherwise the message is compared with one fixed
     * text: a match posts LoginOutEvent("loginout"), and any other message posts
     * LoginOutEvent(1009, message). Both failure branches return Failure(message).
     */
    private suspend fun requestGetUserInfo(): ResponseResult<UserInfoBean> {
        val response =RetrofitClient(1).getService().getUserInfo(AppDataUtil.getToken())
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        }else{
            // The comparison is exact string equality, so a server message that differs by even
            // one character takes the 1009 branch instead.
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    suspend fun getUserInfo(): ResponseResult<UserInfoBean> {
        return safeApiCall{ requestGetUserInfo()}
    }


    /**
     * Parameter order is pagesize, curpage, orderStr, and it is forwarded to getUserVedio in that
     * same order.
     */
    private suspend fun getUserVideoList(pagesize: String,curpage: String,orderStr:String): ResponseResult<MyVideoListBean> {
        val response =RetrofitClient(1).getService().getUserVedio(AppDataUtil.getToken(),pagesize,curpage,orderStr)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        }else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    suspend fun getUserVideo(pagesize: String,curpage: String,orderStr:String): ResponseResult<MyVideoListBean> {
        return safeApiCall { getUserVideoList(pagesize,curpage,orderStr) }
    }
    /**
     * Takes curpage before pagesize. myRelatedStore below takes pagesize before curpage, so
     * callers passing arguments by position must follow each function's own order.
     */
    suspend fun getStoreList(curpage: String,pagesize: String,room_id: String): ResponseResult<StoreListBean> {
        return safeApiCall { requestGetStoreList(curpage,pagesize,room_id) }
    }
    /**
     * The four application fields are forwarded unchanged after the token. The success type is
     * StoreListBean, the same as the list calls.
     */
    suspend fun relatedStore(store_id: String,name:String,phone:String,apply_desc:String): ResponseResult<StoreListBean> {
        return safeApiCall { requestRelatedStore(store_id,name,phone,apply_desc) }
    }
    /**
     * Arguments are in the order state, pagesize, curpage, matching requestMyRelatedStore and the
     * service call.
     */
    suspend fun myRelatedStore(state: String,pagesize: String,curpage: String): ResponseResult<StoreListBean> {
        return safeApiCall { requestMyRelatedStore(state,pagesize,curpage) }
    }

    /**
     * Same error handling as requestGetUserInfo. The token is followed by state, pagesize and
     * curpage.
     */
    private suspend fun requestMyRelatedStore(state: String,pagesize: String,curpage: String): ResponseResult<StoreListBean>{
        val response =RetrofitClient(1).getService().myRelatedStore(AppDataUtil.getToken(),state,pagesize,curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        }else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }

    }
    /**
     * Forwards curpage, pagesize and room_id to the service in the order received.
     */
    private suspend fun requestGetStoreList(curpage: String,pagesize: String,room_id: String): ResponseResult<StoreListBean> {
        val response =RetrofitClient(1).getService().getStoreList(AppDataUtil.getToken(),curpage,pagesize,room_id)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    /**
     * Same token-first call and failure event handling as requestGetUserInfo, with the four
     * application fields in declared order.
     */
    private suspend fun requestRelatedStore(store_id: String,name:String,phone:String,apply_desc:String): ResponseResult<StoreListBean> {
        val response =RetrofitClient(1).getService().relatedStore(AppDataUtil.getToken(),store_id,name,phone,apply_desc)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    /**
     * Calls the service method getPtoject with the token, state and curpage.
     */
    private suspend fun requestGetProject(state: String,curpage:String): ResponseResult<ProjectBean> {
        val response =RetrofitClient(1).getService().getPtoject(AppDataUtil.getToken(),state,curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    suspend fun getProject(state: String,curpage:String): ResponseResult<ProjectBean> {
        return safeApiCall { requestGetProject(state,curpage) }
    }

    /**
     * All four fields may be null. member_sex is turned into a string before sending, so a sex of
     * 2 goes out as "2".
     */
    private suspend fun requestChangeUserInfo(nick_name: String?,member_avatar: String?,member_sex: Int?,sign_text:String?
    ): ResponseResult<Any> {
        // member_sex is nullable; a null sex is passed on as null, like the other optional fields.
        val response =RetrofitClient(1).getService().changeMemberInfo(AppDataUtil.getToken(),nick_name,member_avatar,member_sex?.toString(),sign_text)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        }else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }
    /**
     * Forwards the four nullable fields unchanged to requestChangeUserInfo.
     */
    suspend fun changeUserInfo(nick_name: String?,member_avatar: String?,member_sex: Int?,sign_text:String?
    ): ResponseResult<Any>{
        return safeApiCall { requestChangeUserInfo(nick_name,member_avatar,member_sex,sign_text
        ) }
    }
    /**
     * Builds the signature map for the avatar upload path and signs it. The signature, token,
     * "APP" origin, time and an empty file field go into optionList2, and the file itself goes in
     * a multipart part named "file" that keeps the file's own name. The token and signature are
     * read when this function runs, outside the safeApiCall block.
     */
    suspend fun upLoadImage(file: File): ResponseResult<UpLoadImageBean>{
        val hashMap =SignHelp.getBodyHashMap("mobile/index.php?act=upload&op=uploadMemberAvatar")
        // Epoch milliseconds are integer-divided to whole seconds, so 12_999 ms becomes "12".
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val optionList2 = HashMap<String, String>()
        // api_sign is computed from hashMap alone. Entries put only into optionList2, such as
        // api_time here, do not change it.
        optionList2["api_sign"] = SignHelp.getApiSign(hashMap)
        optionList2["key"] = AppDataUtil.getToken()
        optionList2["comefrom"] ="APP"
        optionList2["api_time"] = timestamp
        optionList2["file"] = ""
        // The part is typed image/jpg whatever the file's real format is. This literal parses, so
        // toMediaTypeOrNull gives a non-null type.
        val  requestBody = file.asRequestBody("image/jpg".toMediaTypeOrNull())
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
        return safeApiCall { upLoadImageRequest(optionList2,body)}
    }
    /**
     * Same signing steps as upLoadImage but for the live image path. It adds no empty "file" text
     * field, the part has no content type, and the part's filename is always "file.jpg" regardless
     * of the file's name.
     */
    suspend fun upLoadLiveImage(file: File): ResponseResult<UpLoadLiveImageBean>{
        val hashMap =SignHelp.getBodyHashMap("live/index.php?act=api-member_live&op=liveUploadImage")
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val optionsList = HashMap<String, String>()
        optionsList[ "api_sign"] = SignHelp.getApiSign(hashMap)
        optionsList[ "key"] = AppDataUtil.getToken()
        optionsList[ "comefrom"] ="APP"
        optionsList[ "api_time"] = timestamp
        // A null media type means the part carries no Content-Type of its own.
        val  requestBody =RequestBody.create(null, file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", "file.jpg", requestBody)
        return safeApiCall { upLoadLiveImageRequest(optionsList,body)}
    }
    /**
     * Uploads a video with the video/mp4 part type. Unlike upLoadImage, it puts buss_type into the
     * signed map before signing.
     */
    suspend fun upLoadVideo(file: File): ResponseResult<UpLoadImageBean>{
        val hashMap =SignHelp.getBodyHashMap("mobile/index.php?act=upload&op=uploadFile")
        //上传视频的buss_type为5024005，buss_type 都要加在签名hashMap里
        hashMap["buss_type"] = "5024005"
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val optionsList = HashMap<String, String>()
        // Must run after buss_type is put into hashMap. Moving it earlier would sign a map without
        // that entry.
        optionsList[ "api_sign"] = SignHelp.getApiSign(hashMap)
        optionsList[ "key"] = AppDataUtil.getToken()
        optionsList[ "comefrom"] ="APP"
        optionsList[ "api_time"] = timestamp
        optionsList[ "file"] = ""
        // The form field repeats the literal added to the signed map above. Changing one without
        // the other makes the sent value differ from the signed one.
        optionsList[ "buss_type"] = "5024005"
        val  requestBody = file.asRequestBody("video/mp4".toMediaTypeOrNull())
        // The filename is lowercased with Locale.ROOT, so "Clip.MP4" is sent as "clip.mp4" on any
        // device locale, including ones like Turkish where casing of "I" differs.
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name.lowercase(Locale.ROOT), requestBody)

        return safeApiCall { upLoadVideoRequest(optionsList,body)}
    }

    /**
     * Same upload path and buss_type as upLoadVideo, but the part is untyped and named "file.jpg",
     * and there is no empty "file" field. The form map is filled in a different order, which has
     * no effect on a HashMap's content.
     */
    suspend fun upLoadVideoFace(file: File): ResponseResult<UpLoadImageBean>{
        val hashMap =SignHelp.getBodyHashMap("mobile/index.php?act=upload&op=uploadFile")
        val timestamp = (System.currentTimeMillis() / 1000L).toString()
        val optionsList2 = HashMap<String, String>()
        optionsList2["key"] = AppDataUtil.getToken()
        optionsList2["comefrom"] ="APP"
        optionsList2["api_time"] = timestamp
        optionsList2["buss_type"] = "5024005"
        // This put must come before getApiSign on the next line, or the signature would be
        // computed without buss_type.
        hashMap["buss_type"] = "5024005"
        optionsList2[ "api_sign"] = SignHelp.getApiSign(hashMap)
        val  requestBody =RequestBody.create(null, file)
        val body: MultipartBody.Part = MultipartBody.Part.createFormData("file", "file.jpg", requestBody)
        return safeApiCall { upLoadVideoFaceRequest(optionsList2,body)}
    }
    /**
     * Forwards the cover, file name and title to createVideoRecordRequest, which is not a member
     * of this class.
     */
    suspend fun createVideoRecord(cover: String,file_name: String,title: String): ResponseResult<Any> {
        return safeApiCall { createVideoRecordRequest (cover,file_name,title)}
    }

    /**
     * Takes no arguments beyond the token. It uses the shared failure handling.
     */
    private suspend fun requestGetLiveType(): ResponseResult<LiveTypeListBean> {
        val response =RetrofitClient(1).getService().getLiveType(AppDataUtil.getToken())
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }


    /**
     * Runs requestGetLiveType inside safeApiCall.
     */
    suspend fun getLiveType(): ResponseResult<LiveTypeListBean> {
        return safeApiCall { requestGetLiveType() }
    }


    /**
     * Sends the token and curpage only. There is no page-size argument.
     */
    private suspend fun requestGetGoodsLit(curpage: String): ResponseResult<GoodsListBean> {
        val response =RetrofitClient(1).getService().getGoodsList(AppDataUtil.getToken(),curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    /**
     * Runs requestGetCagegoryList, whose result type is LiveCateggoryListBean.
     */
    suspend fun getLiveCategory(): ResponseResult<LiveCateggoryListBean> {
        return safeApiCall { requestGetCagegoryList() }
    }


    /**
     * Token-only request with the shared failure handling.
     */
    private suspend fun requestGetCagegoryList(): ResponseResult<LiveCateggoryListBean> {
        val response =RetrofitClient(1).getService().getLiveCategory(AppDataUtil.getToken())
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }


    /**
     * Runs requestGetGoodsLit with the given page.
     */
    suspend fun getGoodsLit(curpage: String): ResponseResult<GoodsListBean> {
        return safeApiCall { requestGetGoodsLit(curpage) }
    }


    /**
     * Receives (curpage, ip_id) but passes ip_id before curpage to getMyGoodsList. Keep this swap
     * if either signature changes.
     */
    private suspend fun requestGetMyGoodsLit(curpage: String, ip_id: String): ResponseResult<AddGoodsListBean> {
        val response =RetrofitClient(1).getService().getMyGoodsList(AppDataUtil.getToken(), ip_id,curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }


    /**
     * The public order is curpage then ip_id, which is the reverse of the service call's order.
     */
    suspend fun getGoodMysLit(curpage: String, ip_id: String): ResponseResult<AddGoodsListBean> {
        return safeApiCall { requestGetMyGoodsLit(curpage,ip_id)}
    }

    /**
     * Forwards curpage, pagesize and room_id after the token.
     */
    private suspend fun requestGetGiftsLit(curpage: String,pagesize: String,room_id: String): ResponseResult<GiftListBean> {
        val response =RetrofitClient(1).getService().getGiftsList(AppDataUtil.getToken(),curpage,pagesize, room_id)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }


    /**
     * Runs requestGetGiftsLit inside safeApiCall.
     */
    suspend fun getGiftsLit(curpage: String,pagesize: String,room_id: String): ResponseResult<GiftListBean> {
        return safeApiCall { requestGetGiftsLit(curpage,pagesize,room_id) }
    }
    /**
     * Token-only request. The success type is BalanceBean.
     */
    private suspend fun requestGetBalance(): ResponseResult<BalanceBean> {
        val response =RetrofitClient(1).getService().getBalance(AppDataUtil.getToken())
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    suspend fun getBalance(): ResponseResult<BalanceBean> {
        return safeApiCall { requestGetBalance() }
    }

    /**
     * Pages by curpage only.
     */
    private suspend fun requestGetIncomeHistory(curpage: String): ResponseResult<IncomHistoryListBean> {
        val response =RetrofitClient(1).getService().getIncomeHistoryList(AppDataUtil.getToken(),curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    suspend fun getIncomeHistory(curpage: String): ResponseResult<IncomHistoryListBean> {
        return safeApiCall { requestGetIncomeHistory(curpage) }
    }


    /**
     * Pages by curpage only. For per-room details, see requestGetLiveHistoryDetails.
     */
    private suspend fun requestGetLiveHistoryList(curpage: String): ResponseResult<LiveHistoryListBean> {
        val response =RetrofitClient(1).getService().getLiveHistory(AppDataUtil.getToken(),curpage)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    suspend fun getLiveHistoryList(curpage: String): ResponseResult<LiveHistoryListBean> {
        return safeApiCall { requestGetLiveHistoryList(curpage) }
    }

    /**
     * Fetches one room's history by room_id.
     */
    private suspend fun requestGetLiveHistoryDetails(room_id: String): ResponseResult<LiveHistoryDetailsBean> {
        val response =RetrofitClient(1).getService().getLiveDetails(AppDataUtil.getToken(),room_id)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    suspend fun getLiveHistoryDetails(room_id: String): ResponseResult<LiveHistoryDetailsBean> {
        return safeApiCall { requestGetLiveHistoryDetails(room_id) }
    }

    /**
     * Forwards ip_id, keyword and page in that order, the same order as the public wrapper.
     */
    private suspend fun requestGetAddGoodsList(ip_id: String,keyword: String,page: String): ResponseResult<AddGoodsListBean> {
        val response =RetrofitClient(1).getService().getAddGoodsList(AppDataUtil.getToken(),ip_id,keyword,page)
        if (response.error_code==0){
            return ResponseResult.Success(response.datas)
        } else{
            if (response.message=="token已失效，您已在其他客户端登录"){
                EventBus.getDefault().post(LoginOutEvent("loginout"))
            }else{
                EventBus.getDefault().post(LoginOutEvent(1009, response.message))
            }
            return  ResponseResult.Failure(response.message)
        }
    }

    suspend fun getAddGoodsList(ip_id: String,keyword: String,page: String): ResponseResult<AddGoodsListBean> {
        return safeApiCall { requestGetAddGoodsList(ip_id,keyword,page) }
    }
    /**
     * addGoods and delGoods take the same two ids and both return ResponseResult<Any>. Their
     * request functions are not members of this class.
     */
    suspend fun addGoods(ip_id: String,goods_commonid: String): ResponseResult<Any> {
        return safeApiCall { addGoodsRequest(ip_id,goods_commonid) }
    }
    suspend fun delGoods(ip_id: String,goods_commonid: String): ResponseResult<Any> {
        return safeApiCall { delGoodsRequest(ip_id,goods_commonid) }
    }
    /**
     * Thirteen String arguments are forwarded by position in declared order. Because every one is
     * a String, a swapped pair still compiles.
     */
    suspend fun createLiveRoom (title: String,content: String,cover: String,
                                room_class: String,goods_ids: String,live_booking_time: String,
                                live_goods_num: String,mobilePush: String,is_recorded: String,
                                is_notice: String,room_label: String,cityCode: String,
                                video_push_path: String): ResponseResult<CreateLiveRoomBean> {
        return safeApiCall { createLiveRoomRequest  (title,content,cover,room_class,goods_ids,live_booking_time,live_goods_num,mobilePush,is_recorded,is_notice,room_label,cityCode,video_push_path)}
    }
    /**
     * Closes by room_id. The success type is LiveCloseBean.
     */
    suspend fun closeLive  (room_id: String): ResponseResult<LiveCloseBean> {
        return safeApiCall { closeLiveRequest(room_id)}
    }
    /**
     * project_id is an Int here, while getRelayLiveList takes project_id as a String.
     */
    suspend fun getBuyVideo  (project_id:Int,keywords:String,page:String): ResponseResult<MyBuyRssListBean> {
        return safeApiCall { getBuyVideoRequest (project_id,keywords,page)}
    }
    /**
     * Same result type as getBuyVideo, with an extra room_class filter placed before keywords.
     */
    suspend fun getSellVideo  (project_id:Int,room_class: String,keywords:String,page:String): ResponseResult<MyBuyRssListBean> {
        return safeApiCall { getSellVideoRequest(project_id,room_class,keywords,page)}
    }
    /**
     * The success value is the generic CommonListBean holding LiveRoom items.
     */
    suspend fun getOrderListBean(
        curpage: String,
        ip_id: String,
        start_time:String,
        end_time:String
    ): ResponseResult<CommonListBean<LiveRoom>> {
        return safeApiCall { getOrderListBeanRequest(curpage,ip_id,start_time,end_time)}
    }
    suspend fun getFansCode  (ip_id: String): ResponseResult<FansCodeBean> {
        return safeApiCall { getFansCodeRequest(ip_id)}
    }
    /**
     * Pages by curpage only, with no room argument.
     */
    suspend fun getGiftListByRoom(curpage: String): ResponseResult <GiftListByRoomBean>{
       return safeApiCall { getGiftListByRoomRequest(curpage) }
    }
    /**
     * Five String fields are forwarded in declared order to getMoneyRequest.
     */
    suspend fun getMoney(
        pdc_amount: String,
        pdc_bank_name: String,
        pdc_bank_no: String,
        pdc_bank_user: String,
        pdc_payment_type: String
    ): ResponseResult<Any>{
        return safeApiCall{getMoneyRequest(pdc_amount,pdc_bank_name,pdc_bank_no,pdc_bank_user,pdc_payment_type)}
    }
    /**
     * Takes no arguments. The success type is WithdrawCardModel.
     */
    suspend fun getWithdrawCardList(): ResponseResult<WithdrawCardModel> {
        return safeApiCall { getWithdrawCardListRequest() }
    }
    /**
     * Six String fields are forwarded positionally, so the order bankname, isdefault, mobile,
     * number, realname, status must match getMoneyRequest's neighbour addWithdrawCardRequest.
     */
    suspend fun addWithdrawCard(
        bankname:String,
        isdefault:String,
        mobile:String,
        number:String,
        realname:String,
        status:String
    ): ResponseResult<Any> {
        return safeApiCall { addWithdrawCardRequest(bankname,isdefault,mobile,number,realname,status) }
    }
    suspend fun getWithdrawHistory(curpage: String): ResponseResult<WithdrawHistoryBean> {
        return safeApiCall { getWithdrawHistoryRequest(curpage) }
    }
    /**
     * Takes room_id, type and curpage in that order.
     */
    suspend fun getRoomOrderList(room_id: String,type:String,curpage: String): ResponseResult<RoomOrderListBean>{
        return safeApiCall { getRoomOrderListRequest(room_id,type,curpage) }
    }
    /**
     * All five filters are Strings, passed on unchanged.
     */
    suspend fun getRelayLiveList(project_id: String, room_class: String, keywords: String, is_buy: String, store_type: String)
    : ResponseResult<RelayLiveListBean>{
        return safeApiCall{ getRelayLiveListRequest(project_id, room_class, keywords, is_buy, store_type)}
    }
    /**
     * The success value is a PaySnBean.
     */
    suspend fun getBuyRelay(room_id: String): ResponseResult<PaySnBean> {
        return safeApiCall { getBuyRelayRequest(room_id) }
    }
    /**
     * The success value is a plain List of PaymentBean rather than a wrapper bean.
     */
    suspend fun getPaymentList(): ResponseResult<List<PaymentBean>> {
        return safeApiCall { getPaymentListRequest() }
    }
    /**
     * Takes a pay_sn and a password, both passed unchanged.
     */
    suspend fun relayOrderPd(pay_sn: String,password:String): ResponseResult<Any> {
        return safeApiCall { relayOrderPdRequest(pay_sn,password) }
    }
    suspend fun getLiveRoomYgInfo(): ResponseResult<LiveRoomInfoBean> {
        return safeApiCall { getLiveRoomYgInfoRequest() }
    }
    /**
     * cancelLiveBooking and openLiveBooking take the same roomId and return ResponseResult<Any>.
     */
    suspend fun cancelLiveBooking (roomId: String): ResponseResult<Any> {
        return safeApiCall { cancelLiveBookingRequest(roomId) }
    }
    suspend fun openLiveBooking(roomId: String): ResponseResult<Any> {
        return safeApiCall { openLiveBookingRequest(roomId) }
    }
    suspend fun sendCode(mobile: String): ResponseResult<Any> {
        return safeApiCall { sendCodeRequest(mobile) }
    }
    suspend fun getVideoInfo(video_record_id: String,orderStr:String): ResponseResult<VideoInfoBean> {
        return safeApiCall { getVideoInfoRequest(video_record_id,orderStr) }
    }
    /**
     * cancelLikeVideo and likeVideo take the same video_record_id.
     */
    suspend fun cancelLikeVideo(video_record_id: String): ResponseResult<Any> {
        return safeApiCall {  cancelLikeVideoRequest(video_record_id)}
    }
    suspend fun likeVideo(video_record_id: String): ResponseResult<Any> {
        return safeApiCall { likeVideoRequest(video_record_id) }
    }
    /**
     * followAnchor and cancelFollowAnchor take the same member_id.
     */
    suspend fun followAnchor (member_id: String): ResponseResult<Any> {
        return safeApiCall {  followAnchorRequest(member_id)}
    }
    suspend fun cancelFollowAnchor(member_id: String): ResponseResult<Any> {
        return safeApiCall { cancelFollowAnchorRequest(member_id) }
    }
    /**
     * Pages comments by curpage for one video_record_id.
     */
    suspend fun videoCommentList(video_record_id: String,curpage:String): ResponseResult<VideoCommentListBean> {
        return safeApiCall { videoCommentListRequest(video_record_id,curpage) }
    }
    /**
     * quote_comment_id is a non-null String, so callers must pass some value even when not
     * quoting.
     */
    suspend fun commentVideo(video_record_id:String,content:String,quote_comment_id:String): ResponseResult<Any> {
        return safeApiCall { commentVideoRequest(video_record_id,content,quote_comment_id) }
    }

    /**
     * getUserDoc, getWithdrawerDoc and getPrivacyDoc all return UserDocBean and take no arguments.
     */
    suspend fun getUserDoc(): ResponseResult<UserDocBean> {
        return safeApiCall { getUserDocRequest() }
    }
    suspend fun getWithdrawerDoc(): ResponseResult<UserDocBean> {
        return safeApiCall { getWithdrawerDocRequest()  }
    }
    suspend fun getPrivacyDoc(): ResponseResult<UserDocBean> {
        return safeApiCall { getPrivacyDocRequest() }
    }
    suspend fun getMemberInfo(): ResponseResult<MemberInfoBean> {
        return safeApiCall { getMemberInfoRequest() }
    }
    /**
     * Forwards curpage before type.
     */
    suspend fun getGoldCashDetail(curpage: String,type:String): ResponseResult<GoldCashDetailListBean> {
        return safeApiCall { getGoldCashDetailRequest(curpage,type) }
    }
    /**
     * Takes only pagesize, with no page number.
     */
    suspend fun getLiveTagList(pagesize: String): ResponseResult<LiveTagListBean> {
        return safeApiCall { getLiveTagListRequest(pagesize)}
    }
    /**
     * getLiveMemberGoods and getGoodsLive both page by curpage and share the result type
     * LiveMemberGoodsListBean.
     */
    suspend fun getLiveMemberGoods(curpage: String): ResponseResult<LiveMemberGoodsListBean> {
        return safeApiCall { getLiveMemberGoodsRequest(curpage)}
    }
    suspend fun getGoodsLive (curpage: String): ResponseResult<LiveMemberGoodsListBean> {
        return safeApiCall { getGoodsLiveRequest(curpage) }
    }
    /**
     * Deletes by video_record_id. The success value is untyped.
     */
    suspend fun delVideoInfo(video_record_id: String): ResponseResult<Any> {
        return safeApiCall { delVideoInfoRequest(video_record_id) }
    }
}
