/*
 * Gives the last path segment, or the host if the segment is blank, otherwise null.
 */
package app.deeplink3

import android.net.Uri

fun Uri.lastSegmentOrHost(): String? = this
    .lastPathSegment
    ?.takeIf { it.isNotBlank() }
    ?: this.host
        ?.takeIf { it.isNotBlank() }
