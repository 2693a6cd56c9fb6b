/*
 * Fetches goods lists and deletes goods through the remote data source, then publishes each
 * successful result to LiveData for observers. Any result other than Success leaves the matching
 * LiveData unchanged.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.AddGoodsListBean
import com.mivevio.live.data.bean.LiveMemberGoodsListBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext

class GoodsLibraryViewModel (private val remoteDataSource: RemoteDataSource) : BaseViewModel() {
    var goodsListBean= MutableLiveData<AddGoodsListBean>()
    /**
     * Both getGoodsLive and getLiveMemberGoods write here, so observers see whichever of the two
     * calls finished last.
     */
    var liveMemberGoodsListBean= MutableLiveData<LiveMemberGoodsListBean>()
    /**
     * Only ever set to true, after a successful delete; nothing here resets it.
     */
    var isDel= MutableLiveData<Boolean>()
    fun getGoodsList(curpage: String, ipId: String) =launchUI {
        // The call runs on Dispatchers.IO, and the assignment below runs after withContext
        // returns, back in launchUI's context.
        val result = withContext(Dispatchers.IO) { remoteDataSource.getGoodMysLit(  curpage,ipId ) }
        when (result) {
            is ResponseResult.Success ->{ goodsListBean.value= result.data }
        }
    }

    fun getGoodsLive(curpage: String) =launchUI {
        val result = withContext(Dispatchers.IO) { remoteDataSource.getGoodsLive(curpage) }
        when (result) {
            is ResponseResult.Success ->{ liveMemberGoodsListBean.value= result.data }
        }
    }

    fun getLiveMemberGoods(curpage: String) =launchUI {
        val result = withContext(Dispatchers.IO) { remoteDataSource.getLiveMemberGoods(curpage) }
        when (result) {
            is ResponseResult.Success ->{ liveMemberGoodsListBean.value= result.data }
        }
    }


    fun delGoods(ip_id: String,goods_commonid: String) =launchUI {
        val result = withContext(Dispatchers.IO) { remoteDataSource.delGoods(ip_id,goods_commonid) }
        when (result) {
            is ResponseResult.Success ->{ isDel.value= true }
        }
    }
}
