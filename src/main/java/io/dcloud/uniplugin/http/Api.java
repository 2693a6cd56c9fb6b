/*
 * Declares the HTTP endpoints of the live-streaming, member, gift, voucher and video backend as a
 * Retrofit interface. Each method maps to one relative path whose fixed query part names the
 * server action, with the method's arguments appended as query pairs for GET or as form fields for
 * POST. Every call returns a Flowable of the raw ResponseBody, so subscribers parse the response
 * themselves. When the OkHttp client uses CommonInterceptor, each of these requests also gets the
 * shared parameters and an api_sign added before it is sent.
 */
package io.dcloud.uniplugin.http;

import io.reactivex.Flowable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Paths are relative and resolve against the base URL of the Retrofit instance that creates this
 * interface.
 */
public interface Api {

    /**
     * The fixed act pair in the path and the key argument merge into one query string, e.g.
     * act=member_index&key=abc.
     */
    @GET("mobile/index.php?act=member_index")
    Flowable<ResponseBody> getCurrentAudienceInfo(@Query("key") String key);

    /**
     * This path has no live/ or mobile/ prefix, so it resolves directly under the base URL.
     */
    @GET("index.php?act=index&op=getIMUserSig")
    Flowable<ResponseBody> getIMUserSig(@Query("key") String key,@Query("member_id") String member_id);

    @GET("live/index.php?act=api-live&op=leaveLiveRoom")
    Flowable<ResponseBody> leaveLiveRoom(@Query("key") String key,@Query("room_id") String room_id);

    @GET("live/index.php?act=api-live&op=likeRoom")
    Flowable<ResponseBody> likeRoom(@Query("key") String key,@Query("room_id") String room_id);

    @GET("live/index.php?act=api-live&op=getAnchorInfo")
    Flowable<ResponseBody> getAnchorInfo(@Query("key") String key,@Query("member_id") String member_id);

    /**
     * The only method here that takes no key, so the server receives just the fixed query plus
     * whatever an interceptor appends.
     */
    @GET("live/index.php?act=api-live&op=getGiftList")
    Flowable<ResponseBody> getGiftList();

    @GET("live/index.php?act=api-live&op=getLiveRoomInfo")
    Flowable<ResponseBody> getRoomInfo(@Query("key") String key, @Query("room_id") String room_id);

    @GET("live/index.php?act=api-live&op=enterLiveRoom")
    Flowable<ResponseBody> enterRoom(@Query("key") String key, @Query("room_id") String room_id);

    /**
     * FormUrlEncoded with Field sends both values in a form body, which CommonInterceptor treats
     * as a FormBody and extends with common fields and api_sign.
     */
    @FormUrlEncoded
    @POST("index.php?act=live&op=getMyMix")
    Flowable<ResponseBody> getMyMix(@Field("key") String key, @Field("im_member_name")String im_member_name);

    /**
     * All six values travel as query text, so numeric ones such as gift_num are passed already
     * formatted, e.g. "3".
     */
    @GET("live/index.php?act=api-live&op=send_gift")
    Flowable<ResponseBody> sendGift(@Query("key") String key, @Query("gift_id") String gift_id, @Query("gift_type") String gift_type, @Query("gift_num") String gift_num,@Query("room_id") String room_id,@Query("pay_type") String pay_type);

    /**
     * curpage is text while hasmore is a boolean that Retrofit writes as true or false.
     */
    @GET("live/index.php?act=api-live&op=live_room_rank_list")
    Flowable<ResponseBody> getGiftLeaderboard(@Query("key") String key,@Query("room_id") String room_id,@Query("curpage") String curpage,@Query("hasmore") boolean hasmore);

    @GET("live/index.php?act=api-live&op=live_room_rank_top_3")
    Flowable<ResponseBody> getLiveRoomRankTop(@Query("key") String key,@Query("room_id") String room_id);

    @GET("live/index.php?act=api-live&op=getRoomGiftTotalPrice")
    Flowable<ResponseBody> getRoomGiftTotalPrice(@Query("key") String key,@Query("room_id") String room_id);

    @GET("live/index.php?act=api-live&op=getLiveList")
    Flowable<ResponseBody> getLiveList(@Query("key") String key ,@Query("orderStr") String orderStr);

    /**
     * pagesize is an int converted to decimal text, e.g. 20 becomes pagesize=20.
     */
    @GET("live/index.php?act=api-live&op=live_room_member_list")
    Flowable<ResponseBody> getLiveRoomUserList(@Query("key") String key , @Query("room_id") String room_id , @Query("pagesize") int pagesize);

    @GET("live/index.php?act=api-live&op=getLiveGoods")
    Flowable<ResponseBody> getLiveGoods(@Query("key") String key , @Query("room_id") String room_id);

    @GET("live/index.php?act=api-goods&op=goods_voucher")
    Flowable<ResponseBody> getGoodsVoucher(@Query("key") String key,@Query("store_id") String store_id,@Query("goods_id")String goods_id);

    /**
     * Takes no arguments; the whole query, including the escaped equipment_type value, is fixed in
     * the path.
     */
    @GET("mobile/index.php?act=app_start_pages&op=getInfo&equipment_type=\u9ed8\u8ba4")
    Flowable<ResponseBody> getAdData();

    @GET("mobile/index.php?act=app_guide_pages&op=getInfo&equipment_type=iphone5s")
    Flowable<ResponseBody> getGuideData();

    /**
     * Despite its get prefix, this sends a form POST carrying the voucher id as vid.
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-pointvoucher&op=voucherexchange_save")
    Flowable<ResponseBody> getExchangeGoodsVoucher(@Field("key") String key,@Field("vid") String vid);

    @GET("live/index.php?act=api-live&op=followAnchor")
    Flowable<ResponseBody> followAnchor(@Query("key") String key,@Query("member_id") String member_id);

    @GET("live/index.php?act=api-live&op=cancelFollowAnchor")
    Flowable<ResponseBody> cancelFollowAnchor(@Query("key") String key,@Query("member_id") String member_id);

    /**
     * Paging is by curpage and pagesize strings, both sent as query values.
     */
    @GET("live/index.php?act=api-video&op=getVideoList")
    Flowable<ResponseBody> getVideoList(@Query("key") String key, @Query("member_id") String member_id, @Query("curpage") String curpage, @Query("pagesize") String pagesize);

    @GET("live/index.php?act=api-video&op=getVideoInfo")
    Flowable<ResponseBody> getVideoInfo(@Query("key") String key,@Query("video_record_id") String video_record_id);

    @GET("live/index.php?act=api-video&op=likeVideo")
    Flowable<ResponseBody> likeVideo(@Query("key") String key, @Query("video_record_id") String video_record_id);

    @GET("live/index.php?act=api-video&op=cancelLikeVideo")
    Flowable<ResponseBody> cancelLikeVideo(@Query("key") String key,  @Query("video_record_id") String video_record_id);

    @GET("live/index.php?act=api-video&op=videoCommentList")
    Flowable<ResponseBody> getVideoComment(@Query("key") String key, @Query("video_record_id") String video_record_id, @Query("curpage") String curpage);

    /**
     * Retrofit omits a Field whose value is null, so a null quote_comment_id is simply not sent.
     */
    @FormUrlEncoded
    @POST("live/index.php?act=api-video&op=commentVideo")
    Flowable<ResponseBody> commentMiniVideo(@Field("key") String key, @Field("content") String content,@Field("quote_comment_id") String quote_comment_id,@Field("video_record_id") String video_record_id);
}
