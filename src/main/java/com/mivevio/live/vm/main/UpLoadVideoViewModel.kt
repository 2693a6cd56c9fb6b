/*
 * Uploads two kinds of file and then creates a video record through RemoteDataSource. Each method
 * starts a coroutine with launchUI and runs the network call on Dispatchers.IO. Only Success
 * results reach the LiveData fields, so a failed call changes nothing that observers can see here.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.UpLoadImageBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class UpLoadVideoViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    var upLoadVideoSuccess = MutableLiveData<UpLoadImageBean>()

    var upLoadVideoFaceSuccess = MutableLiveData<UpLoadImageBean>()

    /**
     * This is only ever set to true, so a failed create leaves whatever value it held before.
     */
    var createSuccess = MutableLiveData<Boolean>()


    fun upLoadVideo(file: File){
        launchUI {
            // withContext hands the IO result back to the launching coroutine, so the LiveData is
            // assigned outside the IO pool.
            val result = withContext(Dispatchers.IO){
                remoteDataSource.upLoadVideo(file)
            }
            if (result is ResponseResult.Success) {
                upLoadVideoSuccess.value = result.data
            }
        }
    }

    fun upLoadVideoFace(file: File){
        launchUI {
            val result = withContext(Dispatchers.IO){
                remoteDataSource.upLoadVideoFace(file)
            }
            if (result is ResponseResult.Success) {
                upLoadVideoFaceSuccess.value = result.data
            }
        }
    }

    fun createVideoRecord(
        cover: String,
        file_name: String,
        title: String
    ){
        launchUI {
            val result = withContext(Dispatchers.IO){
                remoteDataSource.createVideoRecord(
                    cover,
                    file_name,
                    title
                )
            }
            // The Success payload is dropped, and only the fact that the create succeeded is
            // published.
            if (result is ResponseResult.Success) {
                createSuccess.value = true
            }
        }
    }

}
