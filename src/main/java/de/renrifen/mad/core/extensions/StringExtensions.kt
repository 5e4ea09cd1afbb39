package de.renrifen.mad.core.extensions

import android.content.Context
import android.content.res.Resources
import androidx.annotation.RawRes

/**
 * Reads the raw resource [resourceID] as UTF-8 text.
 */
fun String.Companion.fromResource(context: Context, @RawRes resourceID: Int): String {
    // bufferedReader decodes as UTF-8 by default, and use closes the stream even when reading
    // fails.
    return context.resources.openRawResource(resourceID).bufferedReader().use { it.readText() }
}

/**
 * Looks up the string resource named by this [String] and returns its value, or null if it is missing.
 * The [context] is used to access its resources.
 */
fun String.fromResource(context: Context): String? {
    return try {
        val id = context.resources.getIdentifier(this, "string", context.packageName)
        // A missing name gives id 0, for which getString throws NotFoundException, so the result
        // is null.
        context.resources.getString(id)
    } catch (e: Resources.NotFoundException) {
        null
    }
}

/**
 * Reformats a [String] to remove HTML (including spaces and line breaks).
 */
fun String.htmlStripped(): String = android.text.Html.fromHtml(this, 0).toString()
