/*
 * Walks from the invitation project list to the fans code screen and back. The projects screen
 * holds three ProjectListFragment pages in a ViewPager2, found by the "f<n>" tags given to them.
 * The test checks the tab titles, the state each page loads with, the project row, and the code
 * screen's text and saved image. It also checks that the selected page still reports state "0"
 * after the screen is recreated.
 */
package com.mivevio.live.ui.main.activity

import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import backend.TestBackend
import com.angcyo.tablayout.DslTabLayout
import com.mivevio.live.R
import com.mivevio.live.data.bean.Info
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import com.mivevio.live.ui.main.fragment.ProjectListFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class InvitationProjectActivityTest {

    @After
    fun tearDown() {
        closeScreens()
        stopKoin()
    }

    @Test
    fun aLinkedProjectOpensItsFansCodeWhichIsSaved() = TestBackend("""{
        "live/index.php?act=api-member_live&op=MyProject": {"curpage": 1, "hasmore": false, "page_total": 1,
            "state": 1, "list": [{"project_id": "p9", "project_title": "Green tea", "project_desc": "Leaves"}]},
        "live/index.php?act=api-live_member_index&op=fans_qrcode": {"fans_qrcode_url": "", "share_code": "AB12",
            "member_info": {"member_id": "7"}}}""").use { backend ->
        AppDataUtil.setUserInfo(UserInfoBean(Info("", "Ann", "1", "7", "0", "0", "0", null, "")))
        var projects = open(InvitationProjectActivity::class.java)
        val tabs = projects.requireViewById<DslTabLayout>(R.id.tlMainProject)
        assertEquals(listOf("已关联", "审核中", "已拒绝"), (0..2).map { text(tabs.getChildAt(it), R.id.tvTabLayoutTitle) })
        // Looks up page n by its tag. The result is null until the pager has created that page.
        val page = { n: Int -> projects.supportFragmentManager.findFragmentByTag("f$n") as ProjectListFragment? }
        waitUntil { page(0)?.view?.findViewById<RecyclerView>(R.id.rv_order)?.adapter?.itemCount == 1 }
        assertEquals("1", page(0)!!.state)
        val list = page(0)!!.requireView().requireViewById<RecyclerView>(R.id.rv_order)
        // measure and layout give the list a size, so it creates its child views before rows reads
        // them.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        assertEquals("Green tea|Leaves", rows(list).single())
        list.getChildAt(0).performClick()
        val code = opened(projects, InvitationCodeActivity::class.java)

        // Tapping tab 1 must move the pager to page 1, whose fragment uses state "0".
        tabs.getChildAt(1).performClick()
        assertEquals(1, projects.requireViewById<ViewPager2>(R.id.vpMainProject).currentItem)
        waitUntil { page(1)?.state == "0" }

        // The code text is a fixed prefix followed by the reply's share_code, AB12.
        waitUntil { text(code, R.id.tv_invitation_code) == "我的推广码：AB12" }
        // The tapped project's id, p9, reaches fans_qrcode as ip_id.
        assertEquals("p9", backend.params("fans_qrcode")["ip_id"])
        assertEquals("Ann", text(code, R.id.tv_name))
        code.requireViewById<View>(R.id.bt_save_code).performClick()
        // Saving writes my_code.png into the app's pictures directory. A non-zero length shows
        // image data was written.
        assertTrue(File(code.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "my_code.png").length() > 0)

        // The screen is rebuilt from its saved state, and page 1 must again report state "0".
        projects = recreated(projects)
        waitUntil { page(1)?.state == "0" }
    }
}
