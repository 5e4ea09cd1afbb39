package checkout2

/**
 * A PayPal order created for the basket: its id, the link that captures it and the approval page
 * the customer confirms it on.
 */
data class PayPalOrderDetails(
    val orderId: String,
    val captureUrl: String,
    val approvalUrl: String,
)
