package login.ui

import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class CustomerCardViewModel(
    val customer: Customer,
    val loggedIn: Boolean,
    val onQRButtonClick: (qrData: String) -> Unit,
    val onMembershipButtonClick: () -> Unit
) : RecyclerViewViewModel(id = "5", viewType = 5) {

    /**
     * Returns true for any other model, so a change in customer or loggedIn is not reported as a
     * content change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return true
    }
}
