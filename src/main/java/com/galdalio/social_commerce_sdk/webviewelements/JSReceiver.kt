package com.galdalio.social_commerce_sdk.webviewelements

/**
 * Takes the messages the player page posts through window.Android.
 */
interface JSReceiver {
    fun postMessage(message: String)
}
