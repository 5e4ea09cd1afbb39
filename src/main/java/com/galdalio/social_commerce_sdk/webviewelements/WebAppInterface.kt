package com.galdalio.social_commerce_sdk.webviewelements

import android.webkit.JavascriptInterface

/**
 * The object the player page sees as window.Android.
 */
class WebAppInterface(private val receiver: JSReceiver) {
    @JavascriptInterface
    fun postMessage(message: String) = receiver.postMessage(message)
}
