/*
 * Runs a login against TestBackend, which has replies ready for the login and IM-signature
 * requests. It then checks both what was sent and what AppDataUtil holds afterwards. The backend's
 * request log is read back by op, so each assertion names the request it checks.
 */
package com.mivevio.live.repository

import backend.TestBackend
import com.mivevio.live.data.bean.base.ResponseResult
import com.mivevio.live.data.sign.MD5
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.repository.datasource.RemoteDataSource
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginRepositoryTest {

    /**
     * Koin is stopped after each test, since starting it again while it is still running throws.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun logInStoresTokenAndUserThenFetchesTheImSignatureFromPlug() = TestBackend("""{
        "mobile/index.php?act=login&op=loginThreeWay": {"key": "tok-7", "member_id": "7",
            "username": "13800000000", "lbo_id": "2", "config": {"friend_valid": 1, "member_id": "7"}},
        "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig-7", "identifier": "im7",
            "sdkAppID": "1400", "identifierNick": "Ann", "headurl": "", "gender": "1"}}""").use { backend ->
        val repository = LoginRepository(RemoteDataSource())
        // as LoginActivity and LoginViewModel do it: MD5 of the password, then the IM login
        val login = runBlocking { repository.login("13800000000", MD5.getMD5("secret")) }
        assertTrue(login is ResponseResult.Success)
        // The IM request takes the token and member id that login just stored, so it relies on
        // login having succeeded first.
        runBlocking { repository.loginIm(AppDataUtil.token, AppDataUtil.loginData!!.member_id) }

        val sent = backend.params("loginThreeWay")
        assertEquals("13800000000", sent["username"])
        // The expected password is a fixed hex string, so the test pins the exact value that
        // reached the backend.
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", sent["password"])
        assertEquals("tok-7", AppDataUtil.token)
        assertEquals("2", AppDataUtil.loginData!!.lbo_id)
        // The signature request must go out as a GET under plug/, not under the mobile/ path that
        // login uses.
        assertTrue(backend.line("getIMUserSig").startsWith("GET plug/index.php "))
        assertEquals("7", backend.params("getIMUserSig")["member_id"])
        assertEquals("sig-7", AppDataUtil.userSig!!.userSig)
    }
}
