// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.webviewelements

import android.webkit.JavascriptInterface

/**
 * The object the player page sees as window.Android.
 */
class WebAppInterface(private val receiver: JSReceiver) {
    @JavascriptInterface
    fun postMessage(message: String) = receiver.postMessage(message)
}
