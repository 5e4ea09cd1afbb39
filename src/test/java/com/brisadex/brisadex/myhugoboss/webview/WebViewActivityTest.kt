/*
 * Starts WebViewActivity with a "URL" extra and checks three things: its WebView loaded that
 * address, JavaScript is on, and a back press on the first page finishes the activity.
 */
package com.brisadex.brisadex.myhugoboss.webview

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.brisadex.brisadex.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WebViewActivityTest {

    @Test
    fun opensThePageOfItsUrlExtraAndBackAtTheFirstPageCloses() {
        val url = "https://www.shop.example/de/de/brand-experience/"
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java).putExtra("URL", url)
        // setup() runs the activity through create, start and resume; idle() then drains
        // main-thread work queued meanwhile before the WebView is read.
        Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().use { controller ->
            shadowOf(Looper.getMainLooper()).idle()
            val activity = controller.get()
            val webView = activity.requireViewById<WebView>(R.id.webView)
            // lastLoadedUrl is Robolectric's record of the WebView's latest loadUrl, so the extra
            // must arrive unchanged.
            assertEquals(url, shadowOf(webView).lastLoadedUrl)
            assertTrue(webView.settings.javaScriptEnabled)

            // On the freshly loaded page, back is expected to close the activity rather than step
            // back inside the WebView.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }
}
