/*
 * Drives the login screen: each action runs repository work on the IO dispatcher inside launchUI,
 * then sets LiveData fields the UI observes. Login chains an IM login only after success, and
 * sendCode reports only successes.
 */
package com.mivevio.live.vm.main

import androidx.lifecycle.MutableLiveData
import com.mivevio.live.data.bean.UserBean
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.repository.LoginRepository
import com.mivevio.live.vm.base.BaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoginViewModel(private val repository: LoginRepository) : BaseViewModel() {

    var userBean = MutableLiveData<UserBean>()   //存放Bean对象类型
    /**
     * Set to true for any non-success login result and never reset to false here.
     */
    var loginFaile = MutableLiveData<Boolean>()
    var sendMsg = MutableLiveData<String>()

    /**
     * 判断调试模式
     */
    fun isDeBug() {
        launchUI {
            // The result is discarded, so only the repository's side effects matter.
            withContext(Dispatchers.IO) { repository.isDeBug() }
        }
    }

    /**
     * 登录请求
     * @param username String
     * @param password String
     */
    fun login(username: String,password: String) =
        launchUI {
                val response = withContext(Dispatchers.IO) {
                     //子线程做事情  如果响应数据失败，就不会执行了
                     val login = repository.login(username,password)
                     if (login is ResponseResult.Success) {
                         // Uses the returned key and member_id, but its own result is ignored, so
                         // the login result alone decides what gets posted.
                         repository.loginIm(login.data.key, login.data.member_id)
                     }
                     login
                 }
            // Any non-success result posts true to loginFaile.
            when (response) {
                is ResponseResult.Success -> userBean.value = response.data //主线程做事情
                else -> loginFaile.value = true

            }
        }

    fun sendCode(mobile:String) = launchUI {
        val response = withContext(Dispatchers.IO) {
            repository.sendCode(mobile)
        }
        // Non-success responses match no branch, so sendMsg stays unchanged.
        when (response) {
            is ResponseResult.Success -> sendMsg.value = response.data.toString() //主线程做事情
        }

    }



}
