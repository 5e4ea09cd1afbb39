/*
 * Describes one shipping option. Only id is required, and every other field, including the
 * delivery estimate, may be null.
 */
package app.shipping

data class ShippingMethod(
    val id: String,
    val name: String?,
    val description: String?,
    val price: Double?,
    val backendCode: String?,
    val info: String?,
    val isGiftWrap: Boolean?,
    val estimatedDeliveryDateInformation: EstimatedDeliveryDateInformation?
)
