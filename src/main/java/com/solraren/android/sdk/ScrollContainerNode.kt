package com.solraren.android.sdk

import android.view.View

/**
 * Class representing a context node that holds a [scrollContainer]
 */
internal sealed class ScrollContainerNode : ScreenContext() {
    /**
     * Every variant holds one container, and the variant records which axes exceed the visible
     * screen. Data class equality compares this view.
     */
    abstract val scrollContainer: View

    /**
     * Data class representing a [scrollContainer] that is taller than the visible screen
     *
     * @param scrollContainer Scroll container of the node
     */
    internal data class LongVertical(override val scrollContainer: View) : ScrollContainerNode()

    /**
     * Data class representing a [scrollContainer] that is wider than the visible screen
     *
     * @param scrollContainer Scroll container of the node
     */
    internal data class LongHorizontal(override val scrollContainer: View) : ScrollContainerNode()

    /**
     * Data class representing a [scrollContainer] that is taller and wider than the visible screen
     *
     * @param scrollContainer Scroll container of the node
     */
    internal data class LongVerticalHorizontal(override val scrollContainer: View) :
        ScrollContainerNode()
}
