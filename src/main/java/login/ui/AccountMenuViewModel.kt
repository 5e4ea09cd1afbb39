package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AccountMenuViewModel(
    val loyaltyEnabled: Boolean,
    val onItemClicked: (action: AuthAction) -> Unit
) : RecyclerViewViewModel(id = "1", viewType = 1) {

    /**
     * Returns true for any other model, whatever its loyaltyEnabled value.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return true
    }
}
