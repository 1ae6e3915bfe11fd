package com.rallevex.mobile_cleaner

import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import cc.taylorzhang.singleclick.onSingleClick
import com.rallevex.mobile_cleaner.databinding.ActivityBaseBinding
import com.rallevex.mobile_cleaner.utils.viewBinding
import silladus.basic.util.AppContext

/**
 * Shows the page at the "url" extra under a title bar with the "title" extra.
 */
class BrowseActivity : AppCompatActivity(), IAct {

    private val binding by viewBinding(ActivityBaseBinding::inflate)
    private val webView by lazy { WebView(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        binding.titleBar.tvTitle.text = intent.getStringExtra("title")
        binding.titleBar.icBack.onSingleClick { onBackPressed() }

        binding.content.addView(
            webView,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Links open inside this page rather than in another browser.
        webView.webViewClient = WebViewClient()
        intent.getStringExtra("url")?.let { webView.loadUrl(it) }
    }

    override fun onDestroy() {
        binding.content.removeView(webView)
        webView.destroy()
        super.onDestroy()
    }

    companion object {
        /**
         * Starts from the application context, so a caller needs no activity.
         */
        fun startUrl(title: String, url: String) {
            val context = AppContext.get()
            context.startActivity(
                Intent(context, BrowseActivity::class.java)
                    .putExtra("title", title)
                    .putExtra("url", url)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
