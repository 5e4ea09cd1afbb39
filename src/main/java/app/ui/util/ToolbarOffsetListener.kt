package app.ui.util

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.max

/**
 * Listener which calculates an offset from the position of the [rootView] while a RecyclerView
 * scrolls, and passes it to [onOffsetChangedListener].
 */
class ToolbarOffsetListener(
    private val rootView: View,
    private val onOffsetChangedListener: (Float) -> Unit
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val rootHeight = rootView.getHeight()
        // The bottom is clamped at zero, so a view scrolled fully past the top gives current equal
        // to rootHeight.
        val topY = max(rootView.getBottom(), 0)
        val current = (rootHeight - topY).toFloat()
        val percentage = 1.0 - current / rootHeight.toFloat()

        // With zero height the ratio is NaN, so the else branch reports 0.
        if (percentage in 0.77f.toDouble()..1.0) {
            // Inside the toolbar, scrolled to the top don't change offset
            onOffsetChangedListener(current)
        } else {
            // Internal controlled sliding
            val min = rootHeight * (1f - 0.77f)
            // Example: height 100 and current 50 give min 23 and offset 23 + 27 * 0.35 = 32.45.
            onOffsetChangedListener(min + (current - min) * 0.35f)
        }
    }

    companion object
}
