package payment

/**
 * Whether an order is paid (the shop's payment status of the order).
 */
enum class PaymentStatus2 {
    NOT_PAID,
    PAID
}
