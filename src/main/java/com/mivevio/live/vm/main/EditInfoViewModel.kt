/*
 * Runs three remote profile calls (image upload, member-info fetch and profile update), each on
 * Dispatchers.IO inside launchUI, then publishes a successful result into one of three LiveData
 * fields for observers. Any result other than ResponseResult.Success is dropped, so observers see
 * nothing on failure. The calls share no state and need no order.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.MemberInfoBean
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EditInfoViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    /**
     * Holds the text form of the profile-update result, set only by changeUserInfo.
     */
    var resultInfo = MutableLiveData<String>()

    var resultFile = MutableLiveData<UpLoadImageBean>()

    var memberInfoBean = MutableLiveData<MemberInfoBean>()

    fun upLoadImage(file: File) {
        launchUI {
            val responseResult = withContext(Dispatchers.IO) {
                remoteDataSource.upLoadImage(file)
            }
            // A non-success result is ignored, so resultFile keeps its previous value.
            if (responseResult is ResponseResult.Success) {
                //请求成功后
                responseResult.data.let {
                    resultFile.value = it
                }
            }
        }
    }

    fun getMemberInfo() {
        launchUI {
            val responseResult = withContext(Dispatchers.IO) {
                remoteDataSource.getMemberInfo()
            }
            if (responseResult is ResponseResult.Success) {
                //请求成功后
                responseResult.data.let {
                    memberInfoBean.value = it
                }
            }
        }


    }

    /**
     * Null arguments are passed unchanged to the data source.
     */
    fun changeUserInfo(
        nick_name: String?,
        member_avatar: String?,
        member_sex: Int?,
        sign_text: String?
    ) {
        launchUI {
            val responseResult = withContext(Dispatchers.IO) {
                remoteDataSource.changeUserInfo(nick_name, member_avatar, member_sex, sign_text)
            }
            if (responseResult is ResponseResult.Success) {
                //请求成功后
                responseResult.data.let {
                    // toString() stores the string form of the returned data, whatever its type.
                    resultInfo.value = it.toString()
                }
            }
        }
    }
}
