/*
 * Applies a store-appointment choice to the customer's basket through three remote calls made one
 * after another. It first sets the first shipment's shipping address in "storeAppointment" mode
 * with the store id, site country code and express flag. It then writes the appointment date-time
 * onto the basket, and finally re-sends the shipment's shipping method id. Each step runs only if
 * the previous response was successful: the first failed response is returned unchanged, otherwise
 * the last call's response is the result. The currentBasket argument is not read.
 */
package app.checkout3

import de.renrifen.mad.core.network.ApiResponse
import checkout.BaseCheckout.BasketOperation
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.Customer

class StoreAppointmentUpdate(
    private val checkoutService: CheckoutService,
    private val storeId: String,
    private val expressAppointment: Boolean,
    private val appointmentDateTime: String,
) : BasketOperation<Basket>() {

    override suspend fun execute(
        customer: Customer,
        basket: Basket,
        currentBasket: Basket
    ): ApiResponse<Basket> {

        var response: ApiResponse<Basket>

        // Only the first shipment is updated; an empty shipment list or a shipment without an id
        // yields an error response before any network call is made.
        val shipment = basket.shipments.firstOrNull() ?: return ApiResponse.fromError(
            "no shipping method existing"
        )
        val shipmentId = shipment.shipmentId ?: return ApiResponse.fromError(
            "no shipping method existing"
        )

        val gson = JsonObject();
        gson.addProperty("c_storeID", storeId)
        gson.addProperty("country_code", checkoutService.siteConfig.countryCode)
        gson.addProperty("c_shipToStoreExpressAppointment", expressAppointment)

        val customerApi = checkoutService.getCustomerApi()
        response = customerApi.updateShippingAddress(
            customer.authToken,
            basket.basketId,
            shipmentId,
            "storeAppointment",
            gson
        )

        // Returning here means the appointment time is never written to a basket whose store
        // address update failed.
        if (!response.isSuccessful) {
            return response
        }

        val setShippingMethodGsonUpdate = JsonObject()
        setShippingMethodGsonUpdate.addProperty("c_ocAppointmentDateTime", appointmentDateTime)

        val draleLorApi = checkoutService.getDraleLorApi()
        response = draleLorApi.updateBasket(
            customer.authToken, basket.basketId, setShippingMethodGsonUpdate
        )

        if (!response.isSuccessful) {
            return response
        }
        // Re-send the basket's current shipping method for the shipment
        val setShippingMethodGson = JsonObject()
        val shippingMethodId = basket.shipments.firstOrNull()?.shippingMethod?.id
        setShippingMethodGson.addProperty("id", shippingMethodId)
        return draleLorApi.updateShippingMethod(
            customer.authToken,
            basket.basketId,
            shipmentId,
            setShippingMethodGson
        )
    }

}
