/*
 * Base list item model: two items count as the same when their ids match, their contents never
 * count as equal by default, and no change payload is given.
 */
package de.renrifen.mad.core.view.recyclerview

abstract class RecyclerViewViewModel(
    val id: String,
    viewType: Int = 0,
) {
    val type: Int = viewType

    open fun isSameAs(other: RecyclerViewViewModel): Boolean = id == other.id

    open fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean = false

    open fun getChangePayload(oldItem: RecyclerViewViewModel): Any? = null
}
