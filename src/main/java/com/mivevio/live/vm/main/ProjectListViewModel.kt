/*
 * Fetches projects filtered by a caller-supplied state and exposes the result through LiveData for
 * observers.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProjectListViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    var projectBean : MutableLiveData<ProjectBean> = MutableLiveData()

    fun getProjectBean(state:String) = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            remoteDataSource.getProject(state,"1")
        }
        // A result that is not Success is dropped, so observers keep the last project data.
        if (result1 is ResponseResult.Success) {
            projectBean.value = result1.data
        }
    }

}
