/*
 * Exercises the goods library and the project, shop and live picking screens around it, using the
 * fixed replies from data(). library() opens the library in type 1 for ip_id 8 and waits for its
 * two goods. emptied() clears the adapter, so that a later wait for two rows proves a fresh load
 * rather than the old list. Tests drive taps, then check the rows shown, the parameters each
 * request carried and the result intents of the pickers. They also check that an EventBus
 * "addGoods" post reloads a list while its screen is open, and that a closed screen is no longer
 * registered.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivevio.live.LoginOutEvent
import com.mivevio.live.R
import com.mivevio.live.data.bean.GoodsBean
import com.mivevio.live.ui.adapter.MemberGoodsAdapter
import com.mivevio.live.ui.adapter.MyGoodsAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.greenrobot.eventbus.EventBus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GoodsLibraryActivityTest {

    @After fun tearDown() = closeScreens().also { stopKoin() }

    /**
     * added fills is_added, which the add screen shows as an extra label at the end of the row.
     */
    private fun goods(id: String, added: Boolean = false) = """{"goods_commonid": "$id", "goods_id": "g$id",
        "goods_name": "Goods $id", "store_name": "Shop", "live_price": "9.90", "goods_image": "", "goods_image_url": "",
        "is_added": $added}"""

    /**
     * Kept as one string so a test can swap the whole default list out with replace, as the paging
     * test does.
     */
    private val goods = "${goods("101")}, ${goods("102")}"

    /**
     * The index reply lists goods 101 and 102. search_goods_common_list returns 101 already added,
     * plus 103. del and add answer with a plain "ok".
     */
    private fun data() = """{
        "live/index.php?act=api-member_live&op=MyProject": {"curpage": 1, "hasmore": false, "page_total": 1, "state": 1,
            "list": [{"project_id": "7", "project_title": "Tea"}, {"project_id": "8", "project_title": "Rice"}]},
        "live/index.php?act=api-live_member_goods&op=index": {"goods_common_list": [$goods], "member_store_id": "5"},
        "live/index.php?act=api-live_member_goods&op=del": "ok",
        "live/index.php?act=api-live_member_goods&op=search_goods_common_list": {"member_store_id": "5",
            "goods_common_list": [${goods("101", true)}, ${goods("103")}]},
        "live/index.php?act=api-live_member_goods&op=add": "ok",
        "mobile/index.php?act=store&op=getGoodsListForLive": {"curpage": 1, "hasmore": false, "page_total": 1,
            "goods_list": [$goods]}}"""

    /**
     * Type 1 is the mode the delete and add tests use, with the manage button. Type 2 is checked
     * separately further down.
     */
    private fun library() = open(GoodsLibraryActivity::class.java,
        Intent().putExtra("type", 1).putExtra("ip_id", "8")).also { lib -> waitUntil { goodsOf(lib).childCount == 2 } }

    private fun goodsOf(screen: Activity) = screen.requireViewById<RecyclerView>(R.id.rv_goods)

    /** The library shows nothing until it loads its goods again. */
    private fun emptied(lib: GoodsLibraryActivity) {
        (goodsOf(lib).adapter as MyGoodsAdapter).setList(null)
        // Waiting for zero children lets the list lay out the empty state before the action under
        // test runs.
        waitUntil { goodsOf(lib).childCount == 0 }
    }

    @Test
    fun myProjectsListAndOneOpensItsGoodsLibrary() = TestBackend(data()).use { backend ->
        val projects = open(MyProjectActivity::class.java)
        val list = projects.requireViewById<RecyclerView>(R.id.rv_my_project)
        waitUntil { list.childCount == 2 }
        // rows joins every visible TextView of a row, so each project row yields only its title.
        assertEquals(listOf("Tea", "Rice"), rows(list))

        list.getChildAt(1).performClick()
        // Row 1 is Rice, project_id 8, which must arrive as the ip_id of the library's index
        // request.
        val lib = opened(projects, GoodsLibraryActivity::class.java)
        waitUntil { goodsOf(lib).childCount == 2 }
        // The price field shows live_price 9.90 with the ￥ sign in front.
        assertEquals("Shop|Goods 101|￥9.90", rows(goodsOf(lib))[0])
        assertEquals("8", backend.params("index")["ip_id"])
    }

    @Test
    fun theNextPageOfTheLibraryIsAddedBelowTheFirst() = TestBackend(data()).use {
        val lib = library()
        // For the load-more request, a backend is in use whose index reply holds only goods 105 in
        // place of 101 and 102.
        TestBackend(data().replace(goods, goods("105"))).use { next ->
            lib.requireViewById<SmartRefreshLayout>(R.id.refreshLayout).loadMore()
            // Three rows means the new page was appended below the two already shown, not put in
            // their place.
            waitUntil { goodsOf(lib).childCount == 3 }
            // The first page was curpage 1, so loading more must ask for page 2.
            assertEquals("2", next.params("index")["curpage"])
        }
        // Splitting on "|" keeps field 1, the goods name, of rows shaped like "Shop|Goods
        // N|￥9.90".
        assertEquals(listOf("Goods 101", "Goods 102", "Goods 105"), rows(goodsOf(lib)).map { it.split('|')[1] })
    }

    @Test
    fun aGoodsItemIsDeletedAndTheLibraryReloaded() = TestBackend(data()).use { backend ->
        val lib = library()
        val manage = lib.requireViewById<TextView>(R.id.tvRightTitleNavigationBar)
        // Tapping manage switches the title button to its done label and brings up a delete button
        // on each row.
        manage.performClick()
        assertEquals("完成", manage.text)
        val delete = goodsOf(lib).getChildAt(1).requireViewById<View>(R.id.bt_delete)
        waitUntil { delete.visibility == View.VISIBLE }
        // The list is cleared before deleting so that two rows afterwards can only come from the
        // reload.
        emptied(lib)

        delete.performClick()
        waitUntil { goodsOf(lib).childCount == 2 }
        // Row 1 holds goods 102, so del carries that goods_commonid along with the library's ip_id
        // 8. Any other keys are filtered out before comparing.
        assertEquals(mapOf("ip_id" to "8", "goods_commonid" to "102"), backend.params("del").filterKeys { it == "ip_id" || it == "goods_commonid" })
    }

    @Test
    fun goodsAddedFromTheShopArePostedAndTheLibraryRefreshes() = TestBackend(data()).use { backend ->
        val lib = library()
        // bt_sure on the library opens the shop's add screen.
        lib.requireViewById<View>(R.id.bt_sure).performClick()
        val add = opened(lib, AddGoodsActivity::class.java)
        val shop = goodsOf(add)
        waitUntil { shop.childCount == 2 }
        // The search reply marks 101 as is_added, so only its row gets the added label. 103 is
        // plain.
        assertEquals(listOf("Shop|Goods 101|￥9.90|已添加", "Shop|Goods 103|￥9.90"), rows(shop))
        shop.getChildAt(1).performClick()
        // Tapping row 1 ticks goods 103, which shows as a visible check icon.
        assertEquals(View.VISIBLE, shop.getChildAt(1).requireViewById<View>(R.id.iv_check).visibility)

        emptied(lib)
        // Confirming posts the ticked goods. The library, emptied above, must then load again to
        // two rows.
        add.requireViewById<View>(R.id.bt_sure).performClick()
        waitUntil { goodsOf(lib).childCount == 2 }
        // Only 103 was ticked, and the request names the library's ip_id 8 as its target.
        assertEquals("103", backend.params("add")["goods_commonid"])
        assertEquals("8", backend.params("add")["ip_id"])
    }

    @Test
    fun goodsPickedForALiveComeBackAsTheResult() = TestBackend(data()).use {
        // The picker lists store 5's goods from getGoodsListForLive.
        val pick = open(LiveGoodsActivity::class.java, Intent().putExtra("store_id", "5"))
        val list = goodsOf(pick)
        waitUntil { list.childCount == 2 }
        list.getChildAt(0).performClick()
        list.getChildAt(1).performClick()
        // Row 1 is tapped twice and ends unticked, so only row 0, goods 101, should come back.
        list.getChildAt(1).performClick()
        pick.requireViewById<View>(R.id.bt_sure).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(pick).resultCode)
        // The result holds the chosen goods as a JSON string under chooseList, read back with Gson
        // into a typed list.
        val chosen: List<GoodsBean> = Gson().fromJson(shadowOf(pick).resultIntent.getStringExtra("chooseList"),
            object : TypeToken<List<GoodsBean>>() {}.type)
        assertEquals(listOf("101"), chosen.map { it.goods_commonid })
        assertTrue(pick.isFinishing)
    }

    @Test
    fun aProjectPickedInTypeTwoComesBackAsTheResult() = TestBackend(data()).use {
        val projects = open(MyProjectActivity::class.java, Intent().putExtra("type", 2))
        val list = projects.requireViewById<RecyclerView>(R.id.rv_my_project)
        waitUntil { list.childCount == 2 }
        // In type 2 a project tap returns the project's id and title instead of opening the
        // library, so no screen is started.
        list.getChildAt(0).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(projects).resultCode)
        assertEquals("7", shadowOf(projects).resultIntent.getStringExtra("project_id"))
        assertEquals("Tea", shadowOf(projects).resultIntent.getStringExtra("project_name"))
        assertTrue(shadowOf(projects).nextStartedActivity == null)
    }

    @Test
    fun theShopListIsSearchedByTheTypedKeyword() = TestBackend(data()).use { backend ->
        val add = open(AddGoodsActivity::class.java, Intent().putExtra("ip_id", "8"))
        waitUntil { goodsOf(add).childCount == 2 }
        add.requireViewById<EditText>(R.id.et_search).setText("tea")
        // Waiting on the recorded keyword allows for any delay between typing and the search
        // request. The request must also carry the ip_id the screen was opened with.
        waitUntil { backend.params("search_goods_common_list")["keyword"] == "tea" }
        assertEquals("8", backend.params("search_goods_common_list")["ip_id"])
    }

    @Test
    fun theGoodsLibrarysPickingTypeReturnsTheCheckedGoodsToo() = TestBackend(data()).use {
        val lib = open(GoodsLibraryActivity::class.java, Intent().putExtra("type", 2).putExtra("ip_id", "8"))
        waitUntil { goodsOf(lib).childCount == 2 }
        // In type 2 the manage button is hidden.
        assertEquals(View.GONE, lib.requireViewById<View>(R.id.tvRightTitleNavigationBar).visibility)
        (goodsOf(lib).adapter as MemberGoodsAdapter).addData(Gson().fromJson(goods("104"), GoodsBean::class.java))
        waitUntil { goodsOf(lib).childCount == 3 }
        // LoginOutEvent carrying "addGoods" is the event these screens reload on.
        EventBus.getDefault().post(LoginOutEvent("addGoods"))
        waitUntil { goodsOf(lib).childCount == 2 }
        goodsOf(lib).getChildAt(1).performClick()
        lib.requireViewById<View>(R.id.bt_sure).performClick()

        assertEquals(Activity.RESULT_OK, shadowOf(lib).resultCode)
        // Row 1, goods 102, was tapped, so the returned JSON must contain its goods_commonid.
        assertTrue(shadowOf(lib).resultIntent.getStringExtra("chooseList")!!.contains("\"goods_commonid\":\"102\""))
    }

    @Test
    fun liveGoodsReloadOnAddGoodsWhileOpenAndStopListeningWhenClosed() = TestBackend(data()).use {
        val pick = open(LiveGoodsActivity::class.java, Intent().putExtra("store_id", "5"))
        val list = goodsOf(pick)
        waitUntil { list.childCount == 2 }
        (list.adapter as MemberGoodsAdapter).addData(Gson().fromJson(goods("104"), GoodsBean::class.java))
        waitUntil { list.childCount == 3 }

        EventBus.getDefault().post(LoginOutEvent("addGoods"))
        waitUntil { list.childCount == 2 }
        closeScreens()
        // After closeScreens destroys the picker, it must no longer be registered on the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(pick))
    }
}
