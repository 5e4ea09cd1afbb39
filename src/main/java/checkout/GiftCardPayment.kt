/*
 * Adds a gift card as a payment instrument on the basket and returns the API response, leaving the
 * repository's basket untouched.
 */
package checkout

import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.customer.Customer

internal class GiftCardPayment(private val repository: BasketRepositoryImpl, private val giftCardNumber: String, private val pin: String, private val deviceInfo: DeviceInfoDto?) : BaseCheckout.BasketOperation() {

    override suspend fun execute(customer: Customer, basket: Basket, newBasket: Basket?): Any {
        // Spaces are stripped from the card number, so "1234 5678" becomes "12345678". The PIN is
        // sent unchanged, and forterConnectionInformation is null when no device info is supplied.
        val dto = PaymentInstrumentDraleLorDTO(
            paymentMethodId = "GIFT_CARD",
            giftCardNumber = giftCardNumber.replace(" ", ""),
            giftCardPin = pin, forterConnectionInformation = deviceInfo?.toJson())
        return repository.draleLorApi().addPaymentInstrumentToBasket(customer.authToken, basket.basketId, dto)
    }
}
