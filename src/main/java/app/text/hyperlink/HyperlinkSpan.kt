package app.text.hyperlink

import android.text.TextPaint
import android.text.style.URLSpan

/**
 * A link span for a parsed markdown hyperlink, drawn in the given colour.
 */
class HyperlinkSpan(url: String?, private val color: Int) : URLSpan(url) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.color = color
    }
}
