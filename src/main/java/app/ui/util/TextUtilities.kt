package app.ui.util

import android.content.Context
import android.text.Html
import android.text.Spanned
import com.brisadex.repositories.repository.config.Translation
import de.renrifen.mad.core.extensions.fromResource
import java.util.Locale

// Utilities to handle text actions easier

fun String.htmlToSpanned(): Spanned {
    // Legacy mode separates block-level elements with blank lines.
    val flags = Html.FROM_HTML_MODE_LEGACY
    // This overload of fromHtml needs API level 24 or higher.
    return Html.fromHtml(this, flags)
}

/**
 * Return server-provided text corresponding to the requested [key], from [translations].
 * If a translation cannot be found on the server, will use a local string resource.
 */
fun Context.getTranslation(translations: List<Translation>, key: String): String =
        (translations.firstOrNull { it.key.equals(key, ignoreCase = true) }
                ?.value
                // Fallback to a local string resource named after the key
                ?: key.replace(".", "_").lowercase(Locale.getDefault()).fromResource(this)
                ?: key
                )

/**
 * Collapse text and remove any garbage whitespace added by trimming empty spaces
 *
 * Replace newlines with space and then replace any amount of whitespace with a space
 */
fun String.collapseWhitespace(): String = this.replace("\n", " ").replace("\\s+".toRegex(), " ").trim()
