package com.zalnelin.shuzhua.moudle

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalnelin.shuzhua.R
import com.zalnelin.shuzhua.utils.CommonToolbar

/**
 * Shows a web page (extra_url) or an HTML text (extra_html) under a CommonToolbar with a title.
 */
class WebViewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_URL = "extra_url"
        const val EXTRA_HTML = "extra_html"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_SHOW_TOOLBAR = "extra_show_toolbar"

        fun start(context: Context?, url: String, title: String) {
            context ?: return
            launch(context, Intent(context, WebViewActivity::class.java).putExtra(EXTRA_URL, url).putExtra(EXTRA_TITLE, title))
        }

        fun startWithHtml(context: Context, html: String?, showToolbar: Boolean, title: String) {
            launch(
                context, Intent(context, WebViewActivity::class.java).putExtra(EXTRA_HTML, html)
                    .putExtra(EXTRA_SHOW_TOOLBAR, showToolbar).putExtra(EXTRA_TITLE, title)
            )
        }

        private fun launch(context: Context, intent: Intent) {
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web_view)
        val toolbar = findViewById<CommonToolbar>(R.id.toolbar)!!
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)!!
        val webView = findViewById<WebView>(R.id.webView)!!
        toolbar.findViewById<TextView>(R.id.title)!!.text = intent.getStringExtra(EXTRA_TITLE)
        toolbar.visibility = if (intent.getBooleanExtra(EXTRA_SHOW_TOOLBAR, true)) View.VISIBLE else View.GONE

        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar.progress = newProgress
                progressBar.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
            }
        }
        val html = intent.getStringExtra(EXTRA_HTML)
        if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null)
        } else {
            webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: "")
        }
    }
}
