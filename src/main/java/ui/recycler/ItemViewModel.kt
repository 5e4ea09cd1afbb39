/*
 * A list item whose id "5" and view type 5 are fixed.
 */
package ui.recycler

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ItemViewModel : RecyclerViewViewModel(id = "5", viewType = VIEW_TYPE) {
    companion object {
        const val VIEW_TYPE = 5
    }
}
