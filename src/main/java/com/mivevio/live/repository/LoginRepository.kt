package com.mivevio.live.repository

import com.google.gson.Gson
import com.mivevio.live.data.bean.ResponseBean
import com.mivevio.live.data.bean.UserBean
import com.mivevio.live.data.bean.UserSigBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.repository.datasource.RemoteDataSource
import java.io.IOException

/**
 * Class that requests authentication and user information from the remote data source.
 */
class LoginRepository(private val remoteDataSource: RemoteDataSource) {

    suspend fun isDeBug() {
        remoteDataSource.isDebug()
    }

    /**
     * 请求登录
     *
     * @param username
     * @param password
     * @return
     */
    suspend fun login(username: String, password: String): ResponseResult<UserBean> {
        // handle login
        val result = remoteDataSource.login(username, password)

        // On success the user is stored in AppDataUtil before returning; a Failure is returned
        // unchanged and stores nothing.
        if (result is ResponseResult.Success) {
            setLoggedInUser(result.data)
            return result
        }
        if (result is ResponseResult.Failure) {
            val err = result.data
        }

        return result

    }

    /**
     * 获取店铺Id
     *
     * @param key
     * @return
     */
    @Throws(IOException::class)
    suspend fun loginShop(key: String) {
        // handle login
        val result: ResponseBean = remoteDataSource.requestLoginShop(key)
        // Only code 0 updates the store; other codes are ignored without raising an error.
        if (result.code == 0) {
            setLoggedInUserStoreId(result.msg)
        }


    }

    /**
     * 登录IM
     *
     * @param key
     * @param member_id
     * @return
     */
    suspend fun loginIm(key: String, member_id: String) {
        // handle login
        val result: ResponseBean = remoteDataSource.requestLoginIm(key, member_id)
        if (result.code == 0) {
            // msg carries JSON here; malformed JSON makes Gson throw, and userSig keeps its old
            // value.
            AppDataUtil.userSig = Gson().fromJson(result.msg, UserSigBean::class.java)
        }


    }

    /**
     * 发送验证码
     *
     * @param mobile
     * @return
     */
    suspend fun sendCode(mobile: String): ResponseResult<Any> {
        val result = remoteDataSource.sendCode(mobile)
        if (result is ResponseResult.Success) {
            return result
        }
        return result
    }

    private fun setLoggedInUser(loggedInUser: UserBean?) {
        // A Success carrying null data throws here, so loginData is never set to null.
        AppDataUtil.loginData = loggedInUser!!
        // If user credentials will be cached in local storage, it is recommended it be encrypted
    }

    private fun setLoggedInUserStoreId(storeId: String) {
        // This needs an earlier successful login; with no loginData the store_id update is skipped
        // and the next line throws.
        val loginData = AppDataUtil.loginData
        loginData?.store_id = storeId
        // The updated object is assigned back so that AppDataUtil receives the change through its
        // setter.
        AppDataUtil.loginData = loginData!!
        // If user credentials will be cached in local storage, it is recommended it be encrypted
    }
}
