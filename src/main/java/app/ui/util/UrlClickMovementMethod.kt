/*
 * On touch release, maps the tap point to a text offset and hands the URL of the first URLSpan
 * there to the given handler, skipping the default link click; other touch actions go to
 * LinkMovementMethod.
 */
package app.ui.util

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class UrlClickMovementMethod(
    private val clickHandler: (url: String) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_UP) return super.onTouchEvent(widget, buffer, event)

        val eventX = event.x.toInt()
        val eventY = event.y.toInt()

        // Shift view coordinates into layout space by removing padding and adding scroll.
        val layoutX = eventX - widget.totalPaddingLeft + widget.scrollX
        val layoutY = eventY - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout

        val master = layout.getOffsetForHorizontal(layout.getLineForVertical(layoutY), layoutX.toFloat())
        val url = buffer.getSpans(master, master, URLSpan::class.java)

        if (url.isNotEmpty()) {
            clickHandler.invoke(url[0].url)
        }

        return true
    }
}
