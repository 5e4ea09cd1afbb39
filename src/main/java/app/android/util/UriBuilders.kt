/*
 * Builds a Uri by running the given block on a new Uri.Builder.
 */
package app.android.util

import android.net.Uri

fun buildUri(block: Uri.Builder.() -> Unit): Uri = Uri.Builder().apply(block).build()
