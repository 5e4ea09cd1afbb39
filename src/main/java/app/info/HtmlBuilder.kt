/*
 * Turns a raw HTML body into a full page by cutting it at its first style block and filling the
 * {body} and {metadata} placeholders of a raw-resource template, the latter with a fixed viewport
 * tag. If the body contains "printable", the first anchor's href is also extracted.
 */
package app.info

import android.content.Context
import com.brisadex.brisadex.R
import de.renrifen.mad.core.extensions.fromResource

object HtmlBuilder {

    fun buildDocument(context: Context, body: String): HtmlDocument {
        val metaData = "<meta name=\"viewport\" content=\"width=240, initial-scale=0.4\">"
        val document = String.fromResource(context, R.raw.template)
        // drop everything from the first style block to the end
        val content = if (body.indexOf("<style type=\"text/css\">") > -1) {
            body.removeRange(body.indexOf("<style type=\"text/css\">"), body.length)

        } else if (body.indexOf("<style>") > -1) {
            body.removeRange(body.indexOf("<style>"), body.length)

        } else {
            body
        }

        val link = if (content.contains("printable")) {
            val regex = "<a\\s+(?:[^>]*?\\s+)?href=([\"'])(.*?)\\1".toRegex()
            val group = regex.find(content)
            // For `<a href="terms.pdf"` the two replaces leave terms.pdf, while a body with no
            // anchor gives an empty string rather than null.
            group?.value?.replace("<a href=\"", "")?.replace("\"", "") ?: ""
        } else null

        val html = document.replace("{body}", content)
            .replace("{metadata}", metaData)
        return HtmlDocument(html, link)
    }

    class HtmlDocument(val body: String, private val link: String?)
}
