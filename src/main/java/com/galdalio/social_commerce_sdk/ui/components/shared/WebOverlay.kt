/*
 * Hosts a WebView passed in by the caller inside Compose, stretched to fill the available space.
 */
package com.galdalio.social_commerce_sdk.ui.components.shared

import android.annotation.SuppressLint
import android.webkit.WebView
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

/**
 * Wrapper Composable for displaying the internal WebView
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
internal fun WebOverlay(webView: WebView) {
        // The factory hands back the given WebView rather than building one, so its settings and
        // loaded content come from the caller.
        AndroidView(factory= {
            webView
              },modifier = Modifier.fillMaxSize())
}
