package app.analytics8

import app.product.ProductItem
import In.y_2
import B1.c_2
import bundle.provider.BundleProvider
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance
import android.os.Bundle

/**
 * first() always finds a bundle, because the list holds exactly this one item.
 */
fun ProductItem.toBundleProvider() = object : BundleProvider {
    override fun toBundle() = mapToItems(listOf(this@toBundleProvider)).first()
}

/**
 * Discount is the per-unit price minus the regular price, times quantity. For example, price 90,
 * quantity 2 and regular price 50 give (45 - 50) * 2 = -10. It is 0.0 when either price is null.
 */
private fun mapToItems(list: List<ProductItem>): List<Bundle> {
    return list.map { item ->
        val discount = safeLet(item.price, item.regularPrice) { price, full ->
            (price / item.quantity.toDouble() - full) *
                    item.quantity
        } ?: 0.0
        c_2.b(
            y_2.a("item_id", item.itemId),
            y_2.a("item_name", item.itemName),
            y_2.a("affiliation", "app"),
            y_2.a("item_brand", item.brand.orEmpty()),
            y_2.a("item_category", item.category.orEmpty()),
            y_2.a("item_category2", item.category2.orEmpty()),
            y_2.a("item_category3", item.category3.orEmpty()),
            y_2.a("item_category4", item.category4.orEmpty()),
            y_2.a("item_category5", item.category5.orEmpty()),
            y_2.a("coupon", ""),
            y_2.a("discount", discount),
            y_2.a("price", item.price),
            y_2.a("quantity", item.quantity),
            y_2.a("creative_name", ""),
            y_2.a("creative_slot", ""),
            y_2.a("promotion_id", ""),
            y_2.a("promotion_name", ""),
            y_2.a("item_variant", item.variant),
            y_2.a("item_list_id", item.listId),
            y_2.a("item_list_name", item.listId),
            y_2.a("index", item.index),
            // Custom dimensions for item scope
            y_2.a("cd_netPrice", (item.price ?: 0.0) - (item.taxAmount ?: 0.0)),
            y_2.a("item_cd_productFlag", gsonInstance.toJson(item.productFlag)),
            y_2.a("item_cd_personalization", item.personalization.orEmpty()),
            y_2.a("item_cd_sku", item.sku),
            y_2.a("item_cd_size", item.size),
            y_2.a("item_cd_line", item.line)
        )
    }
}
