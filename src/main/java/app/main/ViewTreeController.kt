package app.main

import android.view.View
import android.view.ViewGroup

/**
 * Controls enabling/disabling of all views in a view subtree
 * and keeps track of a previously focused view.
 */
class ViewTreeController {

    private var focusedView: View? = null
    private val collectedViews = mutableListOf<View>()

    /**
     * Recursively collects all child views within a ViewGroup.
     */
    private fun collectChildViews(parent: ViewGroup) {
        val count = parent.childCount
        for (i in 0 until count) {
            val child = parent.getChildAt(i)
            // Prevents duplicates when a tree is collected again before the list is cleared. The
            // scan is linear, so repeated collection grows quadratically.
            if (!collectedViews.contains(child)) {
                collectedViews.add(child)
            }
            if (child is ViewGroup) {
                collectChildViews(child)
            }
        }
    }

    fun getCollectedViews(): MutableList<View> = collectedViews

    /**
     * Enables or disables all views in a ViewGroup subtree.
     *
     * @param root The root ViewGroup to operate on.
     * @param enabled True to enable subtree, false to disable.
     */
    fun setSubtreeEnabled(root: ViewGroup, enabled: Boolean) {
        // Views collected earlier and still in the list are updated too, even if they no longer
        // sit under root.
        collectChildViews(root)

        for (view in collectedViews) {
            // A view that throws is skipped so the remaining views are still updated.
            try {
                view.isEnabled = enabled
                view.isFocusable = enabled
                // accessibility behavior
                view.importantForAccessibility = if (enabled)
                    View.IMPORTANT_FOR_ACCESSIBILITY_YES
                else
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            } catch (_: Exception) {
            }
        }

    }

    /**
     * Stores the view that had focus.
     */
    fun setFocusedView(view: View?) {
        focusedView = view
    }
}
