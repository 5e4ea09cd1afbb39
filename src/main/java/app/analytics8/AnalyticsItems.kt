/*
 * Converts a ProductItem into an analytics item Bundle behind the BundleProvider interface.
 * toBundleProvider passes the receiver to mapToItems as a one-element list and returns its only
 * Bundle. mapToItems derives a discount and a net price, and fills the coupon and promotion keys
 * with empty strings.
 */
package app.analytics8

import app.product.ProductItem
import androidx.core.os.bundleOf
import bundle.provider.BundleProvider
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import android.os.Bundle

fun ProductItem.toBundleProvider() = object : BundleProvider {
    // Evaluated on each call, so every toBundle returns a newly built Bundle.
    override fun toBundle() = mapToItems(listOf(this@toBundleProvider)).first()
}

private fun mapToItems(list: List<ProductItem>): List<Bundle> {
    // Discount is (price / quantity − regularPrice) × quantity, or 0.0 when safeLet yields null;
    // price 30.0, regularPrice 12.0 and quantity 3 give (10.0 − 12.0) × 3 = −6.0.
    return list.map { item ->
        val discount = safeLet(item.price, item.regularPrice) { price, full ->
            (price / item.quantity.toDouble() - full) *
                    item.quantity
        } ?: 0.0
        // cd_netPrice counts a missing price or tax as 0.0, so price 20.0 with tax 3.2 gives 16.8,
        // and productFlag is sent as a Gson JSON string.
        bundleOf(
            ("item_id" to item.itemId),
            ("item_name" to item.itemName),
            ("affiliation" to "app"),
            ("item_brand" to item.brand.orEmpty()),
            ("item_category" to item.category.orEmpty()),
            ("item_category2" to item.category2.orEmpty()),
            ("item_category3" to item.category3.orEmpty()),
            ("item_category4" to item.category4.orEmpty()),
            ("item_category5" to item.category5.orEmpty()),
            ("coupon" to ""),
            ("discount" to discount),
            ("price" to item.price),
            ("quantity" to item.quantity),
            ("creative_name" to ""),
            ("creative_slot" to ""),
            ("promotion_id" to ""),
            ("promotion_name" to ""),
            ("item_variant" to item.variant),
            ("item_list_id" to item.listId),
            ("item_list_name" to item.listId),
            ("index" to item.index),
            // Custom dimensions for item scope
            ("cd_netPrice" to (item.price ?: 0.0) - (item.taxAmount ?: 0.0)),
            ("item_cd_productFlag" to gsonInstance.toJson(item.productFlag)),
            ("item_cd_personalization" to item.personalization.orEmpty()),
            ("item_cd_sku" to item.sku),
            ("item_cd_size" to item.size),
            ("item_cd_line" to item.line)
        )
    }
}
