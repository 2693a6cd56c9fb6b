/*
 * Checks the profile edit form. The launcher's anchor tab loads the profile from a TestBackend,
 * and the edit button opens EditInfoActivity with the account, nickname, sex and signature filled
 * in. An avatar is picked through the popup and the picker result, which triggers an upload. A
 * second TestBackend then answers with the changed profile, and saving sends name, uploaded file
 * name, sex and signature, closes the form and refreshes the anchor tab. Logging out from the form
 * clears the token and opens the login screen.
 */
package com.mivevio.live.ui.main.activity

import android.app.Activity
import android.view.View
import android.widget.RadioButton
import backend.TestBackend
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.mivevio.live.R
import com.mivevio.live.data.bean.Info
import com.mivevio.live.data.bean.UserInfoBean
import com.mivevio.live.ext.AppDataUtil
import com.mivevio.live.ui.launcher.LoginActivity
import com.mivevio.live.ui.launcher.MainActivity
import com.mivevio.live.ui.main.activity.ProfileScreens.fill
import com.mivevio.live.ui.main.activity.ProfileScreens.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class EditInfoActivityTest {

    @After
    fun tearDown() {
        // Screens close before Koin's global context is stopped.
        closeScreens()
        stopKoin()
    }

    /**
     * This returns only a key and its value with no outer braces, so the callers wrap it together
     * with other replies.
     */
    private fun profile(name: String, sex: String) = """"live/index.php?act=api-live_member_index&op=index":
        {"member_info": {"member_avatar": "", "member_name": "$name", "member_sex": "$sex", "member_id": "7"}}"""

    @Test
    fun theProfileTabsFormSavesNameSexSignatureAndAvatar() = TestBackend("""{${profile("Ann", "1")},
        "live/index.php?act=api-member_live&op=getMemberInfo": {"info": {"sign_text": "Hello"}},
        "mobile/index.php?act=upload&op=uploadMemberAvatar": {"file_name": "avatar_7.png", "file_url": ""}}""").use { backend ->
        val main = open(MainActivity::class.java)
        main.requireViewById<BottomNavigationView>(R.id.bottom_nav_view).selectedItemId = R.id.home_anchor
        // Waiting for the anchor name confirms the profile reply is bound before the edit button
        // is pressed.
        waitUntil { text(main, R.id.tv_frag_anchor_name) == "Ann" }
        main.requireViewById<View>(R.id.bt_edit_info).performClick()
        val form = opened(main, EditInfoActivity::class.java)
        assertEquals(listOf("7", "Ann"), listOf(text(form, R.id.iv_account), text(form, R.id.iv_nike)))
        // member_sex "1" checks the boy button.
        assertTrue(form.requireViewById<RadioButton>(R.id.rb_boy).isChecked)
        waitUntil { text(form, R.id.iv_signature) == "Hello" }

        Thread.sleep(800) // the picker opens once per 800 ms
        form.requireViewById<View>(R.id.iv_cover).performClick()
        // The avatar choice appears in a popup window, and formLocal starts the picker for a
        // result.
        shadowOf(form.application).latestPopupWindow.contentView.requireViewById<View>(R.id.formLocal).performClick()
        val picker = shadowOf(form).nextStartedActivityForResult
        // The picker's request code must be 188, the one the form handles on return.
        assertEquals(188, picker.requestCode)
        val picked = File.createTempFile("avatar", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // The result carries the temp file's path as androidQToPath. Handling it sends the upload,
        // so the test waits for that request.
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK,
            PictureSelector.putIntentResult(arrayListOf(LocalMedia().apply { androidQToPath = picked.path })))
        waitUntil { runCatching { backend.line("uploadMemberAvatar") }.isSuccess }

        // Choosing girl here means member_sex "2" is sent.
        form.requireViewById<RadioButton>(R.id.rb_girl).isChecked = true
        // the server holds the changed profile from here on
        TestBackend("""{${profile("Bea", "2")},
            "live/index.php?act=api-member_live&op=changeMemberInfo": "修改成功"}""").use { changed ->
            fill(form, mapOf(R.id.iv_nike to "Bea", R.id.iv_signature to "Bye"), R.id.tvRightTitleNavigationBar)
            // Saving finishes the form, and the anchor tab reloads the profile, now "Bea" from the
            // second backend.
            waitUntil { form.isFinishing && text(main, R.id.tv_frag_anchor_name) == "Bea" }

            assertEquals("修改成功", ShadowToast.getTextOfLatestToast())
            val sent = changed.params("changeMemberInfo")
            // member_avatar is the file_name from the upload reply, not the local path.
            assertEquals(listOf("Bea", "avatar_7.png", "2", "Bye"),
                listOf("nick_name", "member_avatar", "member_sex", "sign_text").map { sent[it] })
        }
    }

    @Test
    fun loggingOutClearsTheTokenAndOpensTheLogin() {
        // User info and token are set directly, so the form opens without any backend.
        AppDataUtil.setUserInfo(UserInfoBean(Info("", "Ann", "1", "7", "0", "0", "0", null, "")))
        AppDataUtil.setToken("tok-7")
        val form = open(EditInfoActivity::class.java)
        form.showLoginOutPop()
        ShadowDialog.getLatestDialog().requireViewById<View>(R.id.dialogSure).performClick()

        // After confirming, the token is an empty string.
        assertEquals("", AppDataUtil.token)
        opened(form, LoginActivity::class.java)
        // opened checks that LoginActivity started, and the form itself is finishing.
        assertTrue(form.isFinishing)
    }
}
