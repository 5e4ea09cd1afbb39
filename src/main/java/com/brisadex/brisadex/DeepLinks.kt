/*
 * Reads a deep link string from the intent extras, preferring the "deepLink" key over "uri".
 */
package com.brisadex.brisadex

import android.content.Intent

fun getDeepLink(intent: Intent): String? {
    return extractDeepLink(intent)
}

private fun extractDeepLink(intent: Intent): String? {
    return intent.extras?.getString("deepLink")
        ?: intent.extras?.getString("uri")
}
