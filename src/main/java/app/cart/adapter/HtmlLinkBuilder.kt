package app.cart.adapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import androidx.core.text.HtmlCompat
import de.renrifen.mad.core.fragment.BaseNavigationFragment
import app.info.InfoFragment

/**
 * Turns legal/info HTML into a clickable Spannable: a link naming an InfoFragment.ContentType opens
 * that info page inside the app (pushFragment), any other link is opened as a URL (startActivity).
 * onLinkClick, when given, is told of every clicked link first.
 */
class HtmlLinkBuilder(
    private val pushFragment: (BaseNavigationFragment) -> Unit,
    private val startActivity: (Intent) -> Unit
) {

    fun buildSpannable(htmlString: String?, context: Context, onLinkClick: ((String) -> Unit)? = null): Spannable {
        val spanned = SpannableString(HtmlCompat.fromHtml(htmlString ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY))
        spanned.getSpans(0, spanned.length, URLSpan::class.java).forEach { span ->
            val start = spanned.getSpanStart(span)
            val end = spanned.getSpanEnd(span)
            val flags = spanned.getSpanFlags(span)
            spanned.removeSpan(span)
            spanned.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onLinkClick?.invoke(span.url)
                    open(span.url)
                }
            }, start, end, flags)
        }
        return spanned
    }

    private fun open(link: String) {
        val contentType = InfoFragment.ContentType.values().firstOrNull { it.name == link }
        if (contentType != null) {
            pushFragment(InfoFragment.create(contentType))
        } else {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        }
    }
}
