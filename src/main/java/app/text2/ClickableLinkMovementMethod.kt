/*
 * Lets LinkMovementMethod handle a touch only when it lands on laid-out text and the adapter is
 * not in select mode; a null adapter counts as not in select mode. Otherwise any text selection is
 * cleared and the touch gets plain scroll handling, so taps in blank space beside a short line, or
 * during selection, do not trigger links.
 */
package app.text2

import android.graphics.RectF
import android.text.Layout
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.method.Touch
import android.view.MotionEvent
import android.widget.TextView
import app.selection.ItemAdapter

class ClickableLinkMovementMethod(private val selectionGuard: ItemAdapter?) : LinkMovementMethod() {

    private fun getLineBounds(layout: Layout, line: Int): RectF {
        val bounds = RectF()
        bounds.left = layout.getLineLeft(line)
        bounds.top = layout.getLineTop(line).toFloat()
        // Right edge is left plus width, so the rectangle covers only the line's drawn text, not
        // the full view width.
        bounds.right = layout.getLineLeft(line) + layout.getLineWidth(line)
        bounds.bottom = layout.getLineBottom(line).toFloat()
        return bounds
    }

    //empty space to the left of textView is not considered text
    private fun isTouchOnText(widget: TextView, event: MotionEvent): Boolean {
        var x = event.x
        var y = event.y

        x -= widget.totalPaddingLeft
        y -= widget.totalPaddingTop

        x += widget.scrollX
        y += widget.scrollY

        // After removing padding and adding scroll, x and y are in layout coordinates, matching
        // getLineForVertical and the line bounds.
        val line: Int = widget.layout.getLineForVertical(y.toInt())
        val layout: Layout = widget.layout
        val bounds = getLineBounds(layout, line)

        return bounds.contains(x, y)
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        return if (selectionGuard?.isSelectMode() ?: false) {
            (widget.text as? Spannable)?.let(Selection::removeSelection)
            Touch.onTouchEvent(widget, buffer, event)
        } else {
            if (isTouchOnText(widget, event)) {
                super.onTouchEvent(widget, buffer, event)
            } else {
                (widget.text as? Spannable)?.let(Selection::removeSelection)
                Touch.onTouchEvent(widget, buffer, event)
            }
        }
    }
}
