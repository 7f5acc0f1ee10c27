/*
 * Hosts a WebView that loads a page whose title and URL come from the launching intent, or from a
 * deep-link data URI when no URL extra is given. Link taps go through handleInternalUrl first.
 * Integration-page links whose href parameter names a known screen open that native activity
 * instead of loading. The companion's start and open build the intent, and start also records a
 * statistic when the integration page itself is opened.
 */
package com.vellavo.sx.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.WebContentBinding
import app.session.PointsStats
import app.util.setNotFastClickListener
import com.vellavo.sx.R
import com.vellavo.photopicker.base.BaseActivity
import com.vellavo.photopicker.base.LoadingView
import com.vellavo.sx.ui.mine.certification.CertificationCenterActivity
import com.vellavo.sx.ui.mine.grade.GradeContainerActivity

class WebBrowserActivity : BaseActivity<LoadingView, Nothing, WebContentBinding>() {
    private lateinit var mTitle: String
    private lateinit var mUrl: String

    override fun needImmersion() = false

    override fun bindLayout() = WebContentBinding.inflate(layoutInflater)

    override fun bindPresenter() = null

    /**
     * Back walks the WebView's history first and leaves the activity only when there is no earlier
     * page.
     */
    override fun onBackPressed() {
        val browser = mBinding?.webView
        if (browser != null && browser.canGoBack()) {
            browser.goBack()
        } else {
            super.onBackPressed()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewInit() {
        // A missing title extra falls back to the app's main title string.
        mTitle = intent.getStringExtra("title") ?: getString(R.string.main_title)
        
        val extraUrl = if (intent.getStringExtra("url") == null) {
            intent.dataString?.replace("sweetie4://", "https://") ?: ""
        } else {
            intent.getStringExtra("url") ?: ""
        }
        // The server's pages are served from the setting R.string.server_url, not the code's placeholder hosts (*.example).
        mUrl = extraUrl.replace(Regex("^https://[^/]*\\.example/"), getString(R.string.server_url))

        // The toolbar icon finishes the activity directly, bypassing WebView history.
        mBinding?.toolbar?.iconImage.setNotFastClickListener { finish() }
        mBinding?.toolbar?.labelText?.text = mTitle
        mBinding?.webView?.apply {
            // Clearing the cache and using LOAD_NO_CACHE makes every open fetch the page fresh
            // from the network.
            clearCache(true)
            settings?.apply {
                textZoom = 100
                cacheMode = WebSettings.LOAD_NO_CACHE
                javaScriptEnabled = true
                domStorageEnabled = true
            }
            webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(browser: WebView?, request: WebResourceRequest?): Boolean {
                    val url = request?.url?.toString()
                    // Returning true cancels the WebView's own navigation, so handled links open
                    // only the native screen.
                    return if (handleInternalUrl(url)) {
                        true
                    } else {
                        super.shouldOverrideUrlLoading(browser, request)
                    }
                }
            }
            webChromeClient = WebChromeClient()
        }?.loadUrl(mUrl)
    }

    // Opens native screens for links on the integration page; returns true when handled.
    private fun handleInternalUrl(url: String?): Boolean {
        if (url.isNullOrBlank()) return false
        // Only URLs starting with the integration page prefix are examined; every other link gets
        // the WebView's default handling.
        if (!url.startsWith("https://cdn.sample-host.example/h5/integration.html")) return false
        return try {
            // A missing href parameter yields an empty string, which falls to the else branch and
            // is left to the WebView.
            val href = android.net.Uri.parse(url).getQueryParameter("href").orEmpty()
            when (href) {
                "certificationCenter" -> {
                    CertificationCenterActivity.start(this)
                    true
                }
                "charmLevel" -> {
                    GradeContainerActivity.start(this, 1)
                    true
                }
                else -> false
            }
        } catch (e: Exception) {
            // Any failure while parsing is treated as not handled, so the WebView loads the URL
            // normally.
            false
        }
    }

    /** Called as WebBrowserActivity.start(...), .launcher.start(...) and .open(...). */
    companion object launcher {
        /**
         * open is an alias that delegates unchanged to start.
         */
        fun open(context: Context?, title: String, url: String) = start(context, title, url)

        fun start(context: Context?, title: String, url: String) {
            // The comparison is exact, so the integration URL with any query string or trailing
            // text is not reported.
            if (url == "https://cdn.sample-host.example/h5/integration.html") {
                PointsStats.reportEarnBannerClick()
            }
            // With a null context nothing is launched, although the statistic above may already
            // have been reported.
            context?.startActivity(
                Intent(context, WebBrowserActivity::class.java).apply {
                    putExtra("title", title)
                    putExtra("url", url)
                }
            )
        }
    }
}
