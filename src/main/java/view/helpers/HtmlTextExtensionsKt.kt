package view.helpers

import android.net.Uri
import android.text.Html
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import androidx.core.text.HtmlCompat
import browser.ClickableLinkMovementMethod
import browser.CustomTabLauncher

/**
 * Sets the text from an HTML string to the [TextView].
 *
 * @receiver the [TextView] on which the text will be displayed.
 * @param htmlString the string with HTML to initialize the [TextView] with.
 * @param movementMethod an optional movement method to handle links etc. in the text, by default
 * the clickable link movement method is set.
 * @param flags additional flags for formatting the HTML string.
 * @param imageGetter to support image resolution associated with the tag.
 * @param tagHandler to support additional application specific tags.
 */
fun TextView.setHtmlText(
        htmlString: String?,
        movementMethod: MovementMethod? = ClickableLinkMovementMethod { link, widget -> onLinkClick(link as URLSpan, widget) },
        flags: Int = 0,
        imageGetter: Html.ImageGetter? = null,
        tagHandler: Html.TagHandler? = null
) {
    // A null string clears the text instead of keeping the previous text.
    text = htmlString?.let {
        // Use the compat method here as this works through all android versions.
        HtmlCompat.fromHtml(it, flags, imageGetter, tagHandler)
    }
    // This is set even when the text is null. Passing null removes link handling entirely.
    this.movementMethod = movementMethod
}

private fun onLinkClick(link: URLSpan, widget: TextView) {
    // Every link is handed to the custom tab, whatever its scheme. Unlike ProgressWebViewClient,
    // there is no http(s) check here.
    CustomTabLauncher.openUrl(widget.context, Uri.parse(link.url))
}
