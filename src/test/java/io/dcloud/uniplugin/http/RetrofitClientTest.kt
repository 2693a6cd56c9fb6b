/*
 * Checks, against a local fake backend, that the live-room list comes through RetrofitClient and
 * the IM signature through RetrofitClient2. Both replies are read through CommonBean as the app
 * reads them. The test then checks what the backend recorded: the list request's client value, its
 * api_sign, and the path of the signature request.
 */
package io.dcloud.uniplugin.http

import backend.TestBackend
import com.google.gson.JsonParser
import io.dcloud.uniplugin.bean.CommonBean
import io.dcloud.uniplugin.bean.LiveRoomBean
import io.dcloud.uniplugin.interceptor.SignUtil
import io.dcloud.uniplugin.util.AppJsonUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RetrofitClientTest {

    /**
     * Stops Koin after each test so that the next test can start its own context.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun theLiveListComesThroughTheSignedRxClientAndTheSignatureFromPlug() = TestBackend("""{
        "live/index.php?act=api-live&op=getLiveList": {"list": [
            {"room_id": "11", "room_number": "7", "member_name": "Ann", "play_url": "rtmp://a", "status_str": "直播中"},
            {"room_id": "12", "room_number": "8", "member_name": "Bo", "play_url": "rtmp://b", "status_str": "直播中"}]},
        "plug/index.php?act=index&op=getIMUserSig": {"userSig": "sig", "identifier": "u1", "sdkAppID": "1400"}}""").use { backend ->
        // as ComponentViewModel.initLiveRoom2 reads them
        val api = RetrofitClient.getInstance().retrofit.create(Api::class.java)
        val reply = CommonBean<Any>(api.getLiveList("tok7", "new").blockingFirst().string())
        val rooms = AppJsonUtil.parseStringToList(JsonParser.parseString(reply.data).asJsonObject["list"].toString(), LiveRoomBean::class.java)
        val sig = CommonBean<Any>(RetrofitClient2.getInstance().retrofit.create(Api::class.java).getIMUserSig("tok7", "u1").blockingFirst().string())

        assertEquals(listOf("11" to "rtmp://a", "12" to "rtmp://b"), rooms.map { it.room_id to it.play_url })
        assertEquals(0, sig.code)
        val sent = backend.params("getLiveList").toMutableMap()
        // The signature is taken out so that the rest are exactly the parameters it signs.
        val sign = sent.remove("api_sign")
        assertEquals("ios", sent["client"])
        // toMutableMap keeps the order the parameters were sent in, and the LinkedHashMap copy
        // passes that order on to SignUtil.
        assertEquals(SignUtil.sign(LinkedHashMap(sent)), sign)
        // The second space-separated word of the recorded request line is the request path.
        assertEquals("plug/index.php", backend.line("getIMUserSig").split(' ')[1])
    }
}
