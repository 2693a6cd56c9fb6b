/*
 * Fetches a project and buy or sell lists from the remote data source and publishes successful
 * results to LiveData for observers. Each method runs inside launchUI, moves the request onto the
 * IO dispatcher with withContext, then resumes on launchUI's context to assign the result. Failed
 * results are dropped silently, leaving previous values in place. Buy and sell queries share
 * myBuyRssListBean, so whichever request finishes last decides what observers see.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.MyBuyRssListBean
import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class MyBuyRSSResViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {

    var myBuyRssListBean = MutableLiveData<MyBuyRssListBean>()
    var projectBean: MutableLiveData<ProjectBean> = MutableLiveData()

    fun getProjectBean_2() = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            remoteDataSource.getProject("1", "1")
        }
        if (result1 is ResponseResult.Success) {
            // Assigning value rather than calling postValue requires the main thread, which holds
            // only if launchUI launches on it.
            projectBean.value = result1.data
        }
    }

    fun getBuyRssList(project_id: Int, keywords: String, page: String) = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            remoteDataSource.getBuyVideo(project_id, keywords, page)
        }
        if (result1 is ResponseResult.Success) {
            myBuyRssListBean.value = result1.data
        }
    }

    fun getSellRssList(
        project_id: Int,
        room_class: String,
        keywords: String,
        page: String
    ) = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            remoteDataSource.getSellVideo(project_id, room_class, keywords, page)
        }
        if (result1 is ResponseResult.Success) {
            myBuyRssListBean.value = result1.data
        }
    }
}
