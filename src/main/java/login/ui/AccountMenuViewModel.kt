package login.ui

import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class AccountMenuViewModel(
    val loyaltyEnabled: Boolean,
    val onItemClicked: (action: AuthAction) -> Unit
) : RecyclerViewViewModel(id = "1", viewType = 1) {

    /**
     * Returns true when the other model has the same loyaltyEnabled value.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is AccountMenuViewModel && other.loyaltyEnabled == loyaltyEnabled
    }
}
