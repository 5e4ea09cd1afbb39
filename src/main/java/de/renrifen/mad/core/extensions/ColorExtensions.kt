package de.renrifen.mad.core.extensions

import android.graphics.Color

/**
 * Transforms a [String] into a [Color] using [Color.parseColor].
 */
fun String.parseColor(): Int? {
    // Unknown color names or malformed hex strings become null instead of throwing.
    return try {
        Color.parseColor(this)
    } catch (e: IllegalArgumentException) {
        null
    }
}
