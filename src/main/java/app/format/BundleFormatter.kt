package app.format

import android.os.Bundle

/**
 * Writes a Bundle as {key=value, ...} for log lines, nested bundles included.
 */
object BundleFormatter {
    fun format(bundle: Bundle?): String =
        bundle?.keySet()?.sorted()?.joinToString(", ", "{", "}") { key ->
            @Suppress("DEPRECATION")
            val value = bundle.get(key)
            "$key=" + if (value is Bundle) format(value) else value.toString()
        } ?: "null"
}
