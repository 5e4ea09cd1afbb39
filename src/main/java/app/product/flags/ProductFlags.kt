package app.product.flags

import androidx.annotation.Keep

/**
 * The flags a product shows, as sent with tracking events (ProductFlagMapper builds it from a product,
 * a search product or a suggestion).
 */
@Keep
data class ProductFlags(
    val saleFlag: Boolean?,
    val privateSale: Boolean?,
    val membersOnly: Boolean?,
    val onlineExclusive: Boolean?,
    val specialFlags: List<String>?,
    val essential: Boolean?,
    val newFlag: Boolean?,
)
