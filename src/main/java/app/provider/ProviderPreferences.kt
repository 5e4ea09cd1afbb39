/*
 * Reads preference values back from a content provider through a ContentResolver. getValue builds
 * a Uri from the key and a type segment taken from the default, queries it, and reads the cursor
 * according to that same runtime type. hasKey only checks whether the query returns a row, and all
 * returns an empty map.
 */
package app.provider

import cursors.readBoolean
import cursors.readFloat
import cursors.readInt
import cursors.readLong
import cursors.readString
import errors.failType
import preferences.PreferenceReader
import android.content.ContentResolver
import android.database.Cursor
import android.net.Uri
import org.json.JSONArray

class ProviderPreferences(
    private val resolver: ContentResolver,
    private val uriGenerator: (key: String, type: String) -> Uri
) : PreferenceReader {

    override fun <T> getValue(key: String, default: T?): T? {
        // The type segment comes from the runtime type of default; a Set is stored as its JSON
        // string, so it asks for "string". A null default falls back to "type".
        val typeName = default?.let { if (it is Set<*>) "string" else getTypeName(it) } ?: "type"
        val cursor: Cursor? = resolver.query(uriGenerator(key, typeName), null, null, null, null)

        // use closes the cursor. A null cursor gives back the caller's default. An existing cursor
        // is read with fixed fallbacks such as 0 or "", not the caller's default.
        return cursor?.use {
            when (default) {
                is Int -> it.readInt(defaultValue = 0) as T
                is String -> it.readString(defaultValue = "") as T
                is Boolean -> it.readBoolean(defaultValue = false) as T
                is Long -> it.readLong(defaultValue = 0L) as T
                is Float -> it.readFloat(defaultValue = 0f) as T
                is Set<*> -> {
                    // Malformed JSON becomes an empty array, and each element is stringified. For
                    // example, ["a",1] gives the set {"a","1"}.
                    val jsonArray = runCatching { JSONArray(it.readString(defaultValue = "[]")) }.getOrDefault(JSONArray())
                    (0 until jsonArray.length()).map { jsonArray[it].toString() }.toSet() as T
                }

                // A null default skips reading and returns null, even when the cursor has data.
                null -> default
                else -> failType(default)
            }
        } ?: default
    }

    override fun hasKey(key: String): Boolean {
        return resolver.query(uriGenerator(key, "type"), null, null, null, null)?.use {
            // moveToFirst returns false on an empty cursor, so a missing key gives false.
            it.moveToFirst() && it.count > 0
        } ?: false
    }

    /**
     * not implemented
     */
    override fun all(): MutableMap<String, *> {
        return mutableMapOf<String,Any>()
    }
}
