/*
 * Reads a String stored under a key from a nullable Bundle, using typed getSerializable on Android
 * 13 and later and chained fallback lookups before that.
 */
package app.android.util

import android.os.Build
import android.os.Bundle
import android.os.Parcelable

fun Bundle?.getBundleString(url: String): String? {

    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        this?.getSerializable(url, String::class.java)
    } else {
        (this?.getSerializable(url) ?: this?.getString(url) ?: this?.getParcelable<Parcelable>(url)) as? String
    }
}
