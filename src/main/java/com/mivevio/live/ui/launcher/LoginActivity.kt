/*
 * Drives a phone-number login screen that switches between password and auth-code modes, both
 * typed into the same et_password field. The login button hashes that field's text to MD5 hex and
 * hands it with the phone number to LoginViewModel, whichever mode is active. LiveData observers
 * react to the view model's results: a user bean opens MainActivity and closes this screen, a
 * sent-code message starts a 60-second countdown on tv_get_code, and a login failure shows a
 * toast. The listeners only read mViewModel when clicked, so creating it after initView still
 * works.
 */
package com.mivevio.live.ui.launcher

import android.os.Bundle
import android.text.InputType
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ext.launch
import com.mivevio.live.repository.LoginRepository
import com.mivevio.live.repository.datasource.RemoteDataSource
import com.mivevio.live.ui.main.activity.WebViewActivity
import com.mivevio.live.ui.main.fragment.ProgressDialogFragment
import com.mivevio.live.view.dialog.RemindDialog
import com.mivevio.live.vm.main.LoginViewModel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import kotlinx.android.synthetic.main.activity_login.*
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import org.jetbrains.anko.startActivity

class LoginActivity : AppCompatActivity() {


    /**
     * True while in password mode; the mode toggle reads it before flipping it.
     */
    private var isLoginForPw = true
    /**
     * Remembers the show-password choice so returning from code mode restores the same input type.
     */
    private var isShowPw = false
    private var progressDialogFragment: ProgressDialogFragment? = null

    private var newApkDialog: RemindDialog? = null

    lateinit var mViewModel: LoginViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        initView(savedInstanceState)
        mViewModel = LoginViewModel(
            LoginRepository(RemoteDataSource())
        )
        startObserve()
    }

    fun initView(savedInstanceState: Bundle?) {
        cb_show_pw.setOnClickListener {
            //显示密码
            if (cb_show_pw.isChecked) {
                et_password.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                isShowPw = true
            } else {
                et_password.inputType =
                    (EditorInfo.TYPE_CLASS_TEXT or EditorInfo.TYPE_TEXT_VARIATION_PASSWORD)
                isShowPw = false
            }
        }

        // Each branch sets up the mode being entered, which is the opposite of the current
        // isLoginForPw value, so the flip has to come last.
        tv_login_type.setOnClickListener {
            et_password.setText("")
            if (isLoginForPw) {
                cb_show_pw.visibility = View.GONE
                tv_get_code.visibility = View.VISIBLE
                et_password.hint = getString(R.string.input_your_auth_code)
                tv_login_type.text = getString(R.string.login_for_pw)
                // Auth codes are always shown in plain text.
                et_password.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
            } else {
                cb_show_pw.visibility = View.VISIBLE
                tv_get_code.visibility = View.GONE
                et_password.hint = getString(R.string.input_your_password)
                tv_login_type.text = getString(R.string.login_for_authcode)
                if(isShowPw) {
                    et_password.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)
                } else {
                    et_password.inputType = (InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD)
                }
            }
            isLoginForPw = !isLoginForPw
        }

        bt_logion.clickWithTrigger {
            if (cb_user_agreement.isChecked) {
                val phoneNum = et_phone.text.toString()
                // In code mode the typed code is hashed the same way as a password.
                mViewModel.login(phoneNum, getMD5(et_password.text.toString()))
            } else
                Toast.makeText(this, "请先同意用户协议和隐私政策", Toast.LENGTH_SHORT).show()
        }

        tv_get_code.clickWithTrigger {
            val phoneNum = et_phone.text.toString()
            mViewModel.sendCode(phoneNum)
        }


        tv_agreement.clickWithTrigger {
            this.startActivity<WebViewActivity>("type" to 1)
        }

        tv_privacy_policy.clickWithTrigger {
            this.startActivity<WebViewActivity>("type" to 2)
        }
    }


    fun startObserve() {
        mViewModel.userBean.observe(this) {
            startActivity<MainActivity>()
            finish()
        }
        mViewModel.sendMsg.observe(this) {
            Toast.makeText(this, it, Toast.LENGTH_SHORT).show()
            // Resets the counter before each start, so a second code request restarts the
            // countdown from 60.
            time = 60
            tv_get_code.text = time.toString()
            startTimer()
        }
        mViewModel.loginFaile.observe(this) {
            Toast.makeText(this, "账号密码错误", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Seconds left in the countdown, shared by the observer and the timer coroutine.
     */
    var time = 60
    var job: Job? = null
    /**
     * Cancels any running countdown first, so only one job ever updates the button.
     */
    private fun startTimer() {
        job?.cancel()
        job = launch {
            // time never reaches 0 here: it stops at 1, and the loop ends because the cancelled
            // job throws at its next delay.
            while (time > 0) {
                delay(1000)
                // Example: from 60, the 59th tick shows 1; the 60th tick re-enables the button and
                // restores its text.
                if (time == 1) {
                    job?.cancel()
                    job = null
                    tv_get_code.isEnabled = true
                    tv_get_code.text = getString(R.string.get_auth_code)
                } else {
                    time--
                    tv_get_code.isEnabled = false
                    tv_get_code.text = time.toString()
                }
            }
        }
        job?.start()
    }

    fun showProgressDialog(@StringRes msg: Int) {
        // A single fragment instance is created lazily and reused on later calls.
        if (progressDialogFragment == null) {
            progressDialogFragment = ProgressDialogFragment.newInstance()
        }
        val isAdded = progressDialogFragment!!.isAdded
        // Skips show while the fragment is already added, so repeated calls do not add it twice.
        if (!isAdded) {
            progressDialogFragment?.show(supportFragmentManager, msg, false)
        }
    }

    fun dismissProgressDialog() {
        val isVisible = progressDialogFragment?.isVisible
        // The null-safe Boolean is compared to true, so a missing fragment counts as not visible.
        if (isVisible == true) {
            progressDialogFragment?.dismissAllowingStateLoss()
        }
    }

    /**
     * Hashes the string's UTF-8 bytes with MD5 and returns 32 lowercase hex digits.
     */
    fun getMD5(msg: String): String {
        try {
            //创建MD5摘要对象
            val digest = MessageDigest.getInstance("MD5")
            //计算摘要
            val bytes = digest.digest(msg.toByteArray())
            //将摘要转换成十六进制字符串
            val sb = StringBuffer()
            for (b in bytes) {
                //注意：将字节转换成int类型
                val i = b.toInt() and 0xff
                //转换成十六进制
                var s = Integer.toHexString(i)
                // Pads single-digit values, so byte 10 becomes 0a rather than a and every byte
                // gives exactly two digits.
                if (s.length < 2) {
                    s = "0$s"
                }
                sb.append(s)
            }
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        return ""
    }
}
