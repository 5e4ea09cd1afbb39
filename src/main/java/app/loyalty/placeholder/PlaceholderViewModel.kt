/*
 * Placeholder list item; every instance has id "6" and view type 6.
 */
package app.loyalty.placeholder

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class PlaceholderViewModel : RecyclerViewViewModel("6", 6) {

    /**
     * Any two items count as having equal contents.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return true
    }

    companion object {
        const val spanCount = 8
    }
}
