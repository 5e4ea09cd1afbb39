package app.provider

import errors.fail
import errors.failType
import android.content.Context
import android.content.SharedPreferences
import android.content.UriMatcher
import android.database.MatrixCursor
import android.net.Uri

/**
 * Builds a content Uri for the given key and type under the provider authority.
 */
fun Context.buildWelcomeUri(key: String, type: String): Uri {
    return getProviderUri().buildUpon()
        .appendPath(key)
        .appendPath(type)
        .build()
}

private fun Context.getProviderUri(): Uri {
    return Uri.parse("content://${getAuthority()}")
}

fun SharedPreferences.buildCursor(key: String, type: String): MatrixCursor {
    // The cursor has one column, named after the key, and one row.
    val cursor = MatrixCursor(arrayOf(key))
    val row = cursor.newRow()
    when (type) {
        "string" -> row.add(key, getString(key, "") ?: "")
        "boolean" -> row.add(key, getBoolean(key, false))
        "long" -> row.add(key, getLong(key, -1L))
        "float" -> row.add(key, getFloat(key, -1f))
        "integer" -> row.add(key, getInt(key, -1))
        "type" -> row.add(key, all)
        else -> fail("Unsupported type: $type")
    }
    return cursor
}

fun Context.getMimeType(): String = "vnd.android.cursor.item/vnd.${getAuthority()}.item"

private fun Context.getAuthority(): String = "com.evdedex.wm.${packageName}"

fun Context.createUriMatcher(): UriMatcher =
    UriMatcher(-1).apply { addURI(getAuthority(), "*/*", 65536) }

fun getTypeName(value: Any?): String? =
    when (value) {
        is Int -> "integer"
        is String -> "string"
        is Boolean -> "boolean"
        is Long -> "long"
        // null and any type not matched above go to failType, so only a Float reaches "float".
        !is Float -> failType(value)
        else -> "float"
    }
