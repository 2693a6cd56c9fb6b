/*
 * Fetches the user profile and a page of the user's videos, and deletes a video, all through the
 * remote data source. Each successful result goes to its own LiveData, and a failed result leaves
 * that LiveData unchanged.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.MyVideoListBean
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AnchorViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

  var userInfoBean: MutableLiveData<UserInfoBean> = MutableLiveData()

  var myVideoListBean = MutableLiveData<MyVideoListBean>()

  /**
   * Only ever set to true, after a successful delete; nothing here resets it.
   */
  var deleteVideo= MutableLiveData<Boolean>()

  fun getUserInfo() = launchUI {
    // The request runs on the IO dispatcher, and withContext hands its result back to the
    // launching coroutine, where the LiveData is set.
    val result = withContext(Dispatchers.IO) {
      remoteDataSource.getUserInfo()

    }
    // The profile is passed to AppDataUtil before userInfoBean is set, so both receive the same
    // object.
    if (result is ResponseResult.Success) {
      AppDataUtil.setUserInfo(result.data)
      userInfoBean.value = result.data
    }
  }


  /**
   * 获取用户视频列表
   */
  fun getUserVideoList(
    curpage: String,
    pagesize: String,
    orderStr: String
  ) = launchUI {
    val result = withContext(Dispatchers.IO) {
      remoteDataSource.getUserVideo(pagesize, curpage, orderStr)
    }

    if (result is ResponseResult.Success) {
      myVideoListBean.value = result.data
    }
  }

  fun delVideoInfo(video_record_id: String) = launchUI {
    val result = withContext(Dispatchers.IO) {
      remoteDataSource.delVideoInfo(video_record_id)
    }

    if (result is ResponseResult.Success) {
      deleteVideo.value = true
    }
  }

}
