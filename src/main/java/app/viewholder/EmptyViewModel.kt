/*
 * Placeholder list item built with fixed arguments whose contents always compare equal to any
 * other item's.
 */
package app.viewholder

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class EmptyViewModel: RecyclerViewViewModel("0", 0) {

    companion object {}

    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return true
    }
}
