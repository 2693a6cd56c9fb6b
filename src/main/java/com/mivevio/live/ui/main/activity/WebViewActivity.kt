/*
 * Shows one of three text documents, chosen by the integer "type" extra. initView reads the type.
 * initData sets the title and asks the view model for that document. startObserve then renders the
 * returned content as HTML in a text view.
 */
package com.mivevio.live.ui.main.activity

import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.gyf.immersionbar.ImmersionBar
import com.mivevio.live.R
import com.mivevio.live.ext.clickWithTrigger
import com.mivevio.live.ui.base.BaseVMActivity
import com.mivevio.live.view.coustomview.CustomNavigationBarView
import com.mivevio.live.vm.main.WebActivitywiewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.sufficientlysecure.htmltextview.HtmlTextView

class WebViewActivity : BaseVMActivity<WebActivitywiewModel>() {

    private lateinit var mWebView: WebView
    private lateinit var settings: WebSettings
    /**
     * Selects the document: 1 is the user agreement, 2 the privacy policy and 3 the service
     * agreement.
     */
    private var type = 1

    override fun setLayoutId(): Int {
        return R.layout.activity_web
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this)
            .statusBarColor(R.color.white)
            .navigationBarColor(R.color.white)
            .statusBarDarkFont(true)
            .fitsSystemWindows(true)
            .init()
        // The title bar's back icon does the same as the system back button.
        findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<AppCompatImageView>(R.id.ivBackNavigationBar).clickWithTrigger {
            onBackPressed()
        }
        // A missing extra falls back to 1, so a launch without "type" shows the user agreement.
        type = intent.getIntExtra("type", 1)
    }

    override fun initData() {
        // Any other value matches no branch, so the title stays unset, nothing is requested and
        // the page stays empty.
        when (type) {
            1 -> {
                findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvTitleNavigationBar).text = "用户协议"
                mViewModel.getUserDoc()
            }
            2 -> {
                findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvTitleNavigationBar).text = "隐私政策"
                mViewModel.getPrivacyDoc()
            }
            3 -> {
                findViewById<CustomNavigationBarView>(R.id.titlebar).findViewById<TextView>(R.id.tvTitleNavigationBar).text = "服务协议"
                mViewModel.getWithdrawerDoc()
            }
        }
    }

    override fun startObserve() {
        // Each emission replaces the whole rendered text with the result's content field. The
        // observer is bound to this activity's lifecycle.
        mViewModel.resultContent.observe(this) {
            findViewById<HtmlTextView>(R.id.html_text).setHtml(it.content)
        }
    }

    private fun initWebView() {
        val url = intent.getStringExtra("url")
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        mWebView = WebView(this)
        settings = mWebView.settings
        settings.javaScriptEnabled = true  //支持js
        val layout1 = findViewById<FrameLayout>(R.id.webFrame)
        layout1.addView(mWebView)
        mWebView.loadUrl(url)
    }

    override fun initVM(): WebActivitywiewModel {
        return getViewModel()
    }
}
