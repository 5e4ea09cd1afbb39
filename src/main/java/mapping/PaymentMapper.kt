/*
 * Converts payment data for an order: an instrument DTO is reduced to its payment method id, and a
 * nullable stored payment status is mapped constant by constant.
 */
package mapping

import com.brisadex.repositories.network.dralelor.dto.PaymentInstrumentDraleLorDTO
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import payment.PaymentInstrument
import payment.PaymentStatus2

fun toPaymentInstrument(dto: PaymentInstrumentDraleLorDTO): PaymentInstrument =
    PaymentInstrument(
        paymentMethodId = dto.paymentMethodId
    )

/**
 * Null yields null, and a new PaymentStatus constant fails compilation until it is mapped here.
 */
fun toPaymentStatus(status: PaymentStatus?): PaymentStatus2? = status?.let {
    when (status) {
        PaymentStatus.NOT_PAID -> PaymentStatus2.NOT_PAID
        PaymentStatus.PAID -> PaymentStatus2.PAID
    }
}
