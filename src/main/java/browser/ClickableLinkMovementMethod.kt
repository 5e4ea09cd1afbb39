/*
 * Routes taps on clickable text spans in a TextView: a press highlights the span under the finger
 * and a release fires it. Other touch actions, and touches that miss every span, go to the
 * standard LinkMovementMethod handling. URL spans are handed to the constructor's callback, while
 * other span types run their own click.
 */
package browser

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod(
    private val onClick: (ClickableSpan, TextView) -> Unit
) : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        if (event.action != MotionEvent.ACTION_DOWN && event.action != MotionEvent.ACTION_UP) {
            return super.onTouchEvent(widget, buffer, event)
        }

        val x = event.x.toInt()
        val y = event.y.toInt()

        // Converts the touch point into text layout coordinates by removing the padding and then
        // adding the scroll offset; with x=120, totalPaddingLeft=20 and scrollX=0, the layout x is
        // 100.
        val vx = x - widget.totalPaddingLeft
        val vy = y - widget.totalPaddingTop

        val hx = vx + widget.scrollX
        val hy = vy + widget.scrollY

        val layout = widget.layout
        val line = layout.getLineForVertical(hy)
        val off = layout.getOffsetForHorizontal(line, hx.toFloat())

        val links = buffer.getSpans(off, off, ClickableSpan::class.java)

        if (links.isNotEmpty()) {
            val link = links[0]
            if (event.action == MotionEvent.ACTION_UP) {
                try {
                    // Only URL spans go to the callback, all other spans handle the click themselves
                    val urlSpan = link as URLSpan
                    onClick(link, widget)
                } catch (e: Exception) {
                    link.onClick(widget)
                }
            } else if (event.action == MotionEvent.ACTION_DOWN) {
                Selection.setSelection(buffer, buffer.getSpanStart(link), buffer.getSpanEnd(link))
            }
            // Returning true consumes both the press and the release, so the base class does not
            // also act on them.
            return true
        } else {
            Selection.removeSelection(buffer)
        }

        return super.onTouchEvent(widget, buffer, event)
    }

    companion object

}
