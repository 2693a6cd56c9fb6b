/*
 * Fetches a goods list and adds goods through the remote data source, running each call on the IO
 * dispatcher and posting only successful results to LiveData.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.AddGoodsListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AddGoodsViewModel(private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    /**
     * Only Success results update this, so a failed page keeps the last list.
     */
    var adGoodsListBean = MutableLiveData<AddGoodsListBean>()
    /**
     * Set to true after a successful add and never reset here.
     */
    var isadd = MutableLiveData<Boolean>()

    fun getGoodsList(ip_id: String, keyword: String, page: String) = launchUI {
        // withContext resumes on viewModelScope's main dispatcher, so assigning value afterwards
        // is allowed.
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.getAddGoodsList(ip_id, keyword, page)
        }
        if (result is ResponseResult.Success) {
            adGoodsListBean.value = result.data
        }
    }

    fun addGoods(ip_id: String, goods_commonid: String) = launchUI {
        val result = withContext(Dispatchers.IO) {
            remoteDataSource.addGoods(ip_id, goods_commonid)
        }
        if (result is ResponseResult.Success) {
            isadd.value = true
        }
    }
}
