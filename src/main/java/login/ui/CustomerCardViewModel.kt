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
     * Returns true only when the other model has the same customer and loggedIn state, so a change
     * in either is reported as a content change.
     */
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is CustomerCardViewModel &&
            other.customer == customer &&
            other.loggedIn == loggedIn
    }
}
