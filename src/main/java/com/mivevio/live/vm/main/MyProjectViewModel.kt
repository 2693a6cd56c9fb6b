/*
 * Loads one page of project data from RemoteDataSource on Dispatchers.IO and publishes it through
 * projectBean only when the response is a Success.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MyProjectViewModel(
    private val remoteDataSource: RemoteDataSource
) : BaseViewModel() {
    var projectBean = MutableLiveData<ProjectBean>()


    fun getProjectBean(curpage: String) = launchUI {
        when (val result = withContext(Dispatchers.IO) {
            // The first argument is always the fixed string "1", and only the page varies; each
            // success replaces the previous page.
            remoteDataSource.getProject("1", curpage)
        }) {
            is ResponseResult.Success -> {
                val data = result.data
                projectBean.value = data
            }
            else -> {
                // Failures leave the current value unchanged
            }
        }
    }
}
