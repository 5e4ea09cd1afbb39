package app.checkout2

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.customer.CheckoutParams

abstract class CheckoutController {
    /**
     * Observes the details for the given id.
     */
    abstract fun observeDetails(id: String): LiveData<CheckoutParams>

    /**
     * Start the refresh of the details.
     */
    fun refresh() {
        deleteAll()
    }

    abstract fun deleteAll()

    /**
     * Validation runs first, so if validateParams throws, sendParams is never called.
     */
    fun submitCheckout(params: CheckoutParams) {
        validateParams(params)
        sendParams(params)
    }

    protected abstract fun validateParams(params: CheckoutParams)

    protected abstract fun sendParams(params: CheckoutParams)
}
