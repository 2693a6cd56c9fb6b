/*
 * Loads and sends the data for a screen that sets up or starts a live room. Every method except
 * loginIm starts a coroutine through launchUI and runs one RemoteDataSource call on the IO
 * dispatcher. On success it puts the result into one of the MutableLiveData fields that the screen
 * observes. A Fail result matches an empty branch, so observers get nothing and keep the previous
 * value. getUserInfo is the only chained path: it stores the user info, then loginIm fetches a
 * signature and starts the IM login, and TUIKit starts on that login's success.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.mivevio.anchor.ApplicationKt
import com.mivevio.live.data.bean.CreateLiveRoomBean
import com.mivevio.live.data.bean.LiveCateggoryListBean
import com.mivevio.live.data.bean.LiveRoomInfoBean
import com.mivevio.live.data.bean.LiveTagListBean
import com.mivevio.live.data.bean.LiveTypeListBean
import com.mivevio.live.data.bean.UpLoadLiveImageBean
import com.mivevio.live.data.bean.UserSigBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.util.IMLoginUtil
import com.mivevio.live.vm.base.BaseViewModel
import com.tencent.imsdk.v2.V2TIMCallback
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StartLiveViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    var liveTypeListBean = MutableLiveData<LiveTypeListBean>()
    var fileBean = MutableLiveData<UpLoadLiveImageBean>()
    var createLiveRoomBean = MutableLiveData<CreateLiveRoomBean>()
    var liveCategoryListBean = MutableLiveData<LiveCateggoryListBean>()
    var liveTagListBean = MutableLiveData<LiveTagListBean>()
    var liveRoomBean = MutableLiveData<LiveRoomInfoBean>()
    /**
     * These two flags are only ever set to true and nothing resets them, so an observer that
     * attaches later still receives the last true value.
     */
    var isCancelLive = MutableLiveData<Boolean>()
    var isOpenLive = MutableLiveData<Boolean>()
    fun upLoadImage(file: File) = launchUI {
        when (val result = withContext(Dispatchers.IO) { remoteDataSource.upLoadLiveImage(file) }) {
            is ResponseResult.Success -> {
                // Setting value instead of calling postValue requires that this line runs on the
                // main thread after withContext returns.
                fileBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    fun getUserInfo() = launchUI {
        when (val result = withContext(Dispatchers.IO) { remoteDataSource.getUserInfo() }) {
            is ResponseResult.Success -> {
                AppDataUtil.setUserInfo(result.data)
                // The token comes from AppDataUtil rather than from this response. It is read
                // after setUserInfo, and member_id is taken from the response's member_info.
                loginIm(AppDataUtil.token, result.data.member_info.member_id)
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    /**
     * There is no withContext here, so requestLoginIm runs on the caller's dispatcher. When
     * getUserInfo calls it, that is the launchUI context.
     */
    suspend fun loginIm(key: String, member_id: String) {
        val bean = remoteDataSource.requestLoginIm(key, member_id)
        // Only code 0 goes on. Any other code returns silently, so AppDataUtil.userSig stays as it
        // was.
        if (bean.code == 0){
            // msg carries the signature as a JSON string. A malformed string makes Gson throw
            // before the IM login starts.
            AppDataUtil.userSig = Gson().fromJson(bean.msg,UserSigBean::class.java)
            // the IM login with it, then TUIKit, which needs that login
            IMLoginUtil.initIMLogin(ApplicationKt.CONTEXT, object : V2TIMCallback {
                override fun onSuccess() = IMLoginUtil.initTUIKit(ApplicationKt.CONTEXT)
                // Errors are ignored, so TUIKit stays uninitialised and no caller hears of the
                // failure.
                override fun onError(code: Int, desc: String?) {}
            })
        }
    }

    fun getLiveType() = launchUI {
        when (val result = withContext(Dispatchers.IO) { remoteDataSource.getLiveType() }) {
            is ResponseResult.Success -> {
                liveTypeListBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    fun getLiveCategory() = launchUI {
        when (val result = withContext(Dispatchers.IO) { remoteDataSource.getLiveCategory() }) {
            is ResponseResult.Success -> {
                liveCategoryListBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    /**
     * pagesize is passed to the data source unchanged as a string, with no parsing or range check
     * here.
     */
    fun getLiveTagList(pagesize: String) = launchUI {
        when (val result = withContext(Dispatchers.IO) { remoteDataSource.getLiveTagList(pagesize) }) {
            is ResponseResult.Success -> {
                liveTagListBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    /**
     * No arguments are sent; the room info from the response replaces whatever liveRoomBean held.
     */
    fun getLiveRoomYgInfo() = launchUI {
        when (val result =
            withContext(Dispatchers.IO) { remoteDataSource.getLiveRoomYgInfo() }) {
            is ResponseResult.Success -> {
                liveRoomBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    fun createLiveRoom(
        title: String,
        content: String,
        cover: String,
        room_class: String,
        goods_ids: String,
        live_booking_time: String,
        live_goods_num: String,
        mobilePush: String,
        is_recorded: String,
        is_notice: String,
        room_label: String,
        cityCode: String,
        video_push_path: String
    ) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            // All thirteen strings are passed by position, so their order must match the data
            // source's parameter order.
            remoteDataSource.createLiveRoom(
                title,
                content,
                cover,
                room_class,
                goods_ids,
                live_booking_time,
                live_goods_num,
                mobilePush,
                is_recorded,
                is_notice,
                room_label,
                cityCode,
                video_push_path
            )
        }) {
            is ResponseResult.Success -> {
                createLiveRoomBean.value = result.data
            }

            is ResponseResult.Fail -> {
            }
        }
    }


    fun cancelLiveBooking(roomId: String) = launchUI {
        when (val result =
            withContext(Dispatchers.IO) { remoteDataSource.cancelLiveBooking(roomId) }) {
            is ResponseResult.Success -> {
                // The response data is not read; only success matters, and the flag becomes true.
                isCancelLive.value = true
            }

            is ResponseResult.Fail -> {
            }
        }
    }

    fun openLiveBooking(roomId: String) = launchUI {
        when (val result =
            withContext(Dispatchers.IO) { remoteDataSource.openLiveBooking(roomId) }) {
            is ResponseResult.Success -> {
                // This works like cancelLiveBooking, but a successful open sets isOpenLive
                // instead.
                isOpenLive.value = true
            }

            is ResponseResult.Fail -> {
            }
        }
    }
}
