/*
 * Requests a PayPal order from the repository and maps each emitted resource into
 * PayPalOrderDetails. Loading passes through, success takes the capture and approval links from
 * the response, and any other status or missing data becomes an error resource.
 */
package checkout2

import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import app.checkout3.OrderRepository

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse

import de.renrifen.mad.core.resources.DataResource

class PayPalOrderMapper(
    private val orderRepository: OrderRepository
) {
    fun createPayPalOrder(basket: Basket, orderId: String): LiveData<DataResource<*>> {
        val providerEmail = ""

        return orderRepository
            .createPayPalOrder(basket, orderId, providerEmail)
            .map { mapResource(it) }
    }

    companion object {
        private fun mapResource(paypalOrderResponse: DataResource<*>): DataResource<*> {
            return when (paypalOrderResponse.status) {
                DataResource.Status.LOADING -> DataResource.loading<PayPalOrderDetails>()

                DataResource.Status.SUCCESS -> {
                    // The data is cast to a nullable PaypalOrderResponse, and a non-null value of
                    // another type would throw ClassCastException.
                    val responseData = paypalOrderResponse.data as PaypalOrderResponse?

                    if (responseData != null) {
                        // Links are found by their rel, and first throws NoSuchElementException
                        // when no link has that rel.
                        val captureUrl = responseData.links
                            .first { it.rel == "capture" }.href
                        val approveUrl = responseData.links
                            .first { it.rel == "approve" }.href
                            .toUri()
                            .buildUpon()
                            .appendQueryParameter("native_xo", "1")
                            .build()

                        return DataResource.success(
                            PayPalOrderDetails(
                                orderId = responseData.id.orEmpty(),
                                captureUrl = captureUrl,
                                approvalUrl = approveUrl.toString()
                            )
                        )
                    } else {
                        return DataResource.error<PayPalOrderDetails>("No PayPal order response data")
                    }
                }

                else -> DataResource.error<PayPalOrderDetails>("Error creating PayPal order")
            }
        }
    }
}
