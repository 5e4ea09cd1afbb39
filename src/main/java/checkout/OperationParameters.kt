/*
 * Gives each basket operation its own parameter type, so a caller passes one value that names the
 * operation and carries its values. Operations that need no values are singleton objects. The
 * others are classes with read-only properties and no checks of their own. Because the class is
 * sealed, a when over it can cover every case without an else branch.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.BasketAddress
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.GiftMessage
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.PaymentMethod
import com.brisadex.repositories.repository.customer.CheckoutParams
import com.brisadex.repositories.repository.order.googlepay.GooglePayResult
import com.brisadex.repositories.repository.order.paypal.PaypalOrderResponse

/** What one basket operation of [BaseCheckout.fetch] is asked to do, with its values. */
sealed class OperationParameters {
    class AddGiftCardParameters(val code: String) : OperationParameters()
    class RemoveGiftCardParameters(val paymentInstrumentId: String) : OperationParameters()
    /**
     * saveLocally has the same meaning as the flag that the BasketRepository methods default to
     * false.
     */
    class CustomerUpdateParameters(val saveLocally: Boolean, val email: String, val firstName: String, val lastName: String) : OperationParameters()
    class AddressUpdateParameters(val saveLocally: Boolean, val address: BasketAddress) : OperationParameters()
    class ShippingAddressParameters(val saveLocally: Boolean, val address: BasketAddress) : OperationParameters()
    class AddProductParameters(val productId: String) : OperationParameters()
    class RemoveProductParameters(val sku: String) : OperationParameters()
    /**
     * The order differs from addProductToBasket, which takes source before trackingInfo, so
     * positional calls must swap those two.
     */
    class ProductItemParameters(val productId: String, val quantity: Int, val trackingInfo: TrackingInfo?, val source: String?) : OperationParameters()
    class ItemQuantityParameters(val sku: String, val quantity: Int) : OperationParameters()
    class ShippingMethodParameters(val couponCode: String) : OperationParameters()
    class RemoveCouponParameters(val couponCode: String) : OperationParameters()
    class GiftMessageParameters(val giftMessage: GiftMessage, val greetingCardProductId: String) : OperationParameters()
    class GiftWrappingUpdateParameters(val giftWrappingId: String) : OperationParameters()
    class ShippingMethodUpdateParameters(val shippingMethodId: String) : OperationParameters()
    class BasketParameters(val forceFetch: Boolean) : OperationParameters()
    class PaymentMethodParameters(val paymentMethod: PaymentMethod, val deviceInfo: DeviceInfoDto?) : OperationParameters()
    class GiftCardPaymentParameters(val cardNumber: String, val pin: String, val deviceInfo: DeviceInfoDto?) : OperationParameters()
    /**
     * The callback and the device info are both optional, and deviceInfo comes before function
     * here. BasketRepository.updateBasket takes them in the reverse order, and the two classes
     * below follow this one.
     */
    class CheckoutParameters(val checkoutParams: CheckoutParams, val deviceInfo: DeviceInfoDto?, val function: (() -> Unit)?) : OperationParameters()
    class CouponParameters(val paypalOrder: PaypalOrderResponse, val deviceInfo: DeviceInfoDto?, val function: (() -> Unit)?) : OperationParameters()
    class GiftPayParameters(val googlePayResult: GooglePayResult, val deviceInfo: DeviceInfoDto?, val function: (() -> Unit)?) : OperationParameters()
    /**
     * Singletons carry no values, so a when matches them by identity.
     */
    object OmsProviderParameters : OperationParameters()
    object OrderUnavailableParameters : OperationParameters()
    object OrderCheckoutParameters : OperationParameters()
    object SetHomeDeliveryParameters : OperationParameters()
}
