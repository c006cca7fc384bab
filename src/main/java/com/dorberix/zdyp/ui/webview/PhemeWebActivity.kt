package com.dorberix.zdyp.ui.webview

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.dorberix.zdyp.R
import com.dorberix.zdyp.base.PhemeActivity
import com.dorberix.zdyp.databinding.ActWebviewBinding
import com.dorberix.zdyp.utils.IntentTools
import com.calretix.library.base.BaseActivity
import com.calretix.library.custom.stateful.StatefulLayout
import com.calretix.library.custom.topbar.KLMTopBarContract
import com.calretix.library.utils.BaseComFunc
import com.calretix.library.utils.BaseSharePreferenceUtil
import com.calretix.library.utils.BaseToast
import com.google.gson.Gson

/**
 * Shows the web page given in the extra "url" (IntentTools.gotoWhereByUrl). The page title goes
 * to the top bar. Links to a video (/video?id=) or a goods page (/spu/) open the app's own
 * screens; every other link loads in this page. Back walks the page history before closing.
 */
class PhemeWebActivity : PhemeActivity() {

    lateinit var mBinding: ActWebviewBinding

    var loadUrl: String? = null

    @Volatile
    private var pageHost: String? = null

    override fun setStatefulLayout(): StatefulLayout? {
        return null
    }

    override fun getContentViewLayoutID(): Int {
        return R.layout.act_webview
    }

    override fun beforeInit() {
        super.beforeInit()
        // initView casts dataBinding to ActWebviewBinding, so binding must be on before init.
        BaseActivity.setDoesUseDataBanding(true)
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        mBinding = dataBinding as ActWebviewBinding
        loadUrl = intent.getStringExtra("url")
        // Without a url there is nothing to show.
        if (BaseComFunc.isNull(loadUrl)) {
            BaseToast.showBaseErrorShort(this)
            finish()
            return
        }

        mBinding.actWebviewTopbar.setTopBarLeftVisiable(true)
        mBinding.actWebviewTopbar.setTopBarRightVisiable(false)
        mBinding.actWebviewTopbar.setKLMTopBarPresent(object : KLMTopBarContract.IKLMTopBarView {
            override fun onLeftClick() {
                onBackPressed()
            }

            override fun onRightClick() {}

            override fun onRightLeftClick() {}
        })

        val webView = mBinding.actWebviewWebview
        val settings = webView.settings
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.useWideViewPort = true
        settings.loadWithOverviewMode = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
        webView.addJavascriptInterface(this, "android_klm")

        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // The bar is shown while loading and hidden once the page is complete.
                mBinding.actWebviewProgress.progress = newProgress
                mBinding.actWebviewProgress.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                mBinding.actWebviewTopbar.setTopBarTitle(title)
            }
        }

        webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return doesHandleUrl(url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                pageHost = if (url == null) null else Uri.parse(url).host
            }
        }

        webView.loadUrl(loadUrl!!)
    }

    /**
     * True when the link was taken over: video and goods links open the app's screens, and tel:
     * links open the dialer. Any other link stays in the web view.
     */
    private fun doesHandleUrl(url: String?): Boolean {
        if (url == null) {
            return false
        }
        if (url.startsWith("tel:")) {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
            return true
        }
        if (url.indexOf("/video?") > -1 || url.indexOf("/spu/") > -1) {
            IntentTools.gotoWhereByUrlFromWebOpen(this, url)
            return true
        }
        return false
    }

    override fun onBackPressed() {
        if (::mBinding.isInitialized && mBinding.actWebviewWebview.canGoBack()) {
            mBinding.actWebviewWebview.goBack()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        if (::mBinding.isInitialized) {
            mBinding.actWebviewWebview.stopLoading()
            mBinding.actWebviewWebview.destroy()
        }
        super.onDestroy()
    }

    /**
     * JS调用安卓设置标题
     */
    @JavascriptInterface
    fun web_info(title: String?, url: String?) {
        runOnUiThread {
            mBinding.actWebviewTopbar.setTopBarTitle(title)
        }
    }

    /**
     * JS调用安卓获取用户信息 (CWebInfo as JSON)
     */
    @JavascriptInterface
    fun user_info(): String {
        val host = pageHost
        if (host == null || !host.equals(Uri.parse(loadUrl ?: return "").host, ignoreCase = true)) {
            return ""
        }
        val sp = BaseSharePreferenceUtil.getInstance(this)
        val info = CWebInfo()
        info.user_id = sp.userId ?: ""
        info.version = BaseComFunc.getAppVersionName(this) ?: ""
        info.token = sp.userToken ?: ""
        info.device_id = sp.deviceID ?: ""
        info.bind_mobile = sp.bindMobile ?: ""
        info.language = sp.currentLanguage ?: ""
        info.user_identity = sp.userIdentity.toString()
        info.county_id = sp.countyId ?: ""
        info.nengren_token = sp.nengRenToken ?: ""
        return Gson().toJson(info)
    }
}
