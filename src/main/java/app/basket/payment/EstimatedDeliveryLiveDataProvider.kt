/*
 * Submits an order only after the current estimated-delivery info is known, and reports both
 * stages through one LiveData. The result starts as loading and mirrors loading from the
 * delivery-info provider. An error there is emitted as an error and nothing is submitted. On
 * success, the order is submitted with the delivery prediction, and handleOrderResource forwards
 * the order's status. Each stage stops its own observation through the cancel callback that
 * observeWithCancel hands in, once it reaches a final status.
 */
package app.basket.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.basket.delivery.LiveDataProvider
import app.checkout3.OrderRepository
import util.observeWithCancel
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.basket.payment.PaymentDetails
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.DataResource.Status.ERROR
import de.renrifen.mad.core.resources.DataResource.Status.LOADING
import de.renrifen.mad.core.resources.DataResource.Status.SUCCESS

class EstimatedDeliveryLiveDataProvider(
    private val orderRepository: OrderRepository,
    private val getCurrentEDDInfoUseCase: LiveDataProvider
) : SubmitOrderUseCase {

    override fun execute(paymentDetails: PaymentDetails?): LiveData<DataResource<*>> {
        // Starting in loading lets observers show progress before either source has emitted
        // anything.
        val eddLiveData = MutableLiveData<DataResource<*>>(DataResource.loading(null))

        (getCurrentEDDInfoUseCase.liveData as LiveData<DataResource<*>>).observeWithCancel { eddInfoResource, cancel ->
            when (eddInfoResource.status) {
                LOADING -> {
                    eddLiveData.value = DataResource.loading(null)
                }
                ERROR -> {
                    cancel()
                    eddLiveData.value = DataResource.error<Any>(eddInfoResource.error)
                }
                SUCCESS -> {
                    // Observation stops before submitting, so a later emission from the provider
                    // cannot submit the order a second time.
                    cancel()

                    // The delivery data is cast to the prediction type, or passed as null, and
                    // goes to the order along with the payment details.
                    val dataObservable = orderRepository.submitOrder(
                        paymentDetails,
                        eddInfoResource.data as EstimatedDeliveryDatePrediction?
                    )

                    dataObservable.observeWithCancel { resource, cancel ->
                        handleOrderResource(eddLiveData, resource, cancel)
                    }
                }
            }
        }

        return eddLiveData
    }

    private fun handleOrderResource(
        eddLiveData: MutableLiveData<DataResource<*>>,
        orderResource: DataResource<*>,
        cancelOrderObservation: () -> Unit
    ) {
        // Only loading keeps the order observation alive. Success or error is final: observation
        // is cancelled and that resource is emitted unchanged, so callers receive the repository's
        // own result object.
        when (orderResource.status) {
            LOADING -> {
                eddLiveData.value = DataResource.loading(null)
            }
            else -> {
                cancelOrderObservation()
                eddLiveData.value = orderResource
            }
        }
    }

}
