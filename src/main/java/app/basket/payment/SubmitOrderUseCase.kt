package app.basket.payment

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import de.renrifen.mad.core.resources.DataResource

/**
 * Places the order of the current basket with the given payment; the resource carries the order.
 */
interface SubmitOrderUseCase {
    fun execute(paymentDetails: PaymentDetails?): LiveData<DataResource<*>>
}
