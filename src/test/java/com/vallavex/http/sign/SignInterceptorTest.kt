/*
 * Tests request signing in two ways. A real remote call through the backend is checked for its
 * exact parameter set and for an api_sign recomputed by SignHelper. The two signing steps are also
 * checked on a fixed input.
 */
package com.vallavex.http.sign

import backend.TestBackend
import com.mivevio.live.data.bean.base.ResponseResult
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
class SignInterceptorTest {

    @After
    fun tearDown() = stopKoin()

    @Test
    fun aPostedFormIsSignedOverAllItsSortedParameters() = TestBackend("""{
        "live/index.php?act=api-live_member_index&op=index": {"member_info": {"member_id": "7",
            "member_name": "Ann", "member_avatar": "", "member_sex": "0", "fans_count": "3",
            "like_count": "4", "order_count": "5", "qrcode": ""}}}""").use { backend ->
        AppDataUtil.token = "tok7"
        val result = runBlocking { RemoteDataSource().getUserInfo() }
        assertTrue(result is ResponseResult.Success)

        val sent = backend.params("index").toMutableMap()
        // api_sign is taken out so that the remaining parameters are exactly those the signature
        // covers.
        val sign = sent.remove("api_sign")
        assertEquals(setOf("act", "op", "key", "comefrom", "client", "api_time"), sent.keys)
        assertEquals("tok7", sent["key"])
        // Recomputing over a copy of the sent parameters must give the same signature the
        // interceptor added.
        assertEquals(SignHelper.manualSignParam(HashMap(sent), "YOUR_SIGN_KEY"), sign)
    }

    @Test
    fun theSignedTextSortsTheKeysAndEncodesTrimmedValuesWithPercent20() {
        val text = SignHelper.signParamStep1(hashMapOf("op" to " a b&c ", "act" to "x"), "KEY")
        // The keys are sorted and the values trimmed and encoded, with a space as %20 and & as
        // %26. The key is then appended with no separator.
        assertEquals("act=x&op=a%20b%26cKEY", text)
        assertEquals("cb68cc61d7ee2ec003d12cf6d4cb88b3", SignHelper.signParamStep2(text))
    }
}
