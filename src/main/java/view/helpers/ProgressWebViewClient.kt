package view.helpers

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import browser.CustomTabLauncher

/**
 * Calls [CustomTabLauncher] on every http(s) link inside a web view, while displays
 * a progress on the web view.
 *
 * @property progressBar the view to be made visible on starting page load and
 * made invisible on finished page load
 */
class ProgressWebViewClient(
    private val progressBar: ProgressBar?
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progressBar?.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest?): Boolean {
        val uri = request?.url ?: return false
        if (!uri.toString().startsWith("http://") && !uri.toString().startsWith("https://")) {
            return false
        }
        // Returning true stops this WebView from loading the link, so the current page stays
        // shown.
        CustomTabLauncher.openUrl(view.context, request.url)
        return true
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        // With a null progress bar, both page callbacks only forward to the superclass.
        progressBar?.visibility = View.VISIBLE
    }
}
