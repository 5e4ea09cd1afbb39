/*
 * Carries one nullable payment method identifier.
 */
package payment

data class PaymentInstrument(
    val paymentMethodId: String?
)
