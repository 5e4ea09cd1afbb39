package app.util4

import android.util.Patterns

object MarkdownUtils {

    @JvmStatic
    fun isMarkdown(message: String?): Boolean {
        return if (message != null) {
            // Both markers must be present, in any position; null is never markdown.
            message.contains("#md#") && message.contains("#/md#")
        } else {
            false
        }
    }

    // Splits the text on whitespace and checks whether any single phrase is a link
    @JvmStatic
    fun containsLink(text : String) : Boolean {
        return text.split("\\s+".toRegex()).any { Patterns.WEB_URL.matcher(it).matches() }
    }
}
