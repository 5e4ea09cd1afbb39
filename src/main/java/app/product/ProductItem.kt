package app.product

/**
 * A product line as the analytics events report it (Firebase's item parameters). Prices are per
 * line: price covers the whole quantity.
 */
data class ProductItem(
    val itemId: String,
    val itemName: String,
    val quantity: Int,
    val price: Double? = null,
    val regularPrice: Double? = null,
    val taxAmount: Double? = null,
    val brand: String? = null,
    val category: String? = null,
    val category2: String? = null,
    val category3: String? = null,
    val category4: String? = null,
    val category5: String? = null,
    val variant: String? = null,
    val listId: String? = null,
    val index: Int? = null,
    val productFlag: Any? = null,
    val personalization: String? = null,
    val sku: String? = null,
    val size: String? = null,
    val line: String? = null
)
