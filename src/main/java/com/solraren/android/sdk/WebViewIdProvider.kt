/*
 * Uses the WebView's identity hash code, widened to Long, as its id, so two distinct views may
 * share an id.
 */
package com.solraren.android.sdk

import android.webkit.WebView

class WebViewIdProvider(private val systemInstantiable: SystemClock2) :
    WebViewIdSource {
    constructor() : this(SystemClock2())

    override fun getWebViewId(webView: WebView): Long {
        val identity = System.identityHashCode(webView)
        return identity.toLong()
    }
}
