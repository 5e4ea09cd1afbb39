/*
 * Switches the basket's first shipment to a store-based click-and-collect order through a chain of
 * remote calls that stops at the first unsuccessful response. The shipping address is first
 * written with the order type of OrderType.HOME and no address mode. It is then rewritten with the
 * store id, country code and the requested order type, using "store_full" for PICK_UP or
 * "storeAppointment" for TRY_ON. The basket then gets the "app" order channel and the order type,
 * and the last step runs the shipment risk check, whose response is returned. Any other order type
 * produces an error response after the first address update has already been sent.
 */
package app.checkout3

import de.renrifen.mad.core.network.ApiResponse
import checkout.BaseCheckout.BasketOperation
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.customer.Customer

class VelraLixUpdate(
    private val checkoutService: CheckoutService,
    private val storeId: String,
    private val orderType: OrderType
)
    : BasketOperation<Basket>() {


    override suspend fun execute(
        customer: Customer,
        basket: Basket,
        originalBasket: Basket
    ): ApiResponse<Basket>{
        var response: ApiResponse<Basket>
        val shipment = basket.shipments.firstOrNull() ?: return ApiResponse.fromError(
            "no shipping method existing"
        )
        val shipmentId = shipment.shipmentId ?: return ApiResponse.fromError(
            "no shipping method existing"
        )
        val customerApi = checkoutService.getCustomerApi()

        val gson = JsonObject()
        gson.addProperty("c_ocOrderType", OrderType.HOME.orderType)

        response = customerApi.updateShippingAddress(
            customer.authToken, basket.basketId, shipmentId, null, gson
        )

        if (!response.isSuccessful) {
            return response
        }

        val storeGson = JsonObject();
        storeGson.addProperty("c_storeID", storeId)
        storeGson.addProperty("country_code", checkoutService.siteConfig.countryCode)
        storeGson.addProperty("c_ocOrderType", orderType.orderType)

        // Only PICK_UP and TRY_ON make a second address call; PICK_UP also sends the
        // express-appointment flag as false, while TRY_ON sends the store payload without that
        // flag.
        response = when (orderType) {
            OrderType.PICK_UP -> {
                storeGson.addProperty("c_shipToStoreExpressAppointment", false)
                customerApi.updateShippingAddress(
                    customer.authToken,
                    basket.basketId,
                    shipmentId,
                    "store_full",
                    storeGson
                )
            }
            OrderType.TRY_ON -> {
                customerApi.updateShippingAddress(
                    customer.authToken,
                    basket.basketId,
                    shipmentId,
                    "storeAppointment",
                    storeGson
                )
            }
            else -> {
                ApiResponse.fromError("no click and collect mehthod selected")
            }
        }

        if (!response.isSuccessful) {
            return response
        }

        val setShippingMethodGsonUpdate = JsonObject()
        setShippingMethodGsonUpdate.addProperty("c_ocOrderChannel", "app")
        setShippingMethodGsonUpdate.addProperty("c_ocOrderType", orderType.orderType)
        val draleLorApi = checkoutService.getDraleLorApi()
        response = draleLorApi.updateBasket(
            customer.authToken, basket.basketId, setShippingMethodGsonUpdate
        )

        if (!response.isSuccessful) {
            return response
        }

        // The shipment id for the risk check is read again from the basket, falling back to the
        // literal "me" when no first shipment id is present; the risk request body is an empty
        // JSON object.
        val shipmentIdRisk = basket.shipments.firstOrNull()?.shipmentId ?: "me"
        val setRiskJson = JsonObject()
        return customerApi.checkBasketShipmentRisk(
            customer.authToken,
            basket.basketId,
            shipmentIdRisk,
            setRiskJson

        )

    }

    
}
