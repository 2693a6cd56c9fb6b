/*
 * Declares the Retrofit endpoints the live-streaming client uses to reach its backend. They cover
 * rooms and stream mixing, members and fans, goods and vouchers, gifts, videos, uploads, payments
 * and withdrawals. Retrofit builds the implementation at runtime. Each suspend method picks its
 * server action through the act and op pairs fixed in its relative URL, then adds its arguments as
 * form fields, query parameters or multipart parts. Most methods send a session string as "key"
 * first. Most results arrive as MyResponse wrapping a bean, while a few return the raw
 * ResponseBody, which the caller must read and close itself.
 */
package com.mivevio.live.data.api

import com.google.gson.JsonElement
import com.mivevio.live.data.bean.AddGoodsListBean
import com.mivevio.live.data.bean.AudienceListBean
import com.mivevio.live.data.bean.BalanceBean
import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.FansCodeBean
import com.mivevio.live.data.bean.GiftListBean
import com.mivevio.live.data.bean.GiftListByRoomBean
import com.mivevio.live.data.bean.GoldCashDetailListBean
import com.mivevio.live.data.bean.GoodsListBean
import com.mivevio.live.data.bean.IncomHistoryListBean
import com.mivevio.live.data.bean.LiveCateggoryListBean
import com.mivevio.live.data.bean.LiveCloseBean
import com.mivevio.live.data.bean.LiveGoodsListBean
import com.mivevio.live.data.bean.LiveHistoryDetailsBean
import com.mivevio.live.data.bean.LiveHistoryListBean
import com.mivevio.live.data.bean.LiveMemberGoodsListBean
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveRoomMemberBean
import com.mivevio.live.data.bean.LiveRoomRankListBean
import com.mivevio.live.data.bean.LiveTagListBean
import com.mivevio.live.data.bean.LiveTotalPriceBean
import com.mivevio.live.data.bean.LiveTypeListBean
import com.mivevio.live.data.bean.MemberInfoBean
import com.mivevio.live.data.bean.MyBuyRssListBean
import com.mivevio.live.data.bean.MyVideoListBean
import com.mivevio.live.data.bean.PaySnBean
import com.mivevio.live.data.bean.PaymentBean
import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.RelayLiveListBean
import com.mivevio.live.data.bean.RoomMixBean
import com.mivevio.live.data.bean.RoomOrderListBean
import com.mivevio.live.data.bean.RoomRankTopBean
import com.mivevio.live.data.bean.StoreListBean
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.UpLoadLiveImageBean
import com.mivevio.live.data.bean.UserBean
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.VideoCommentListBean
import com.mivevio.live.data.bean.VideoInfoBean
import com.mivevio.live.data.bean.VisitsBean
import com.mivevio.live.data.bean.WithdrawCardModel
import com.mivevio.live.data.bean.WithdrawHistoryBean
import com.mivevio.live.data.bean.base.MyResponse
import com.mivevio.live.data.bean.base.UserDocBean

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * 可以把所有的 api 放到一个 kt 文件里
 */
interface ApiService {
    /**
     * 直播间详情
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live&op=getLiveRoomInfo")
    suspend fun getliveRoomInfo(
        @Field("key") id: String,
        @Field("room_id") roomId: String,
    ): MyResponse<JsonElement>

    /**
     * 获取首页分类
     */
    @GET("live/index.php?act=api-live&op=getAllClass")
    suspend fun getLiveCategory(@Query("key") id: String): MyResponse<LiveCateggoryListBean>

    /**
     * 直播回播
     */
    @GET("live/index.php?act=api-member_live&op=getLiveRoomRecordList")
    suspend fun getLiveHistory(@Query("key") id: String, @Query("curpage") page: String): MyResponse<LiveHistoryListBean>

    /**
     * 我的直播回播 详细信息
     */
    @GET("live/index.php?act=api-member_live&op=getLiveRecordInfo")
    suspend fun getLiveDetails(
        @Query("key") id: String,
        @Query("room_id") roomId: String
    ): MyResponse<LiveHistoryDetailsBean>

    /**
     * 测试数据库 各个环境的请求数据bug
     */
    @POST("live/index.php?act=api-api_test&op=setDebug")
    suspend fun isDebug(): MyResponse<Any>

    /**
     * 获取用户信息
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_index&op=index")
    suspend fun getUserInfo(@Field("key") id: String): MyResponse<UserInfoBean>

    /**
     * 修改个人中心
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=changeMemberInfo")
    suspend fun changeMemberInfo(
        @Field("key") id: String,
        @Field("nick_name") nickName: String?,
        @Field("member_avatar") memberAvatar: String?,
        @Field("member_sex") memberSex: String?,
        @Field("sign_text") signText: String?
    ): MyResponse<Any>

    /**
     * 获取支付宝 微信 支付列表
     */
    @GET("live/index.php?act=api-member_payment&op=getAliAndWxPaymentList")
    suspend fun getPaymentList(
        @Query("key") id: String
    ): MyResponse<List<PaymentBean>>

    /**
     * 获取粉丝信息
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_index&op=fans_qrcode")
    suspend fun getFansCode(
        @Field("key") id: String,
        @Field("ip_id") ipId: String,
    ): MyResponse<FansCodeBean>

    /**
     * 获取商品列表
     */
    @FormUrlEncoded
    @POST("mobile/index.php?act=store&op=getGoodsListForLive")
    suspend fun getGoodsList(
        @Field("key") id: String,
        @Field("curpage") page: String
    ): MyResponse<GoodsListBean>

    /**
     * Fetches the privacy document with a plain GET. The key goes into the query string after the
     * act and op already written in the path. The reply is parsed into UserDocBean, the same type
     * that getUserDoc and getWithdrawerDoc return, so callers can handle all three documents with
     * one bean. As with every suspend method here that returns a body type, a non-2xx reply makes
     * Retrofit throw HttpException and a transport failure throws IOException. Callers must catch
     * these rather than test the result for null.
     */
    @GET("mobile/index.php?act=document&op=privacy_doc")
    suspend fun getPrivacyDoc(@Query("key") id: String) : MyResponse<UserDocBean>

    /**
     * Pages through the withdrawal log. Both arguments become query parameters, so page is sent as
     * curpage exactly as given, as a String, and the method neither checks nor converts it. A
     * request for page "2" therefore goes to lbo_cash_log_list with key and curpage=2 appended.
     * The reply is parsed into WithdrawHistoryBean. The withdrawal request itself goes through
     * getMoney, which posts to lbo_cash_apply under the same member_live action.
     */
    @GET("live/index.php?act=api-member_live&op=lbo_cash_log_list")
    suspend fun getWithdrawHistoryDatas(
        @Query("key") id: String,
        @Query("curpage") page: String
    ): MyResponse<WithdrawHistoryBean>

    /**
     * Unlike the other paths, this one starts with a slash. Retrofit therefore resolves it against
     * the host of the base URL and drops any path the base URL carries, whereas relative paths
     * such as mobile/index.php keep that path. The document id is fixed in the path, so this
     * method always asks for that one document, and only the key varies. If the base URL ever
     * gains a path segment, this call will resolve differently from its neighbours. The reply uses
     * UserDocBean, like the privacy and user documents.
     */
    @GET("/mobile/index.php?act=document&op=index&did=13")
    suspend fun getWithdrawerDoc(
        @Query("key") id: String,
    ): MyResponse<UserDocBean>

    /**
     * Loads a page of the caller's projects through a form POST. Whatever the parameter names
     * suggest, the second argument is sent as the state field and the third as curpage. For
     * example, getPtoject(key, "1", "3") asks for projects with state 1 on page 3, and the server
     * decides which state values exist. Arguments are matched by position, so swapping the two
     * strings silently swaps the filter and the page.
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=MyProject")
    suspend fun getPtoject(
        @Field("key") id: String,
        @Field("state") nickName: String,
        @Field("curpage") nickNamePage: String
    ): MyResponse<ProjectBean>

    /**
     * Posts the same six form fields as createRoomMix to the createRoomMixJustRecord op: two room
     * ids, a project id and the video type of each stream. Its reply is typed MyResponse<Any>, so
     * the payload is not mapped onto a bean. By contrast, createRoomMix returns RoomMixBean, and
     * closeRoomMix sends a MixStreamSessionId taken from its parameter named project_id. Arguments
     * are positional, so swapping the two room ids here or in createRoomMix swaps which room is
     * sent as room_id_main.
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=createRoomMixJustRecord")
    suspend fun createRoomMixJuserRecord(
        @Field("key") id: String,
        @Field("room_id_main") room_id_main: String,
        @Field("room_id_two") room_id_two: String,
        @Field("project_id") project_id: String,
        @Field("main_video_type") main_video_type: String,
        @Field("other_video_type") other_video_type: String
    ): MyResponse<Any>

    //createRoomMix
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=createRoomMix")
    suspend fun createRoomMix(
        @Field("key") id: String,
        @Field("room_id_main") room_id_main: String,
        @Field("room_id_two") room_id_two: String,
        @Field("project_id") project_id: String,
        @Field("main_video_type") main_video_type: String,
        @Field("other_video_type") other_video_type: String
    ): MyResponse<RoomMixBean>

    //closeRoomMix
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=closeRoomMix")
    suspend fun closeRoomMix(
        @Field("key") id: String,
        @Field("MixStreamSessionId") project_id: String
    ): MyResponse<RoomMixBean>

    //createLive
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=createLiveRoom")
    suspend fun createLive(
        @Field("key") id: String,
        @Field("title") title: String,
        @Field("content") content: String,
        @Field("cover") cover: String,
        @Field("room_class") roomClass: String,
        @Field("goods_ids") goodsIds: String,
        @Field("live_booking_time") liveBookingTime: String,
        @Field("live_goods_num") liveGoodsNum: String,
        @Field("mobilePush") mobilePush: String,
        @Field("is_recorded") isRecorded: String,
        @Field("is_notice") isNotice: String,
        @Field("room_label") roomLabel: String,
        @Field("cityCode") cityCode: String,
        @Field("video_push_path") video_push_path: String
    ): MyResponse<Any>

    /**
     * Whatever the parameter names suggest, the second argument is sent as "room_id" and the third
     * as "type". The page number goes as "curpage", as in the other paged requests.
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_order&op=room_order_list")
    suspend fun getRoomOrderList(
        @Field("key") id: String,
        @Field("room_id") page: String,
        @Field("type") pageSize: String,
        @Field("curpage") curpage: String
    ): MyResponse<RoomOrderListBean>

    //updateHeartBeat
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=updateHeartBeat")
    suspend fun updateHeartBeat(
        @Field("key") id: String,
        @Field("time") time: String
    ): MyResponse<String>

    /**
     * 商家中心登陆
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-seller_center&op=index")
    suspend fun loginShop(
        @Field("key") id: String,
        @Field("version") version : String
    ): ResponseBody


    /**
     * 商品优惠券
     */
    @GET("live/index.php?act=api-goods&op=goods_voucher")
    suspend fun getGoodsVoucher(
        @Query("key") id: String,
        @Query("store_id") storeId: String,
        @Query("goods_id") goodsId: String
    ): ResponseBody


    /**
     * 优惠券兑换
     */
    @FormUrlEncoded
    @POST("mobile/index.php?act=pointvoucher&op=voucherexchange_save")
    suspend fun getExchangeGoodsVoucher(
        @Field("key") id: String,
        @Field("vid") vid: String
    ): ResponseBody


    /**
     * 登陆 获取用户IM信息
     */
    @GET("index.php?act=index&op=getIMUserSig")
    suspend fun loginIM(
        @Query("key") id: String,
        @Query("member_id") memberId: String,
        @Query("version") version : String
    ): ResponseBody

    /**
     * 直播商品列表
     */
    @GET("mobile/index.php?act=store&op=getGoodsListForLive")
    suspend fun getLiveMemberGoods(
        @Query("key") id: String,
        @Query("curpage") curpage: String
    ): MyResponse<LiveMemberGoodsListBean>


    /**
     * 获取开发默认门店联系人和号码
     */
    @GET("live/index.php?act=api-member_live&op=getLiveRoomYgInfo")
    suspend fun getLiveRoomYgInfo(
        @Query("key") id: String
    ): MyResponse<LiveRoomInfoBean>

    /**
     * 获取会员信息
     */
    @GET("live/index.php?act=api-member_live&op=getMemberInfo")
    suspend fun getMemberInfo(
        @Query("key") id: String
    ): MyResponse<MemberInfoBean>


    /**
     * Lists orders in a date range, one page at a time. Every argument becomes a query parameter.
     * The third argument, named goodsId, is sent as ip_id, and start_time and end_time are passed
     * through unchanged, so their format is whatever the server expects. The declared return type
     * is CommonListBean<LiveRoom>, and Retrofit hands that full parameterized type to the
     * converter, so the LiveRoom type argument is not erased. getRoomMemberList uses the same
     * wrapper with LiveRoomMemberBean, while room-level orders come from getRoomOrderList instead.
     */
    @GET("live/index.php?act=api-live_member_order&op=index")
    suspend fun getOrderList(
        @Query("key") id: String,
        @Query("curpage") curpage: String,
        @Query("ip_id") goodsId: String,
        @Query("start_time") startTime: String,
        @Query("end_time") endTime: String
    ): MyResponse<CommonListBean<LiveRoom>>


    /**
     * 回播购买
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live_relay&op=buyRelay")
    suspend fun getBuyRelay(
        @Field("key") id: String,
        @Field("room_id") roomId: String
    ): MyResponse<PaySnBean>

    /**
     * 我的客资
     */
    @GET("live/index.php?act=api-member_live_relay&op=getBuyRelayList")
    suspend fun getBuyRelayList(
        @Query("key") id: String,
        @Query("project_id") projectId: Int,
        @Query("keywords") keywords: String,
        @Query("curpage") curpage: String
    ): MyResponse<MyBuyRssListBean>

    /**
     * 我的客资
     */
    @GET("live/index.php?act=api-member_live_relay&op=getSellRelayList")
    suspend fun getSellRelayList(
        @Query("key") id: String,
        @Query("project_id") projectId: Int,
        @Query("room_class") roomClass: String,
        @Query("keywords") keywords: String,
        @Query("curpage") curpage: String
    ): MyResponse<MyBuyRssListBean>


    /**
     * 获取回播列表
     */
    @GET("live/index.php?act=api-member_live_relay&op=getRelayLiveList")
    suspend fun getRelayLiveList(
        @Query("key") id: String,
        @Query("project_id") projectId: String,
        @Query("room_class") roomClass: String,
        @Query("keywords") keywords: String,
        @Query("is_buy") curpage: String,
        @Query("store_type") storeType: String
    ): MyResponse<RelayLiveListBean>


    /**
     * 其他方式购买客资支付
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_payment&op=relay_order_pd")
    suspend fun relayOrderPd(
        @Field("key") id: String,
        @Field("pay_sn") paySn: String,
        @Field("password") password: String,
    ): MyResponse<Any>


    /**
     * 直播间常用商品
     */
    @GET("live/index.php?act=api-live&op=getLiveGoods")
    suspend fun getLiveGoods(
        @Query("key") id: String,
        @Query("room_id") roomId: String,
    ): MyResponse<LiveGoodsListBean>


    /**
     * 直播间访问数据
     */
    @GET("live/index.php?act=api-member_live&op=getVisits")
    suspend fun getVisits(
        @Query("key") id: String,
        @Query("room_id") roomId: String,
    ): MyResponse<VisitsBean>


    /**
     * 单挑直播视频信息
     */
    @GET("live/index.php?act=api-video&op=getVideoInfo")
    suspend fun getVideoInfo(
        @Query("key") id: String,
        @Query("video_record_id") video_record_id: String,
        @Query("orderStr") orderStr : String
    ): MyResponse<VideoInfoBean>

    /**
     * 视频评论
     */
    @GET("live/index.php?act=api-video&op=videoCommentList")
    suspend fun videoCommentList(
        @Query("key") id: String,
        @Query("video_record_id") video_record_id: String,
        @Query("curpage") curpage: String,
    ): MyResponse<VideoCommentListBean>

    /**
     * 提现申请
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=lbo_cash_apply")
    suspend fun getMoney(
        @Field("key") id: String,
        @Field("pdc_amount") pdc_amount: String,
        @Field("pdc_bank_name") pdc_bank_name: String,
        @Field("pdc_bank_no") pdc_bank_no: String,
        @Field("pdc_bank_user") pdc_bank_user: String,
        @Field("pdc_payment_type") pdc_payment_type : String
    ): MyResponse<Any>

    /**
     * 删除单挑视频
     */
    @GET("live/index.php?act=api-video&op=delVideoInfo")
    suspend fun delVideoInfo(
        @Query("key") id: String,
        @Query("video_record_id") video_record_id: String
    ): MyResponse<Any>


    /**
     *  评论视频
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-video&op=commentVideo")
    suspend fun commentVideo(
        @Field("key") id: String,
        @Field("video_record_id") video_record_id: String,
        @Field("content") content: String,
        @Field("quote_comment_id") quote_comment_id: String
    ): MyResponse<Any>

    /**
     *  关注主播
     */
    @GET("live/index.php?act=api-live&op=followAnchor")
    suspend fun followAnchor(
        @Query("key") id: String,
        @Query("member_id") member_id: String
    ): MyResponse<Any>

    /**
     *  服务端取消关注主播
     */
    @GET("live/index.php?act=api-live&op=cancelFollowAnchor")
    suspend fun cancelFollowAnchor(
        @Query("key") id: String,
        @Query("member_id") member_id: String
    ): MyResponse<Any>

    /**
     * 点赞某个视频
     */
    @GET("live/index.php?act=api-video&op=likeVideo")
    suspend fun likeVideo(
        @Query("key") id: String,
        @Query("video_record_id") video_record_id: String
    ): MyResponse<Any>

    /**
     *  取消点赞
     */
    @GET("live/index.php?act=api-video&op=cancelLikeVideo")
    suspend fun cancelLikeVideo(
        @Query("key") id: String,
        @Query("video_record_id") video_record_id: String
    ): MyResponse<Any>

    /**
     *  直播中打开意向单播放状态
     */
    @GET("live/index.php?act=api-member_live&op=settingExplanationGoods")
    suspend fun setExplanationGoods(
        @Query("key") id: String,
        @Query("goods_id") goods_id: String,
        @Query("room_id") room_id: String
    ): MyResponse<Any>

    /**
     *  直播中取消意向单播放状态
     */
    @GET("live/index.php?act=api-member_live&op=cancelExplanationGoods")
    suspend fun cancelExplanationGoods(
        @Query("key") id: String,
        @Query("goods_id") goods_id: String,
        @Query("room_id") room_id: String
    ): MyResponse<Any>

    /**
     * 按直播间获取收到的礼物列表
     */
    @GET("live/index.php?act=api-member_live&op=receive_gift_list_by_room")
    suspend fun getGiftListByRoom(
        @Query("key") id: String,
        @Query("curpage") curpage: String,
    ): MyResponse<GiftListByRoomBean>


    /**
     * 收到的礼物列表
     */
    @GET("live/index.php?act=api-member_live&op=receiveGiftList")
    suspend fun getGiftsList(
        @Query("key") id: String,
        @Query("curpage") curpage: String,
        @Query("pagesize") pagesize: String,
        @Query("room_id") room_id: String,
    ): MyResponse<GiftListBean>

    /**
     *  上传视频到直播回播列表
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-video&op=createVideoRecord")
    suspend fun createVideoRecord(
        @Field("key") id: String,
        @Field("cover") cover: String,
        @Field("file_name") file_name: String,
        @Field("title") title: String,
    ): MyResponse<Any>


    /**
     * Reads the room tag list with a page size but no curpage. The request states only how many
     * items to return and leaves the page choice to the server. pagesize is a String, so a value
     * like "20" goes into the query unchanged. The result is LiveTagListBean. createLive sends
     * room_label and room_class as separate form fields, and room classes come from the separate
     * getLiveType endpoint.
     */
    @GET("live/index.php?act=api-member_live&op=live_room_tag_list")
    suspend fun getLiveTagList(
        @Query("key") id: String,
        @Query("pagesize") pagesize : String,
    ): MyResponse<LiveTagListBean>


    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=getLiveRoomClass")
    suspend fun getLiveType(
        @Field("key") id: String
    ): MyResponse<LiveTypeListBean>

    /**
     * Asks the server to send a verification code to the given mobile number. Both values go as
     * form fields, key first. The reply is MyResponse<Any>, so no payload is mapped to a bean and
     * only the wrapper's own fields matter to the caller. login takes a separate code argument,
     * sent as its code field, and sends no key.
     */
    @FormUrlEncoded
    @POST("mobile/index.php?act=login&op=sendCode")
    suspend fun sendCode(
        @Field("key") id: String,
        @Field("mobile") mobile: String
    ): MyResponse<Any>

    /**
     * Logs in through the loginThreeWay op. It is one of the few methods here whose parameters
     * include no key. Seven form fields go in the body: username, password, device_id, code,
     * loginType, login_role and vercode. login_role is an Int, which Retrofit writes as its
     * decimal text, so role 2 is sent as login_role=2. The versionCode argument is sent under the
     * name vercode. The reply is parsed into UserBean.
     */
    @FormUrlEncoded
    @POST("mobile/index.php?act=login&op=loginThreeWay")
    suspend fun login(
        @Field("username") userName: String,
        @Field("password") passWord: String,
        @Field("device_id") device_id: String,
        @Field("code") code: String,
        @Field("loginType") loginType: String,
        @Field("login_role") login_role: Int,
        @Field("vercode") versionCode: String,
    ): MyResponse<UserBean>

    @FormUrlEncoded
    @POST("mobile/index.php?act=member_index&op=getMemberBalance")
    suspend fun getBalance(
        @Field("key") id: String
    ): MyResponse<BalanceBean>

    /**
     * Sends the same GET as getLiveMemberGoods: the same path, the same key and curpage query
     * parameters and the same LiveMemberGoodsListBean result. For equal arguments the two methods
     * build identical requests. getGoodsList reaches the same getGoodsListForLive op with the same
     * two values, but as a form POST, and parses the reply into GoodsListBean instead. Retrofit
     * treats each declaration as its own request, so a change to this endpoint's parameters has to
     * be made in all three.
     */
    @GET("mobile/index.php?act=store&op=getGoodsListForLive")
    suspend fun getGoodsLive(
        @Query("key") id: String,
        @Query("curpage") curpage: String
    ): MyResponse<LiveMemberGoodsListBean>


    /**
     * 主播的门店
     */
    @GET("live/index.php?act=api-member_live&op=myLinkStore")
    suspend fun myRelatedStore(
        @Query("key") id: String,
        @Query("state") version: String,
        @Query("pagesize") pageSize: String,
        @Query("curpage") curPage: String,
    ): MyResponse<StoreListBean>

    /**
     * 申请关联门店
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=applyLinkStore")
    suspend fun relatedStore(
        @Field("key") id: String,
        @Field("store_id") storeId: String,
        @Field("name") name: String,
        @Field("phone") phone: String,
        @Field("apply_desc") applyDesc: String,
    ): MyResponse<StoreListBean>

    /**
     * 获取可申请列表
     */
    @GET("live/index.php?act=api-member_live&op=CanLinkStore")
    suspend fun getStoreList(
        @Query("key") id: String,
        @Query("curpage") curPage: String,
        @Query("pagesize") pageSize: String,
        @Query("room_id") roomId: String,
    ): MyResponse<StoreListBean>


    /**
     * 删除商品
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_goods&op=del")
    suspend fun delGoods(
        @Field("key") id: String,
        @Field("ip_id") ip_id: String,
        @Field("goods_commonid") goods_commonid: String,
    ): MyResponse<Any>

    /**
     * 添加商品
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_goods&op=add")
    suspend fun addGoods(
        @Field("key") id: String,
        @Field("ip_id") ip_id: String,
        @Field("goods_commonid") goods_commonid: String,
    ): MyResponse<Any>

    /**
     * 取消预约
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=cancel_live_booking")
    suspend fun cancelLiveBooking(
        @Field("key") id: String,
        @Field("room_id") room_id: String,
    ): MyResponse<Any>


    /**
     * 开启直播前直播开始
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=startLiveRoom")
    suspend fun startLive(
        @Field("key") id: String,
        @Field("room_id") room_id: String,
        @Field("is_hengping") is_hengping: Int,
    ): MyResponse<Any>

    /**
     * 关闭直播时关闭直播
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=closeLiveRoom")
    suspend fun closeLive(
        @Field("key") id: String,
        @Field("room_id") room_id: String,
    ): MyResponse<LiveCloseBean>

    /**
     * 开启预约
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-member_live&op=open_live_booking")
    suspend fun openLiveBooking(
        @Field("key") id: String,
        @Field("room_id") room_id: String,
    ): MyResponse<Any>

    /**
     * 直播间观众列表
     */
    @GET("live/index.php?act=api-live&op=getLiveRoomUserList")
    suspend fun getLiveUser(
        @Query("key") id: String,
        @Query("room_id") room_id: String,
        @Query("group_id") group_id: String,
        @Query("curpage") curpage: String,
    ): MyResponse<AudienceListBean>

    /**
     * 直播礼物信息
     */
    @GET("live/index.php?act=api-live&op=getRoomGiftTotalPrice")
    suspend fun getRoomGiftTotalPrice(
        @Query("key") id: String,
        @Query("room_id") room_id: String,
    ): MyResponse<LiveTotalPriceBean>

    /**
     * 直播间用户列表
     */
    @GET("live/index.php?act=api-live&op=live_room_member_list")
    suspend fun getRoomMemberList(
        @Query("key") id: String,
        @Query("room_id") room_id: String,
    ): MyResponse<CommonListBean<LiveRoomMemberBean>>

    /**
     * 主播信息
     */
    @GET("mobile/index.php?act=member_index")
    suspend fun getAnchorInfo(@Query("key") id: String): ResponseBody


    /**
     * 上传文件
     */
    @Multipart
    @POST("mobile/index.php?act=upload&op=uploadFile")
    suspend fun commonUpLoadFile(
        @QueryMap options: Map<String, String>,
        @Part file: MultipartBody.Part,
    ): MyResponse<UpLoadImageBean>

    /**
     * 上传视频
     */
    @Multipart
    @POST("mobile/index.php?act=upload&op=uploadVideo")
    suspend fun upLoadVideo2(
        @QueryMap options: Map<String, String>,
        @Part file: MultipartBody.Part,
    ): MyResponse<UpLoadImageBean>

    /**
     * 上传视频封面
     */
    @Multipart
    @POST("mobile/index.php?act=upload&op=uploadVideoFace")
    suspend fun upLoadVideoFace2(
        @QueryMap options: Map<String, String>,
        @Part file: MultipartBody.Part,
    ): MyResponse<UpLoadImageBean>

    /**
     * 上传图片
     */
    @Multipart
    @POST("mobile/index.php?act=upload&op=uploadMemberAvatar")
    suspend fun upLoadImage(
        @QueryMap options: Map<String, String>,
        @Part files: MultipartBody.Part,
    ): MyResponse<UpLoadImageBean>


    /**
     * 上传直播间图片 图片
     */
    @Multipart
    @POST("live/index.php?act=api-member_live&op=liveUploadImage")
    suspend fun upLoadLiveImage(
        @QueryMap options: Map<String, String>,
        @Part files: MultipartBody.Part,
    ): MyResponse<UpLoadLiveImageBean>

    /**
     * 常用商品库
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_goods&op=index")
    suspend fun getMyGoodsList(
        @Field("key") id: String,
        @Field("ip_id") ip_id: String,
        @Field("curpage") curpage: String,
    ): MyResponse<AddGoodsListBean>

    /**
     * 商品库
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live_member_goods&op=search_goods_common_list")
    suspend fun getAddGoodsList(
        @Field("key") id: String,
        @Field("ip_id") ip_id: String,
        @Field("keyword") keyword: String,
        @Field("curpage") curpage: String,
    ): MyResponse<AddGoodsListBean>

    /**
     * 获取自己的视频信息
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-video&op=getMyVideoList")
    suspend fun getUserVedio(
        @Field("key") id: String,
        @Field("pagesize") pageSize: String,
        @Field("curpage") curPage: String,
        @Field("orderStr") orderStr: String,
    ): MyResponse<MyVideoListBean>

    /**
     * 获取用户的协议信息
     */
    @GET("mobile/index.php?act=document&op=user_doc")
    suspend fun getUserDoc(
        @Query("key") id: String,
    ): MyResponse<UserDocBean>

    /**
     * 收益记录
     */
    @GET("mobile/index.php?act=distribution&op=commission_log_list")
    suspend fun getIncomeHistoryList(
        @Query("key") id: String,
        @Query("curpage") curPage: String,
    ): MyResponse<IncomHistoryListBean>

    /**
     * 添加提现银行卡
     */
    @FormUrlEncoded
    @POST("mobile/index.php?act=member_index&op=add_member_bank")
    suspend fun addWithdrawCard(
        @Field("key") id: String,
        @Field("bankname") name: String,
        @Field("isdefault") default: String,
        @Field("mobile") mobile: String,
        @Field("number") number: String,
        @Field("realname") realname: String,
        @Field("status") status: String,
    ): MyResponse<Any>


    /**
     * 提现银行卡列表
     */
    @GET("mobile/index.php?act=member_index&op=member_bank_list")
    suspend fun getWithdrawCardList(
        @Query("key") id: String,
    ): MyResponse<WithdrawCardModel>

    /**
     * 金牌现金用账列表
     */
    @GET("live/index.php?act=api-member_index&op=goldCashDetail")
    suspend fun getGoldCashDetail(@Query("key") id: String, @Query("curpage") curpage: String, @Query("type") type: String): MyResponse<GoldCashDetailListBean>


    /**
     * 直播统计数据
     */
    @GET("live/index.php?act=api-live&op=live_room_rank_list")
    suspend fun getRoomRankList(@Query("key") key: String, @Query("room_id") roomId: String): MyResponse<LiveRoomRankListBean>


    /**
     * 直播统计数据 前3名
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-live&op=live_room_rank_top_3")
    suspend fun liveRoomRankTop(@Field("key") key: String, @Field("room_id") roomId: String): MyResponse<RoomRankTopBean>


}
