package checkout

import app.checkout3.OrderType
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.BasketDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentCard
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.network.dralelor.dto.ProductItemDraleLorDTO
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.basket.PaymentMethodType
import com.brisadex.repositories.repository.customer.Customer
import de.renrifen.mad.core.network.ApiResponse

class BasketRepository : BaseBasketRepository() {

inner class PaymentSelection(private val method: PaymentMethod, val device: DeviceInfoDto?) : BasketOperation() {

    override suspend operator fun invoke(customer: Customer, basket: Basket, basketCopy: Basket): ApiResponse<*>? {
        // Only credit cards carry a PaymentCard; other methods send none.
        val creditCard = if (method.type == PaymentMethodType.CREDIT_CARD)
            PaymentCard(method.method)
        else
            null

        val payment = PaymentInstrumentDraleLorDTO(creditCard = creditCard,
                paymentMethodId = method.type.name,
                returnUrl = "shopapp://app.adyen.payment.return",
                c_klarnaPayment = when(method) {
                    // Klarna and Afterpay variants send their own method value; every other method
                    // sends null.
                    PaymentMethod.KLARNA_PAYNOW -> PaymentMethod.KLARNA_PAYNOW.method
                    PaymentMethod.KLARNA_PAYLATER -> PaymentMethod.KLARNA_PAYLATER.method
                    PaymentMethod.KLARNA_SLICEIT -> PaymentMethod.KLARNA_SLICEIT.method
                    PaymentMethod.KLARNA_SLICEIT_US -> PaymentMethod.KLARNA_SLICEIT_US.method
                    PaymentMethod.AFTERPAY -> PaymentMethod.AFTERPAY.method
                    else -> null
                },
                c_deviceInfo = device?.toJson())

        // an existing non-gift-card payment instrument is replaced by the new one
        val index = basket.paymentInstruments.indexOfFirst { !it.paymentMethodId.equals("GIFT_CARD", ignoreCase = true) }
        // Only the first non-gift-card instrument is replaced; gift card instruments stay on the
        // basket.
        val currentPayment = if (index >= 0) basket.paymentInstruments[index] else null

        return if (currentPayment == null) {
            draleLorApi.addPaymentInstrumentToBasket(customer.authToken, basket.basketId, payment)
        } else {
            // A current instrument without an id ends here with an error, before anything is
            // removed.
            val paymentId = currentPayment.paymentInstrumentId
                ?: return ApiResponse.fromError<PaymentInstrumentDraleLorDTO>("paymentInstrumentId missing")

            draleLorApi.removeBasketPaymentInstrument(customer.authToken, basket.basketId, paymentId)
                    .takeOnSuccess {
                        draleLorApi.addPaymentInstrumentToBasket(customer.authToken, basket.basketId, payment)
                    }
        }
    }
}

inner class ShippingAddressUpdate(forceBasketRefresh: Boolean, private val address: BasketAddress) :
    BasketOperation(forceBasketRefresh){
    override suspend fun invoke(customer: Customer, basket: Basket, basketCopy: Basket): ApiResponse<*>? {

        // The order type is set before serialising, so both the shipping_address JSON and
        // c_ocOrderType below carry HOME.
        address.orderType = OrderType.HOME.orderType

        val shipments = JsonObject().apply {
            add("shipping_address", GsonBuilder().d().create().toJsonTree(address))
        }

        // A basket without shipments falls back to the "me" shipment id.
        val shipmentId = basket.shipments.firstOrNull()?.shipmentId ?: "me"

        val response = customerApi.checkBasketShipmentRisk(customer.authToken, basket.basketId, shipmentId, shipments)
        // The risk-check body is passed on even when the call fails, before the early return.
        onBasketUpdated(response.body)
        if (!response.isSuccessful) {
            return response
        }
        // The order channel and order type are written only after the risk check succeeds.
        val updateResponse = draleLorApi.updateBasket(customer.authToken, basket.basketId, JsonObject().apply {
            this.addProperty("c_ocOrderChannel", "app")
            this.addProperty("c_ocOrderType", address.orderType)
        })
        onBasketUpdated(updateResponse.body)
        return updateResponse
    }

}

inner class ItemQuantityUpdate(private val sku: String, private val quantity: Int) :
    BasketOperation(){
    override suspend fun invoke(customer: Customer, basket: Basket, basketCopy: Basket): ApiResponse<*>? {
        val productItem = basket.productItems.firstOrNull { it.sku == sku }
        // When no basket item has this sku, the sku itself is used as the item id.
        val itemId = productItem?.itemId ?: sku
        var dto = ProductItemDraleLorDTO().apply {
            this.quantity = this@ItemQuantityUpdate.quantity
        }
        return draleLorApi.updateBasketItem(customer.authToken, basket.basketId, itemId, dto)
    }
}

inner class GiftWrappingUpdate(private val option: String) : BasketOperation() {
    override suspend fun invoke(customer: Customer, basket: Basket, basketCopy: Basket): ApiResponse<*>? {
        // Only the first gift-wrapped item is removed; with none wrapped, null is passed on to
        // andThen.
        val response = basket.productItems.firstOrNull { it.giftWrapping }?.let {
            draleLorApi.removeBasketItem(customer.authToken, basket.basketId, it.itemId)
        }.andThen {
            draleLorApi.addGiftWrapping(customer.authToken, option, basket.basketId)
        }
        onBasketUpdated(response?.body)
        // A null response becomes an error result, so callers never get null here.
        return response ?: ApiResponse.fromError<BasketDraleLorDTO>()
    }
}
}
