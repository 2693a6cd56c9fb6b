/*
 * Loads order and project data for observing screens: each loader runs its RemoteDataSource call
 * on the IO dispatcher inside launchUI, then publishes only successful results to its LiveData, so
 * a failed request leaves the previous value untouched.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData

import com.mivevio.live.data.bean.CommonListBean
import com.mivevio.live.data.bean.LiveRoom
import com.mivevio.live.data.bean.ProjectBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OrderViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    var getOrderlist = MutableLiveData<CommonListBean<LiveRoom>>()
    var projectBean : MutableLiveData<ProjectBean> = MutableLiveData()


    // Distinct JVM name so it does not clash with the projectBean getter
    @JvmName("getProjectBean_2")
    fun getProjectBean() = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            // Both arguments are fixed here, whereas ProjectListViewModel passes a caller-chosen
            // first argument.
            remoteDataSource.getProject("1","1")
        }
        if (result1 is ResponseResult.Success) {
            // Assigning value rather than posting it requires the coroutine to be back on the main
            // thread after withContext returns.
            projectBean.value = result1.data
        }
    }


    /**
     * All four filters are passed to the data source unchanged as strings, with no validation
     * here.
     */
    fun getOrderlist(curpage:String,ip_id:String,start_time:String,end_time:String) = launchUI {
        val result1 = withContext(Dispatchers.IO) {
            remoteDataSource.getOrderListBean(curpage,ip_id,start_time,end_time)
        }
        if (result1 is ResponseResult.Success) {
            getOrderlist.value = result1.data
        }

    }
}
