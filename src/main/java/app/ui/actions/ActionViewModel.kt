/*
 * Carries an action row's click handler, with the same fixed id and view type for every instance.
 */
package app.ui.actions

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ActionViewModel(
    val onClick: () -> Unit
) :
    RecyclerViewViewModel(
        id = "3",
        viewType = 3
    ) {
    companion object {
        const val VIEW_TYPE = 8
    }
}
