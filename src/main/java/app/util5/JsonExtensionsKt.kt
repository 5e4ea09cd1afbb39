/*
 * Reads a string field, giving null where optString returns an empty string, as it does for a
 * missing key.
 */
package app.util5

import org.json.JSONObject

fun JSONObject.optNonEmptyString(name: String): String? {
    val value = optString(name)
    return value.ifEmpty { null }
}
