package app.order

/**
 * A parcel of an order: its id, its status and the products in it.
 */
data class OrderParcel(
    val id: String?,
    val status: String?,
    val productItems: List<OrderParcelProductItem>,
)

/**
 * A product in a parcel: which product, its name and how many.
 */
data class OrderParcelProductItem(
    val productId: String?,
    val productName: String?,
    val quantity: Int?,
)
