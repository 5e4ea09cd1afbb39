package com.solraren.android.sdk

/**
 * A class representing a node in the Screen Graph tree
 */
internal sealed class ScreenGraphNode {
    /**
     * Node without children
     */
    internal object EmptyNode : ScreenGraphNode()

    /**
     * Class representing a node in the Screen Graph tree holding [children]
     *
     * @param children, a list of [ViewInfo]
     */
    internal data class ScreenGraphNodes(val children: List<ViewInfo>) : ScreenGraphNode()
}
