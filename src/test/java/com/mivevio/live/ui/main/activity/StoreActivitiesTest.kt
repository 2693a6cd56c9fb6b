/*
 * Covers the store linking screens: my linked stores, the stores open to linking, the link
 * application form and the store picker. data() answers myLinkStore with stores 11 and 12 and
 * CanLinkStore with 21 and 22. It answers applyLinkStore with the given reply, "{}" by default or
 * an error in the refusal test. related() opens the form for store 22 directly. fill() types a
 * name, a fixed phone and a description, ticks the agreement and submits.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.TestBackend
import com.mivevio.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class StoreActivitiesTest {

    @After fun tearDown() = closeScreens().also { stopKoin() }

    /**
     * Each store has one goods entry. The picker shows that entry's price, and the other lists
     * show sales and collect counts.
     */
    private fun store(id: String) = """{"store_id": "$id", "store_name": "Store $id", "store_avatar": "",
        "store_collect": "3", "store_sales": "40", "live_goods_commission_bl": "5%", "liveGoodsCount": "2",
        "goodsList": [{"goods_commonid": "1", "goods_image": "", "live_price": "9.90"}]}"""

    /**
     * joinToString separates the stores with commas, giving a valid JSON array inside list.
     */
    private fun stores(vararg ids: String) =
        """{"list": [${ids.joinToString { store(it) }}], "page": {"curpage": 1, "hasmore": false, "page_total": 1}}"""

    /**
     * Held apart so that data() can give this path whatever reply a test passes.
     */
    private val apply = "live/index.php?act=api-member_live&op=applyLinkStore"

    private fun data(reply: String = "{}") = """{
        "live/index.php?act=api-member_live&op=myLinkStore": ${stores("11", "12")},
        "live/index.php?act=api-member_live&op=CanLinkStore": ${stores("21", "22")},
        "$apply": $reply}"""

    private fun listIn(screen: Activity, id: Int) = screen.requireViewById<RecyclerView>(id)

    private fun related() = open(RelatedStoreActivity::class.java, Intent().putExtra("StoreId", "22")
        .putExtra("StoreName", "Store 22").putExtra("StoreLogo", ""))

    /**
     * The agreement is ticked on every call, so any refusal can only come from the name typed in,
     * for example an empty one.
     */
    private fun fill(form: Activity, name: String) {
        form.requireViewById<EditText>(R.id.edit_user_name).setText(name)
        form.requireViewById<EditText>(R.id.edit_user_phone).setText("13800000000")
        form.requireViewById<EditText>(R.id.edit_user_desc).setText("Tea-shop")
        form.requireViewById<CheckBox>(R.id.checkbox_agree).isChecked = true
        form.requireViewById<View>(R.id.btn_activity_related_store).performClick()
    }

    @Test
    fun myLinkedStoresAndTheLinkableOnesAreListedAndALinkIsAppliedFor() = TestBackend(data()).use { backend ->
        val mine = open(MyStoreActivity::class.java)
        // The list sits in a fragment, so the wait first needs a fragment attached and then its
        // two rows.
        waitUntil { mine.supportFragmentManager.fragments.isNotEmpty() && mine.findViewById<RecyclerView>(R.id.rv_order)?.childCount == 2 }
        assertEquals("Store 11|累计月销量：40|收藏量：3", rows(listIn(mine, R.id.rv_order))[0])
        // The linked store list is requested with state 1.
        assertEquals("1", backend.params("myLinkStore")["state"])

        // The title bar's right button opens the stores open to linking.
        mine.requireViewById<TextView>(R.id.tvRightTitleNavigationBar).performClick()
        val linkable = opened(mine, StoreActivity::class.java)
        waitUntil { listIn(linkable, R.id.rv_gift).childCount == 2 }
        // Row 1 is store 22 and ends with the apply label.
        assertEquals("Store 22|累计月销量：40|收藏量：3|申请关联", rows(listIn(linkable, R.id.rv_gift))[1])
        // tv_add opens the form with that store's id, name and logo as extras.
        listIn(linkable, R.id.rv_gift).getChildAt(1).requireViewById<View>(R.id.tv_add).performClick()

        val form = opened(linkable, RelatedStoreActivity::class.java)
        assertEquals("Store 22", form.requireViewById<TextView>(R.id.tv_store_name).text)
        fill(form, "Ann")
        // A reply without an error closes the form with a success toast.
        waitUntil { form.isFinishing }
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast())
        // Only the store id and the three form fields are compared. Any other parameters are left
        // out.
        assertEquals(mapOf("store_id" to "22", "name" to "Ann", "phone" to "13800000000", "apply_desc" to "Tea-shop"),
            backend.params("applyLinkStore").filterKeys { it in setOf("store_id", "name", "phone", "apply_desc") })
    }

    @Test
    fun theLinkFormRefusesMissingInputAndKeepsARefusedApplicationOpen() = TestBackend(
        data(reply = """{"error_code": 1, "message": "already applied", "datas": null}""")).use { backend ->
        val form = related()
        // With an empty name the form asks for the name and does not submit.
        fill(form, "")
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast())
        form.requireViewById<CheckBox>(R.id.checkbox_agree).isChecked = false
        form.requireViewById<EditText>(R.id.edit_user_name).setText("Ann")
        form.requireViewById<View>(R.id.btn_activity_related_store).performClick()
        // A filled name with the agreement unticked gives the agreement toast instead.
        assertEquals("请勾选 我已阅读并同意签订《店铺协议》", ShadowToast.getTextOfLatestToast())

        form.requireViewById<CheckBox>(R.id.checkbox_agree).isChecked = true
        form.requireViewById<View>(R.id.btn_activity_related_store).performClick()
        // The error reply's message is shown as the toast, and the form stays open.
        waitUntil { ShadowToast.getTextOfLatestToast() == "already applied" }
        assertFalse(form.isFinishing)
        // The refused application still reached the backend with the typed name.
        assertEquals("Ann", backend.params("applyLinkStore")["name"])
    }

    @Test
    fun aLinkedStoreIsSelectedAndReturned() = TestBackend(data()).use {
        val select = open(SelectStoreActivity::class.java)
        val list = listIn(select, R.id.rv_gift)
        waitUntil { list.childCount == 2 }
        // Picker rows show the goods count, the commission rate and the first goods entry's price.
        assertEquals("Store 12|商品数量：2|佣金：5%|￥9.90", rows(list)[1])
        // Tapping a store returns its id and name as the result and finishes the picker.
        list.getChildAt(1).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(select).resultCode)
        assertEquals("12", shadowOf(select).resultIntent.getStringExtra("store_id"))
        assertEquals("Store 12", shadowOf(select).resultIntent.getStringExtra("store_name"))
        assertTrue(select.isFinishing)
    }
}
