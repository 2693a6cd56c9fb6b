/*
 * Holds the live-room screen's state as an Android ViewModel. Each public action builds a Retrofit
 * Api service, fires one request (or three zipped together) on the RxJava io scheduler, and
 * unwraps the reply through CommonBean. It then publishes the parsed beans into MutableLiveData
 * fields that the UI reads through the getters. A reply whose code is not 0 counts as a failure:
 * most handlers throw its msg so the error consumer logs and toasts it, while a few just return
 * and publish nothing. Gson trees are reshaped before bean parsing, as with goods specs and
 * array-valued room extras, and the custom message list, the audience PageInfo and the optional
 * OnVideoPushObserver are shared state touched across calls.
 */
package io.dcloud.uniplugin;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import com.mivevio.live.data.bean.AnchorBean;
import io.dcloud.uniplugin.bean.AudienceBean;
import io.dcloud.uniplugin.bean.CommonBean;
import io.dcloud.uniplugin.bean.CustomMsgBean;
import io.dcloud.uniplugin.bean.GiftBean;
import io.dcloud.uniplugin.bean.GoodsBean;
import com.mivevio.live.data.bean.GoodsVouchers;
import io.dcloud.uniplugin.bean.LiveRoomBean;
import io.dcloud.uniplugin.bean.MessageWrap;
import io.dcloud.uniplugin.bean.PageInfo;
import io.dcloud.uniplugin.bean.ReBroadCastBean;
import com.mivevio.live.data.bean.UserSigBean;
import io.dcloud.uniplugin.http.Api;
import io.dcloud.uniplugin.http.RetrofitClient;
import io.dcloud.uniplugin.http.RetrofitClient2;
import io.dcloud.uniplugin.util.AppDataUtil;
import io.dcloud.uniplugin.util.AppJsonUtil;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

/**
 * The IM signature requests go through RetrofitClient2 and every other endpoint uses
 * RetrofitClient. Each call builds its Api proxy fresh and sends the token from
 * AppDataUtil.getToken(), except the gift list request, which sends no arguments.
 */
public class ComponentViewModel extends ViewModel {
    /**
     * Log tag used by every log line in this class, for both debug payloads and error messages.
     */
    public static final String TAG = "ConstComponent";
    /**
     * Set to true after a successful follow and to false after a successful unfollow, but only
     * when the caller passed isFollowAnchor as true.
     */
    private MutableLiveData<Boolean> followAnchor = new MutableLiveData<>();
    /**
     * Holds the room's gifts_total_price as a string, filled by heat.
     */
    private MutableLiveData<String> mHeat = new MutableLiveData<>();
    /**
     * Backing list that addMsg appends to; the same instance is what gets posted to
     * mCustomMsgLiveData each time.
     */
    private List<CustomMsgBean> mCustomMsgList = new ArrayList<>();
    /**
     * Published by addMsg and exposed through getListCustomMsg; setListCustomMsg can swap the
     * instance.
     */
    private MutableLiveData<List<CustomMsgBean>> mCustomMsgLiveData = new MutableLiveData<>();
    /**
     * Filled by getMyMix from its parsed data payload.
     */
    private MutableLiveData<ReBroadCastBean> reBroadCast = new MutableLiveData<>();
    /**
     * Result flag of the zipped initialisation; true on success, and false only from
     * initLiveRoom2's error path.
     */
    private MutableLiveData<Boolean> initLiveRoom = new MutableLiveData<>();
    /**
     * The current viewer's gold balance as a string, filled by getLiveRoomCurrentAudience.
     */
    private MutableLiveData<String> mGold = new MutableLiveData<>();
    /**
     * Voucher list for a goods item; getGoodsVoucher posts an empty list rather than nothing when
     * the server has none.
     */
    private MutableLiveData<List<GoodsVouchers>> mVoucherList = new MutableLiveData<>();
    /**
     * Carries the server's msg text after a successful voucher exchange.
     */
    private MutableLiveData<String> mExchangeGoodsVoucher = new MutableLiveData<>();
    /**
     * Viewer profile from the audience endpoint; in initLiveRoomData its follow and like flags
     * come from the room reply instead.
     */
    private MutableLiveData<AudienceBean> mAudienceBean = new MutableLiveData<>();
    /**
     * Signature bean posted by both initialisation paths and by getLiveRoomUserSig.
     */
    private MutableLiveData<UserSigBean> mUserSigBean = new MutableLiveData<>();
    /**
     * Anchor profile parsed from live_member_info during initLiveRoom.
     */
    private MutableLiveData<AnchorBean> mAnchorBean = new MutableLiveData<>();
    /**
     * Room bean set by initLiveRoomData and by getLiveRoomInfo.
     */
    private MutableLiveData<LiveRoomBean> mLiveRoomBean = new MutableLiveData<>();
    /**
     * Gift catalogue parsed from gift_list.
     */
    private MutableLiveData<List<GiftBean>> mGiftList = new MutableLiveData<>();
    /**
     * Public like flag for the current room, true only when the room reply's member_info.is_like
     * equals 1.
     */
    public MutableLiveData<Boolean> isLikeBean = new MutableLiveData<>();
    /**
     * Room list posted by initLiveRoomData2.
     */
    private MutableLiveData<List<LiveRoomBean>> mLiveRoomList = new MutableLiveData<>();
    /**
     * Goods bean list built after the specs are reshaped in getLiveRoomGoods.
     */
    private MutableLiveData<List<GoodsBean>> mGoodsList = new MutableLiveData<>();
    /**
     * Paging state for the audience list, built with 10; its getSize() value is sent with each
     * audience request and onPageChange advances it.
     */
    private PageInfo mAudiencePageInfo = new PageInfo(10);
    /**
     * Audience page currently shown; each non-empty reply replaces the list rather than appending
     * to it.
     */
    private MutableLiveData<List<AudienceBean>> mAudienceList = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        // Only logs; this class holds none of the Disposables that subscribe returns.
        super.onCleared();
        Log.d(TAG, "AndroidViewModel onCleared");
    }

    //退出直播间
    public void leaveLiveRoom(String roomID) {
        // Tells the server the viewer left the given room. Success is only logged, and a non-zero
        // code is rethrown so its msg reaches the toast.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .leaveLiveRoom(
                        AppDataUtil.getToken(),
                        roomID
                );
        user.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   // responseBody.string() consumes the OkHttp body stream, so it
                                   // is read exactly once here and everything later works from
                                   // CommonBean.
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       // In RxJava 2 an exception thrown from the success consumer
                                       // is routed to the error consumer below, which logs and
                                       // toasts this server message.
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   // getData() holds the payload string of the envelope; here it
                                   // is only logged.
                                   Log.d(TAG, mCommonBean.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // String.valueOf keeps Log.e from being handed a null message when
                                // the throwable has none.
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                // The same message, possibly null, is shown to the user.
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Observed for the payload getMyMix parses.
     */
    public MutableLiveData<ReBroadCastBean> getReBroadCast() {
        return reBroadCast;
    }

    /**
     * Observers receive true after either zipped initialisation succeeds.
     */
    public MutableLiveData<Boolean> getInitLiveRoom() {
        return initLiveRoom;
    }

    //初始化直播间信息（3接口）
    public void initLiveRoom(String userId, String roomID) {
        // Zips three requests: audience info and room info from RetrofitClient, and the IM
        // signature from RetrofitClient2. zip waits for one reply from each source; if any request
        // errors or the combiner throws, the chain ends in the error consumer.
        Api mApiService2 = RetrofitClient2.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> st = mApiService2.getIMUserSig(AppDataUtil.getToken(), userId);
        // The argument order fixes the combiner's parameters: responseBody is the audience reply,
        // responseBody2 the signature, responseBody3 the room info.
        Flowable.zip(
                RetrofitClient.getInstance().getRetrofit().create(Api.class).getCurrentAudienceInfo(AppDataUtil.getToken()),
                st,
                RetrofitClient.getInstance().getRetrofit().create(Api.class).getRoomInfo(AppDataUtil.getToken(), roomID),
                new Function3<ResponseBody, ResponseBody, ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody, ResponseBody responseBody2, ResponseBody responseBody3) throws Exception {
                        // The envelopes are checked in order, and the first non-zero code throws a
                        // fixed message naming which of the three parts failed, which then becomes
                        // the toast.
                        CommonBean mCommonBean = new CommonBean(responseBody.string());
                        if (mCommonBean.getCode() != 0) {
                            throw new Exception("初始化直播间失败::观众信息获取失败");
                        }
                        CommonBean mCommonBean2 = new CommonBean(responseBody2.string());
                        if (mCommonBean2.getCode() != 0) {
                            throw new Exception("初始化直播间失败::签名信息获取失败");
                        }
                        CommonBean mCommonBean3 = new CommonBean(responseBody3.string());
                        if (mCommonBean3.getCode() != 0) {
                            throw new Exception("初始化直播间失败::直播间信息获取失败");
                        }
                        // initLiveRoomData runs inside the combiner, off the main thread and
                        // before observeOn, which is why it publishes with postValue.
                        initLiveRoomData(mCommonBean.getData(), mCommonBean2.getData(), mCommonBean3.getData());
                        // The returned true is the single value passed on to the main-thread
                        // consumer.
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean success) throws Exception {
                                   // On this path only success posts; a failure leaves
                                   // initLiveRoom unchanged.
                                   initLiveRoom.postValue(success);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Unlike initLiveRoom2, this error path posts no false, so
                                // observers of initLiveRoom hear nothing on failure.
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //初始化直播间信息（3接口）
    public void initLiveRoom2(String userId) {
        // Same three-way zip as initLiveRoom, but the third source is the live list queried with
        // "new", and the results are split by initLiveRoomData2.
        Flowable.zip(
                RetrofitClient.getInstance().getRetrofit().create(Api.class).getCurrentAudienceInfo(AppDataUtil.getToken()),
                RetrofitClient2.getInstance().getRetrofit().create(Api.class).getIMUserSig(AppDataUtil.getToken(), userId),
                RetrofitClient.getInstance().getRetrofit().create(Api.class).getLiveList(AppDataUtil.getToken(), "new"),
                new Function3<ResponseBody, ResponseBody, ResponseBody, Boolean>() {
                    @Override
                    public Boolean apply(ResponseBody responseBody, ResponseBody responseBody2, ResponseBody responseBody3) throws Exception {
                        // Same ordered code checks as initLiveRoom, with the third message naming
                        // the live list instead of the room info.
                        CommonBean mCommonBean = new CommonBean(responseBody.string());
                        if (mCommonBean.getCode() != 0) {
                            throw new Exception("初始化直播间失败::观众信息获取失败");
                        }
                        CommonBean mCommonBean2 = new CommonBean(responseBody2.string());
                        if (mCommonBean2.getCode() != 0) {
                            throw new Exception("初始化直播间失败::签名信息获取失败");
                        }
                        CommonBean mCommonBean3 = new CommonBean(responseBody3.string());
                        if (mCommonBean3.getCode() != 0) {
                            throw new Exception("初始化直播间失败::直播列表获取失败");
                        }
                        // Runs off the main thread inside the combiner, so it too uses postValue.
                        initLiveRoomData2(mCommonBean.getData(), mCommonBean2.getData(), mCommonBean3.getData());
                        return true;
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean success) throws Exception {
                                   // Posts true once all three replies parsed and were published.
                                   initLiveRoom.postValue(success);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                // Posting false lets observers tell a failed initialisation apart
                                // from one still running.
                                initLiveRoom.postValue(false);
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    // 数据操作
    private void initLiveRoomData(String member_info, String data, String live_room_info) {
        // The room payload must carry live_room_info, live_member_info and member_info objects; a
        // missing key returns null and the next call throws, which fails the whole zip.
        JsonObject liveRoomInfoAsJsonObject = JsonParser.parseString(live_room_info).getAsJsonObject();
        // liveRoomInfoObj is the same object that the get chains below reach again, so removing
        // keys through either one changes the tree serialised later.
        JsonObject liveRoomInfoObj = liveRoomInfoAsJsonObject.get("live_room_info").getAsJsonObject();
        // Only array-valued wxrp_info and bigwheel_info are removed. An object value stays in
        // place and is passed to the LiveRoomBean parse, while an array value never reaches it.
        if (liveRoomInfoObj.has("wxrp_info") && liveRoomInfoObj.get("wxrp_info").isJsonArray()) {
            liveRoomInfoAsJsonObject.get("live_room_info").getAsJsonObject().remove("wxrp_info");
        }
        if (liveRoomInfoObj.has("bigwheel_info") && liveRoomInfoObj.get("bigwheel_info").isJsonArray()) {
            liveRoomInfoAsJsonObject.get("live_room_info").getAsJsonObject().remove("bigwheel_info");
        }
        // The trimmed live_room_info object is serialised back to a string because AppJsonUtil
        // parses from text.
        LiveRoomBean liveRoomBean = AppJsonUtil.parseStringToBean(liveRoomInfoAsJsonObject.get("live_room_info").toString(), LiveRoomBean.class);
        // Posted before the time math below, so a failure there still leaves this room bean
        // published.
        getLiveRoomBean().postValue(liveRoomBean);

        // The video push hook is optional; with no observer set, no timing is computed.
        if (mOnVideoPushObserver != null) {
            // create_time is parsed as a base-10 int. A non-numeric value throws
            // NumberFormatException out of the combiner, which fails the initialisation after the
            // room bean has already been posted.
            Integer start_time = Integer.parseInt(liveRoomBean.getCreate_time());
            // Integer division turns milliseconds into whole seconds, for example 12345678 ms
            // becomes 12345, and the cast narrows the result to int.
            Integer current_tiem = (int) (System.currentTimeMillis() / 1000);
            VideoPushDateData videoPushDateData = new VideoPushDateData(start_time, current_tiem);
            // The callback is invoked from the combiner, off the main thread, so an implementation
            // that touches views must hop threads itself.
            mOnVideoPushObserver.onGetVideoPushDate(videoPushDateData);
        }

        // Anchor data comes from the room reply's live_member_info, not from the audience reply.
        AnchorBean anchorBean = AppJsonUtil.parseStringToBean(liveRoomInfoAsJsonObject.get("live_member_info").toString(), AnchorBean.class);
        getAnchorBean().postValue(anchorBean);

        // The room reply's member_info holds this viewer's room-specific flags.
        JsonObject member_infoObj = liveRoomInfoAsJsonObject.get("member_info").getAsJsonObject();
        JsonObject infoObj = JsonParser.parseString(member_info).getAsJsonObject();

        // The profile itself is parsed from the audience endpoint's member_info.
        AudienceBean mAudienceBean = AppJsonUtil.parseStringToBean(infoObj.get("member_info").getAsJsonObject().toString(), AudienceBean.class);
        // is_follow and is_like are overwritten with the room values, as strings, before the bean
        // is posted.
        mAudienceBean.setIs_follow(member_infoObj.get("is_follow").getAsString());
        mAudienceBean.setIs_like(member_infoObj.get("is_like").getAsString());
        getAudienceBean().postValue(mAudienceBean);

        // The signature payload is parsed directly from the envelope's data string.
        UserSigBean mUserSigBean = AppJsonUtil.parseStringToBean(data, UserSigBean.class);
        getUserSigBean().postValue(mUserSigBean);
    }

    // 数据操作
    private void initLiveRoomData2(String member_object, String data, String live_room_info) {

        //AudienceBean
        JsonObject infoObj = JsonParser.parseString(member_object).getAsJsonObject();
        // Unlike initLiveRoomData, no room reply is available, so the profile is posted without
        // the follow and like overlay.
        AudienceBean mAudienceBean = AppJsonUtil.parseStringToBean(infoObj.get("member_info").getAsJsonObject().toString(), AudienceBean.class);
        getAudienceBean().postValue(mAudienceBean);

        //UserSigBean
        UserSigBean mUserSigBean = AppJsonUtil.parseStringToBean(data, UserSigBean.class);
        // Parsed and posted the same way as in initLiveRoomData.
        getUserSigBean().postValue(mUserSigBean);

        //LiveRoomBeanList
        JsonObject liveListObj = JsonParser.parseString(live_room_info).getAsJsonObject();
        // The room array sits under the list key of the live list payload.
        List<LiveRoomBean> liveRoomBeanList = AppJsonUtil.parseStringToList(liveListObj.get("list").toString(), LiveRoomBean.class);
        // Replaces whatever room list was published before.
        getLiveRoomListBean().postValue(liveRoomBeanList);
    }

    public void getMyMix(String user_id) {
        // Fetches data for the given user and parses it into ReBroadCastBean.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getMyMix(
                        AppDataUtil.getToken(),
                        user_id
                );
        // No observeOn, so the success consumer runs off the main thread and the value is
        // published with postValue.
        user.subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                CommonBean mCommonBean = new CommonBean(responseBody.string());
                                if (mCommonBean.getCode() != 0) {
                                    throw new Exception(mCommonBean.getMsg());
                                }
                                Log.d(TAG, mCommonBean.getData());
                                ReBroadCastBean mReBroadCastBean = AppJsonUtil.parseStringToBean(mCommonBean.getData(), ReBroadCastBean.class);
                                // postValue hands the bean to the main thread; if several arrive
                                // before it runs, observers see only the last one.
                                reBroadCast.postValue(mReBroadCastBean);
                            }

                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Observed for the balance string written by getLiveRoomCurrentAudience.
     */
    public MutableLiveData<String> getGold() {
        return mGold;
    }


    public void getLiveRoomCurrentAudience() {
        // Re-reads the current audience info only to refresh the gold balance.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getCurrentAudienceInfo(
                        AppDataUtil.getToken()
                );
        // observeOn(mainThread) is what makes the setValue below legal.
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                           @Override
                           public void accept(ResponseBody responseBody) throws Exception {
                               CommonBean mCommonBean = new CommonBean(responseBody.string());
                               if (mCommonBean.getCode() != 0) {
                                   throw new Exception(mCommonBean.getMsg());
                               }
                               Log.d(TAG, mCommonBean.getData());
                               JsonObject _json = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                               // Reads member_info.gold as a string, so a numeric 120 arrives as
                               // "120"; a missing member_info or gold key throws and ends in the
                               // error consumer.
                               mGold.setValue(_json.get("member_info").getAsJsonObject().get("gold").getAsString());
                           }

                       },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        }
                );
    }

    public void getLiveRoomUserSig(String userId) {
        // Requests a fresh IM signature through RetrofitClient2.
        Api mApiService = RetrofitClient2.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getIMUserSig(
                        AppDataUtil.getToken(),
                        userId
                );
        user.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        CommonBean mCommonBean = new CommonBean(responseBody.string());
                        if (mCommonBean.getCode() != 0) {
                            // A non-zero code returns silently here, with no toast and nothing
                            // posted.
                            return;
                        }
                        Log.d(TAG, mCommonBean.getData());
                        // The data is parsed to a tree and serialised back before the bean parse,
                        // so malformed JSON fails here and reaches the error consumer.
                        JsonObject _json = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                        mUserSigBean.postValue(AppJsonUtil.parseStringToBean(_json.toString(), UserSigBean.class));
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                        ToastUtil.toastShortMessage(throwable.getMessage());
                    }
                });

    }

    // 获取直播间信息
    public void getLiveRoomInfo(String roomId) {
        // Reloads the room bean and the like flag without touching the anchor, audience or
        // signature values.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getRoomInfo(
                        AppDataUtil.getToken(),
                        roomId
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       // A non-zero code is dropped silently and the existing
                                       // values stay.
                                       return;
                                   }
                                   JsonObject liveRoomObj = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                                   JsonObject liveRoomInfoObj = liveRoomObj.get("live_room_info").getAsJsonObject();
                                   // The same array-only removal as in initLiveRoomData, applied
                                   // before parsing the room bean.
                                   if (liveRoomInfoObj.has("wxrp_info") && liveRoomInfoObj.get("wxrp_info").isJsonArray()) {
                                       liveRoomObj.get("live_room_info").getAsJsonObject().remove("wxrp_info");
                                   }
                                   if (liveRoomInfoObj.has("bigwheel_info") && liveRoomInfoObj.get("bigwheel_info").isJsonArray()) {
                                       liveRoomObj.get("live_room_info").getAsJsonObject().remove("bigwheel_info");
                                   }
                                   LiveRoomBean mLiveRoomBean = AppJsonUtil.parseStringToBean(liveRoomObj.get("live_room_info").toString(), LiveRoomBean.class);
                                   // The local variable mLiveRoomBean shadows the field, so the
                                   // outer instance is named explicitly to reach the LiveData.
                                   ComponentViewModel.this.mLiveRoomBean.setValue(mLiveRoomBean);

                                   JsonObject _json = liveRoomObj.get("member_info").getAsJsonObject();
                                   // is_like is read as an int, so 1 or "1" gives true and 0 gives
                                   // false; a non-numeric value throws and lands in the error
                                   // consumer.
                                   isLikeBean.setValue(1 == _json.get("is_like").getAsInt());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //热度
    public void heat(String roomID) {
        // Fetches the room's total gift value and publishes it as the heat text.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getRoomGiftTotalPrice(
                        AppDataUtil.getToken(),
                        roomID
                );
        // Without observeOn the success consumer runs off the main thread, so postValue is used.
        user.subscribeOn(Schedulers.io())
                .subscribe(
                        new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                CommonBean mCommonBean = new CommonBean(responseBody.string());
                                if (mCommonBean.getCode() != 0) {
                                    throw new Exception(mCommonBean.getMsg());
                                }
                                // gifts_total_price is posted as a string, for example a numeric
                                // 350 becomes "350"; a missing key throws and ends in the error
                                // consumer.
                                mHeat.postValue(JsonParser.parseString(mCommonBean.getData()).getAsJsonObject().get("gifts_total_price").getAsString());
                                Log.d(TAG, mCommonBean.getData());
                            }
                        },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    public void liveRoomEnterRoom(String roomID) {
        // Registers entry into the room; success is only logged.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .enterRoom(
                        AppDataUtil.getToken(),
                        roomID
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    public void praise(String roomID) {
        // Sends a like for the room. Success is only logged and isLikeBean is not changed here, so
        // callers refresh it through getLiveRoomInfo.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .likeRoom(
                        AppDataUtil.getToken(),
                        roomID
                );
        user.subscribeOn(Schedulers.io())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //LiveRoomVoucherList
    public MutableLiveData<List<GoodsVouchers>> getmVoucherList() {
        // Observed for the list produced by getGoodsVoucher.
        return mVoucherList;
    }

    public void getGoodsVoucher(String mVoucherCode, String mGoodsId) {
        // Queries vouchers for a voucher code and goods id pair.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getGoodsVoucher(
                        AppDataUtil.getToken(),
                        mVoucherCode,
                        mGoodsId
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   JsonObject _json = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                                   // Both tests must pass for a parse: vouchers must be an array
                                   // and must have at least one entry. If the key is absent, get
                                   // returns null and this line throws into the error consumer.
                                   if (_json.get("vouchers").isJsonArray() &&  _json.getAsJsonArray("vouchers").size() > 0)  {
                                       Gson gson = new Gson();
                                       // The anonymous TypeToken subclass carries the generic
                                       // type, so Gson builds a List of GoodsVouchers rather than
                                       // of raw maps.
                                       List<GoodsVouchers> user = gson.fromJson(_json.getAsJsonArray("vouchers").toString(), new TypeToken<List<GoodsVouchers>>() {
                                       }.getType());
                                       mVoucherList.postValue(user);
                                   } else {
                                       // Posting an empty list makes an empty result visible to
                                       // observers as well.
                                       mVoucherList.postValue(new ArrayList<GoodsVouchers>());
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Observed for the message text produced by getExchangeGoodsVoucher.
     */
    public MutableLiveData<String> getmExchangeGoodsVoucher() {
        return mExchangeGoodsVoucher;
    }

    public void getExchangeGoodsVoucher(String mVoucherCode) {
        // Exchanges the voucher identified by the code.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getExchangeGoodsVoucher(
                        AppDataUtil.getToken(),
                        mVoucherCode
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   // The server's msg text is posted, not the data payload, which
                                   // is only logged.
                                   mExchangeGoodsVoucher.postValue(mCommonBean.getMsg());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());

                            }
                        });
    }

    //关注主播
    public void followAnchor(boolean isFollowAnchor, String anchorId) {
        // The isFollowAnchor argument decides only whether the LiveData is updated; the follow
        // request is sent either way.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .followAnchor(
                        AppDataUtil.getToken(),
                        anchorId
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   // With isFollowAnchor false the follow succeeds on the server
                                   // but followAnchor is not posted.
                                   if (isFollowAnchor)
                                       followAnchor.postValue(true);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });

    }

    //取消关注
    public void unFollowAnchor(boolean isFollowAnchor, String anchorId) {
        // Mirror of followAnchor against the cancel endpoint; it posts false under the same flag
        // condition.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .cancelFollowAnchor(
                        AppDataUtil.getToken(),
                        anchorId
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   // As in followAnchor, the flag gates only the LiveData update,
                                   // not the request.
                                   if (isFollowAnchor)
                                       followAnchor.postValue(false);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //送礼
    public void sendGift(GiftBean giftBean, String roomID) {
        // Only the gift id and count are taken from the bean, and the count is turned into text by
        // string concatenation, so 3 becomes "3".
        String giftId = giftBean.getId();
        String giftNum = giftBean.getGift_num() + "";
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        // The two literal "1" arguments are sent unchanged on every gift.
        Flowable<ResponseBody> user = mApiService
                .sendGift(
                        AppDataUtil.getToken(),
                        giftId,
                        "1",
                        giftNum,
                        roomID,
                        "1"
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       throw new Exception(mCommonBean.getMsg());
                                   }
                                   // After a successful send, a GIFT message is broadcast on the
                                   // default EventBus so other components can react; with
                                   // observeOn it is posted from the main thread.
                                   EventBus.getDefault().post(MessageWrap.getInstance("GIFT"));
                                   Log.d(TAG, mCommonBean.getData());
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Appends the message to the shared list and republishes that same list instance, so observers
     * receive the mutated list rather than a copy.
     */
    public void addMsg(CustomMsgBean mCustomMsgBean) {
        // setCustomMsgList can install null; in that case the message is dropped and nothing is
        // posted.
        if (mCustomMsgList != null) {
            mCustomMsgList.add(mCustomMsgBean);
            // postValue allows addMsg to be called from any thread.
            getListCustomMsg().postValue(mCustomMsgList);
        }
    }


    /**
     * Observed for IM signatures from both initialisation paths and getLiveRoomUserSig.
     */
    public MutableLiveData<UserSigBean> getUserSigBean() {
        return mUserSigBean;
    }

    /**
     * Observed for room data from initLiveRoomData and getLiveRoomInfo.
     */
    public MutableLiveData<LiveRoomBean> getLiveRoomBean() {
        return mLiveRoomBean;
    }

    /**
     * Observed for the anchor profile set during initLiveRoom.
     */
    public MutableLiveData<AnchorBean> getAnchorBean() {
        return mAnchorBean;
    }

    /**
     * Observed for the catalogue loaded by getLiveRoomGift.
     */
    public MutableLiveData<List<GiftBean>> getGiftList() {
        return mGiftList;
    }

    public void getLiveRoomGift() {
        // Loads the gift catalogue with no token or room argument.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getGiftList(
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       // A non-zero code returns silently, leaving the previous
                                       // catalogue in place.
                                       return;
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   JsonObject _json = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                                   List<GiftBean> giftBeanList = AppJsonUtil.parseStringToList(_json.get("gift_list").toString(), GiftBean.class);
                                   // setValue is legal because observeOn moved this consumer to
                                   // the main thread.
                                   mGiftList.setValue(giftBeanList);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //直播列表
    public MutableLiveData<List<LiveRoomBean>> getLiveRoomListBean() {
        // Observed for the room list posted by initLiveRoomData2.
        return mLiveRoomList;
    }

    public void getLiveRoomList() {
        // Requests the live list with the same "new" query that initLiveRoom2 uses.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getLiveList(
                        AppDataUtil.getToken(),
                        "new"
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       return;
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    //获取直播间商品
    public MutableLiveData<List<GoodsBean>> getGoodsList() {
        return mGoodsList;
    }

    public void getLiveRoomGoods(String roomID) {
        // Loads the room's goods and reshapes each item's spec data into arrays before parsing
        // GoodsBean.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getLiveGoods(
                        AppDataUtil.getToken(),
                        roomID
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       return;
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   JsonObject _json = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject();
                                   // live_goods_list must be a JSON array; any other shape throws
                                   // and ends in the error consumer.
                                   JsonArray goodsList = _json.get("live_goods_list").getAsJsonArray();
                                   for (int i = 0; i < goodsList.size(); i++) {
                                       // item is a reference into _json, so the properties added
                                       // below are part of the array serialised later.
                                       JsonObject item = goodsList.get(i).getAsJsonObject();
                                       // spec_name and spec_value maps are turned into a spec
                                       // array, replacing any existing spec key.
                                       item.add("spec", getSpec(item, item.get("spec_name")));//规格
                                       // The spec_list_mobile map becomes a key/value array under
                                       // combination.
                                       item.add("combination", getCombination(item.get("spec_list_mobile")));
                                   }
                                   // This logs the original response string, not the reshaped
                                   // tree.
                                   Log.d(TAG, mCommonBean.getData());
                                   // The reshaped array is serialised again so GoodsBean parses
                                   // the added spec and combination fields.
                                   List<GoodsBean> goodsBeanList = AppJsonUtil.parseStringToList(_json.get("live_goods_list").toString(), GoodsBean.class);
                                   mGoodsList.setValue(goodsBeanList);
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    /**
     * Turns an object map into an array of key/value pairs: {"a":"b"} becomes
     * [{"key":"a","value":"b"}]. A JSON null input returns null, which JsonObject.add stores as a
     * JSON null.
     */
    private JsonArray getCombination(JsonElement jsonElement) {
        if (jsonElement.isJsonNull()) return null;
        JsonArray combinations = new JsonArray();
        for (Map.Entry<String, JsonElement> combinationObj : jsonElement.getAsJsonObject().entrySet()) {
            JsonObject item = new JsonObject();
            item.addProperty("key", combinationObj.getKey());
            // Each value must be a JSON primitive; an object or array value throws
            // ClassCastException, which fails the whole goods load.
            item.addProperty("value", ((JsonPrimitive) combinationObj.getValue()).getAsString());
            combinations.add(item);
        }
        return combinations;
    }

    /**
     * Builds spec groups from spec_name plus spec_value. For spec_name {"7":"Color"} and
     * spec_value {"7":{"21":"Red"}} the result is
     * [{"id":"7","title":"Color","list":[{"id":"21","name":"Red"}]}].
     */
    private JsonArray getSpec(JsonObject obj, JsonElement jsonElement) {
        if (jsonElement.isJsonNull()) return null;
        JsonArray specification = new JsonArray();
        for (Map.Entry<String, JsonElement> jsonElementEntry : jsonElement.getAsJsonObject().entrySet()) {
            JsonObject spec = new JsonObject();
            spec.addProperty("id", jsonElementEntry.getKey());
            // Logs each spec title before it is used.
            Log.d(TAG, ((JsonPrimitive) jsonElementEntry.getValue()).getAsString());
            spec.addProperty("title", ((JsonPrimitive) jsonElementEntry.getValue()).getAsString());
            // Each spec id must also appear in obj's spec_value object; a missing id gives null
            // and the chained call throws.
            spec.add("list", getSpecItem(obj.get("spec_value").getAsJsonObject().get(jsonElementEntry.getKey()).getAsJsonObject()));
            specification.add(spec);
        }
        return specification;
    }

    /**
     * Converts one spec's value map into an array of id/name objects, keeping the map's entry
     * order.
     */
    private JsonArray getSpecItem(JsonObject jsonObject) {
        if (jsonObject.isJsonNull()) return null;
        JsonArray list = new JsonArray();
        for (Map.Entry<String, JsonElement> jsonElementEntry : jsonObject.entrySet()) {
            JsonObject spec = new JsonObject();
            spec.addProperty("id", jsonElementEntry.getKey());
            // As in getCombination, only primitive values are accepted here.
            spec.addProperty("name", ((JsonPrimitive) jsonElementEntry.getValue()).getAsString());
            list.add(spec);
        }
        return list;
    }

    /**
     * Observed for the page of audience members loaded by getLiveRoomAudienceList.
     */
    public MutableLiveData<List<AudienceBean>> getAudienceList() {
        return mAudienceList;
    }

    public void getLiveRoomAudienceList(String roomID) {
        // Loads one page of the room's audience, sending the PageInfo size with the request.
        Api mApiService = RetrofitClient.getInstance().getRetrofit().create(Api.class);
        Flowable<ResponseBody> user = mApiService
                .getLiveRoomUserList(
                        AppDataUtil.getToken(),
                        roomID,
                        mAudiencePageInfo.getSize()
                );
        user.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                               @Override
                               public void accept(ResponseBody responseBody) throws Exception {
                                   CommonBean mCommonBean = new CommonBean(responseBody.string());
                                   if (mCommonBean.getCode() != 0) {
                                       // A non-zero code returns before onPageChange, so the
                                       // paging state is unchanged.
                                       return;
                                   }
                                   Log.d(TAG, mCommonBean.getData());
                                   // Called before the list is parsed, so the page counter
                                   // advances for any successful reply, an empty one included. On
                                   // a first-page call it also clears the list that mAudienceList
                                   // currently holds, in place.
                                   onPageChange(mCommonBean, mAudiencePageInfo, mAudienceList.getValue());
                                   List<AudienceBean> audienceBeanList = AppJsonUtil.parseStringToList(JsonParser.parseString(mCommonBean.getData()).getAsJsonObject().get("list").toString(), AudienceBean.class);
                                   // An empty or null page returns without setValue, so observers
                                   // are not notified even if the held list was just cleared.
                                   if (audienceBeanList == null || audienceBeanList.size() == 0) {
                                       return;
                                   } else {
                                       // The LiveData is replaced with this page alone; earlier
                                       // pages are not merged in.
                                       mAudienceList.setValue(audienceBeanList);
                                   }
                               }
                           },
                        new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                Log.e(TAG, String.valueOf(throwable.getMessage()));
                                ToastUtil.toastShortMessage(throwable.getMessage());
                            }
                        });
    }

    // 通用处理方法
    private void onPageChange(CommonBean mCommonBean, PageInfo mPageInfo, List list) {
        // Takes a raw List so any LiveData list can be passed. The first-page branch clears that
        // list and reads the total page count from the reply.
        if (mPageInfo.isFirstPage()) {
            // The list is null when the LiveData has never been set, and then nothing is cleared.
            if (list != null) {
                list.clear(); //清空列表
            }
            //当第一次加载的时候获取页面信息
            JsonElement paged = JsonParser.parseString(mCommonBean.getData()).getAsJsonObject().get("paged");
            JsonElement pageTotal = paged.getAsJsonObject().get("page_total");
            // Only a primitive page_total is applied, so a page_total of 3 gives setMaxPage(3),
            // while a JSON null leaves the stored maximum as it was.
            if (!pageTotal.isJsonNull() && pageTotal.isJsonPrimitive()) {
                mPageInfo.setMaxPage(pageTotal.getAsInt());
            }
        }
        // Runs on every call, whichever branch was taken.
        mPageInfo.nextPage();
    }

    /**
     * Observed for the heat text posted by heat.
     */
    public MutableLiveData<String> getHeat() {
        return mHeat;
    }

    /**
     * Replacing the instance detaches observers of the old one; heat posts go only to the new
     * LiveData.
     */
    public void setHeat(MutableLiveData<String> heat) {
        this.mHeat = heat;

    }

    /**
     * Observed for the follow state posted by followAnchor and unFollowAnchor.
     */
    public MutableLiveData<Boolean> getFollowAnchor() {
        return followAnchor;
    }

    /**
     * Swapping the instance means later follow updates reach only observers of the new LiveData.
     */
    public void setFollowAnchor(MutableLiveData<Boolean> followAnchor) {
        this.followAnchor = followAnchor;
    }

    /**
     * Observed for the list that addMsg republishes.
     */
    public MutableLiveData<List<CustomMsgBean>> getListCustomMsg() {
        return mCustomMsgLiveData;
    }

    /**
     * addMsg posts through this getter, so a replaced instance receives later messages while the
     * old one stops updating.
     */
    public void setListCustomMsg(MutableLiveData<List<CustomMsgBean>> customMsgLiveData) {
        this.mCustomMsgLiveData = customMsgLiveData;
    }

    /**
     * Returns the live backing list itself, so changes made by the caller are seen by addMsg.
     */
    public List<CustomMsgBean> getCustomMsgList() {
        return mCustomMsgList;
    }

    /**
     * The list given here becomes the one addMsg appends to; passing null makes addMsg drop
     * messages.
     */
    public void setCustomMsgList(List<CustomMsgBean> customMsgList) {
        this.mCustomMsgList = customMsgList;
    }

    /**
     * Observed for the viewer profile set by either initialisation path.
     */
    public MutableLiveData<AudienceBean> getAudienceBean() {
        return mAudienceBean;
    }

    /**
     * Public hook read once per initLiveRoomData call; it is called off the main thread, and when
     * null the timing step is skipped.
     */
    public OnVideoPushObserver mOnVideoPushObserver;

    /**
     * Single callback that receives the room's start time and the current time together.
     */
    public interface OnVideoPushObserver {
        /**
         * Receives one VideoPushDateData per successful room-data parse while an observer is set.
         */
        public void onGetVideoPushDate(VideoPushDateData videoPushDate);
    }

    /**
     * Plain holder whose constructor is package-private, so only code in this package creates it.
     * current_time is whole seconds since the epoch, and start_time is create_time parsed as an
     * int.
     */
    public static class VideoPushDateData {
        /**
         * Parsed from the room bean's create_time.
         */
        public Integer start_time;
        /**
         * Taken from System.currentTimeMillis() divided by 1000.
         */
        public Integer current_time;

        VideoPushDateData(Integer start_time, Integer current_time) {
            this.start_time = start_time;
            this.current_time = current_time;
        }
    }

}
