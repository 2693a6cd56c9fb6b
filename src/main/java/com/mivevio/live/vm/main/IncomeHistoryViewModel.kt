/*
 * Fetches one page of gold/cash detail records of the given type on the IO dispatcher. It
 * publishes the result through goldCashList for observers to render.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.GoldCashDetailListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 声明: 收益记录
 */
class IncomeHistoryViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel()  {

    var goldCashList = MutableLiveData<GoldCashDetailListBean>()

    fun getGoldCashDetail(curpage : String,type:String)= launchUI {
       val result =  withContext(Dispatchers.IO) {
            remoteDataSource.getGoldCashDetail(curpage, type) //请求远程数据 (IO)
       }
        // Only a Success result updates goldCashList; any other result leaves the last published
        // value in place.
        if (result is ResponseResult.Success) {
            goldCashList.value = result.data
        }

    }
}
