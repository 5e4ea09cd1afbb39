// Stand-in for a part of the Galdalio live-shopping SDK that the first commit's SDK files call and that no registry serves.
package com.galdalio.social_commerce_sdk.webviewelements

/**
 * Takes the messages the player page posts through window.Android.
 */
interface JSReceiver {
    fun postMessage(message: String)
}
