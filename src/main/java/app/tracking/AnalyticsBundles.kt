/*
 * Turns product, search, suggestion, list and basket models into analytics payloads in two shapes:
 * Android Bundles holding one item each, and maps from e-commerce field names to lists of values.
 * Every bundle builder fills the same field set, using empty strings, 0.0 or 1 where the source
 * has no data. Each one also derives "item_cd_line" through the private trackingLineId. Product
 * flags are turned into a JSON string with the shared Gson instance before being stored. In the
 * list-valued maps, index i of every list describes the same item, so the lists line up field by
 * field.
 */
package app.tracking

import androidx.core.os.bundleOf

import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.productlist.ProductListItem
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.suggestions.ProductSearchSuggestions
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem

import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.network.gson.gsonInstance

import app.product.flags.ProductFlagMapper

/**
 * The item id prefers variantId and falls back to productId. The brand is a name here, so it is
 * resolved with ProductBrand.fromName before the line id is built. Unlike productBundle, this
 * bundle carries empty item_list_id and item_list_name keys.
 */
fun ProductListItem.listItemBundle() = bundleOf(
    "item_id" to (variantId ?: productId),
    "item_name" to name,
    "affiliation" to "app",
    "item_brand" to (brand ?: ""),
    "item_category" to (categoryId ?: ""),
    "item_category2" to (mainProductGroup ?: ""),
    "item_category3" to (rProductGroup ?: ""),
    "item_category4" to (hbClass ?: ""),
    "item_category5" to (gender ?: ""),
    "coupon" to "",
    "discount" to 0.0,
    "price" to price,
    "quantity" to quantity,
    "creative_name" to "",
    "creative_slot" to "",
    "promotion_id" to "",
    "promotion_name" to "",
    "item_variant" to "",
    "item_list_id" to "",
    "item_list_name" to "",
    "item_cd_productFlag" to gsonInstance.toJson(productFlags),
    "item_cd_personalization" to (personalizationType ?: ""),
    "item_cd_sku" to sku,
    "item_cd_size" to size,
    "item_cd_line" to trackingLineId(
        ProductBrand.fromName(brand),
        productLine,
    ),
)

/**
 * The brand is already a ProductBrand, so its trackingId is used directly. Quantity is fixed at 1
 * and productId doubles as the sku. Flags come from ProductFlagMapper.toProductFlags rather than
 * from a stored field.
 */
fun Product.productBundle(index: Int? = null) = bundleOf(
    "item_id" to productId,
    "item_name" to title,
    "affiliation" to "app",
    "item_brand" to brand.trackingId,
    "item_category" to (primaryCategoryId ?: ""),
    "item_category2" to (mainProductGroup ?: ""),
    "item_category3" to (rProductGroup ?: ""),
    "item_category4" to (hbClass ?: ""),
    "item_category5" to (gender ?: ""),
    "coupon" to "",
    "discount" to 0.0,
    "price" to price,
    "quantity" to 1,
    "creative_name" to "",
    "creative_slot" to "",
    "promotion_id" to "",
    "promotion_name" to "",
    "item_variant" to "",
    "item_cd_productFlag" to gsonInstance.toJson(ProductFlagMapper.toProductFlags(this)),
    "item_cd_personalization" to (personalizationType ?: ""),
    "item_cd_sku" to productId,
    "item_cd_size" to "",
    "item_cd_line" to trackingLineId(
        brand,
        productLine,
    ),
).apply {
    // The "index" key is added only when a position is passed, so callers without one get a bundle
    // with no "index" key at all.
    if (index != null) putInt("index", index)
}

/**
 * The category, gender and variant fields are passed without fallbacks, so bundleOf stores null
 * for any that are missing. The brand is uppercased only when present. variantId fills both
 * item_variant and item_cd_sku.
 */
fun SearchProduct.searchProductBundle(index: Int? = null) = bundleOf(
    "item_id" to productId,
    "item_name" to name,
    "affiliation" to "app",
    "item_brand" to brand?.uppercase(),
    "item_category" to primaryCategoryId,
    "item_category2" to mainProductGroup,
    "item_category3" to rProductGroup,
    "item_category4" to hbClass,
    "item_category5" to gender,
    "coupon" to "",
    "discount" to 0.0,
    "price" to price,
    "quantity" to 1,
    "creative_slot" to "",
    "creative_name" to "",
    "promotion_id" to "",
    "promotion_name" to "",
    "item_variant" to variantId,
    "item_cd_productFlag" to gsonInstance.toJson(ProductFlagMapper.toSearchProductFlags(this)),
    "item_cd_personalization" to (personalizationType ?: ""),
    "item_cd_sku" to variantId,
    "item_cd_size" to "",
    "item_cd_line" to trackingLineId(
        ProductBrand.fromName(brand),
        productLine,
    ),
).apply {
    // The "index" key is added only when the caller supplies a position, as in productBundle.
    if (index != null) putInt("index", index)
}

/**
 * Unlike the other builders, the item id is the variantId and there is no item_brand key. The
 * brand goes straight to trackingLineId without a name lookup.
 */
fun ProductSearchSuggestions.Product.suggestionProductBundle(index: Int? = null) = bundleOf(
    "item_id" to variantId,
    "item_name" to name,
    "affiliation" to "app",
    "item_category" to primaryCategoryId,
    "item_category2" to mainProductGroup,
    "item_category3" to rProductGroup,
    "item_category4" to hbClass,
    "item_category5" to gender,
    "coupon" to "",
    "discount" to 0.0,
    "price" to price,
    "quantity" to 1,
    "creative_name" to "",
    "creative_slot" to "",
    "promotion_id" to "",
    "promotion_name" to "",
    "item_variant" to "",
    "item_cd_productFlag" to gsonInstance.toJson(ProductFlagMapper.toSuggestionProductFlags(this)),
    "item_cd_personalization" to (personalizationType ?: ""),
    "item_cd_sku" to variantId,
    "item_cd_size" to size,
    "item_cd_line" to trackingLineId(
        brand,
        productLine,
    ),
).apply {
    if (index != null) putInt("index", index)
}

/**
 * Builds one bundle per list item, in list order, through listItemBundle.
 */
fun ProductList.productListBundles() = productItems.map { it.listItemBundle() }

/**
 * Builds one bundle per basket entry, with brand, categories and flags read from the optional
 * trackingInfo.
 */
fun List<BasketProductItem>.basketItemBundles() = map { item ->
    val price = item.price
    val listPrice = item.trackingInfo?.listPrice
    // Per-unit difference between the basket price and the list price, scaled by quantity
    val netPrice = safeLet(price, listPrice) { p, list ->
        (p / item.quantity - list) * item.quantity
    }
    // When safeLet yields null, for example because trackingInfo or the price is absent, the
    // discount falls back to 0.0. Example: a price of 30.0 for quantity 2 against a list price of
    // 20.0 gives (15.0 − 20.0) × 2 = −10.0. So the value is negative when the unit price is below
    // the list price.
    val discount = netPrice ?: 0.0
    // cd_netPrice treats a missing price or tax as 0.0, so a price of 30.0 with tax 4.79 gives
    // 25.21. The line id uses ProductLine.fromLineId because trackingInfo holds a raw line id, not
    // a ProductLine.
    bundleOf(
        "item_id" to item.productId,
        "item_name" to item.productName,
        "affiliation" to "app",
        "item_brand" to (item.trackingInfo?.brand ?: ""),
        "item_category" to (item.trackingInfo?.categoryId ?: ""),
        "item_category2" to (item.trackingInfo?.mainProductGroup ?: ""),
        "item_category3" to (item.trackingInfo?.rProductGroup ?: ""),
        "item_category4" to (item.trackingInfo?.hbClass ?: ""),
        "item_category5" to (item.trackingInfo?.gender ?: ""),
        "coupon" to "",
        "discount" to discount,
        "price" to item.price,
        "quantity" to item.quantity,
        "creative_name" to "",
        "creative_slot" to "",
        "promotion_id" to "",
        "promotion_name" to "",
        "item_variant" to item.variantId,
        "item_list_id" to item.trackingInfo?.itemListId,
        "item_list_name" to item.trackingInfo?.itemListId,
        "index" to item.trackingInfo?.itemListIndex,
        "cd_netPrice" to ((item.price ?: 0.0) - (item.tax ?: 0.0)),
        "item_cd_productFlag" to
                gsonInstance.toJson(item.trackingInfo?.productFlags),
        "item_cd_personalization" to
                (item.trackingInfo?.personalizationType ?: ""),
        "item_cd_sku" to item.sku,
        "item_cd_size" to item.size,
        "item_cd_line" to trackingLineId(
            ProductBrand.fromName(item.trackingInfo?.brand),
            ProductLine.fromLineId(item.trackingInfo?.productLine),
        ),
    )
}

/**
 * Joins the brand and line tracking ids with an underscore, and either missing part becomes empty.
 * With both missing the result is "_", and with only a brand it ends in "_".
 */
private fun trackingLineId(
    brand: ProductBrand?,
    productLine: ProductLine?
) = "${brand?.trackingId ?: ""}_${productLine?.trackingId ?: ""}"

/**
 * Wraps the single item in a list so it shares basketParams' shape, giving one-element lists.
 */
fun BasketProductItem.basketItemParams() = listOf(this).basketParams()

/**
 * Each value is wrapped in a one-element list so single items match the multi-item map shape.
 * Unlike listItemBundle, the brand is uppercased here and the key is item_price, not price.
 */
fun ProductListItem.listItemParams() = mapOf(
    "item_brand" to listOf(brand.uppercase()),
    "item_category" to listOf(categoryId ?: ""),
    "item_category2" to listOf(mainProductGroup ?: ""),
    "item_category3" to listOf(rProductGroup ?: ""),
    "item_category4" to listOf(hbClass ?: ""),
    "item_category5" to listOf(gender ?: ""),
    "item_cd_personalization" to listOf(personalizationType),
    "item_cd_productFlag" to listOf(gsonInstance.toJson(productFlags)),
    "item_cd_size" to listOf(size ?: ""),
    "item_cd_sku" to listOf(sku ?: ""),
    "item_id" to listOf(productId ?: ""),
    "item_name" to listOf(name),
    "item_variant" to listOf(variantId ?: ""),
    "item_price" to listOf(price),
    "item_quantity" to listOf(quantity),
)

/**
 * item_category5 uses the gender's trackingValue, not the raw gender. Size, sku and variant are
 * always empty strings and quantity is always 1.
 */
fun Product.productParams() = mapOf(
    "item_brand" to listOf(brand.trackingId.uppercase()),
    "item_category" to listOf(primaryCategoryId ?: ""),
    "item_category2" to listOf(mainProductGroup ?: ""),
    "item_category3" to listOf(rProductGroup ?: ""),
    "item_category4" to listOf(hbClass ?: ""),
    "item_category5" to listOf(gender?.trackingValue ?: ""),
    "item_cd_personalization" to listOf(personalizationType ?: ""),
    "item_cd_productFlag" to
            listOf(gsonInstance.toJson(ProductFlagMapper.toProductFlags(this))),
    "item_cd_size" to listOf(""),
    "item_cd_sku" to listOf(""),
    "item_id" to listOf(productId),
    "item_name" to listOf(title),
    "item_variant" to listOf(""),
    "item_price" to listOf(price),
    "item_quantity" to listOf(1),
)

/**
 * The category, brand and gender lists can hold a null entry when the source field is missing,
 * because no fallback is applied.
 */
fun SearchProduct.searchProductParams() = mapOf(
    "item_brand" to listOf(brand?.uppercase()),
    "item_category" to listOf(primaryCategoryId),
    "item_category2" to listOf(mainProductGroup),
    "item_category3" to listOf(rProductGroup),
    "item_category4" to listOf(hbClass),
    "item_category5" to listOf(gender?.trackingValue),
    "item_cd_personalization" to listOf(personalizationType ?: ""),
    "item_cd_productFlag" to
            listOf(gsonInstance.toJson(ProductFlagMapper.toSearchProductFlags(this))),
    "item_cd_size" to listOf(""),
    "item_cd_sku" to listOf(""),
    "item_id" to listOf(productId),
    "item_name" to listOf(name),
    "item_variant" to listOf(variantId),
    "item_price" to listOf(price),
    "item_quantity" to listOf(1),
)

/**
 * with(productItems) makes every map call below run over the items. Each list therefore has one
 * entry per item, in the same order.
 */
fun ProductList.productListParams() = with(productItems) {
    mapOf(
        "item_brand" to map { it.brand.uppercase() },
        "item_category" to map { it.categoryId ?: "" },
        "item_category2" to map { it.mainProductGroup ?: "" },
        "item_category3" to map { it.rProductGroup ?: "" },
        "item_category4" to map { it.hbClass ?: "" },
        "item_category5" to map { it.gender ?: "" },
        "item_cd_personalization" to map { it.personalizationType },
        "item_cd_productFlag" to
                map { gsonInstance.toJson(it.productFlags) },
        "item_cd_size" to map { it.size ?: "" },
        "item_cd_sku" to map { it.sku ?: "" },
        "item_id" to map { it.productId ?: "" },
        "item_name" to map { it.name },
        "item_variant" to map { it.variantId ?: "" },
        "item_price" to map { it.price },
        "item_quantity" to map { it.quantity },
    )
}

/**
 * item_price is the per-unit price: 30.0 for quantity 2 gives 15.0, and a missing price gives 0.0.
 * basketItemBundles instead sends the unit line price under "price". When trackingInfo is absent,
 * Gson turns the null flags into the string "null".
 */
fun List<BasketProductItem>.basketParams() = mapOf(
    "item_brand" to map { it.trackingInfo?.brand ?: "" },
    "item_category" to map { it.trackingInfo?.categoryId ?: "" },
    "item_category2" to map {
        it.trackingInfo?.mainProductGroup ?: ""
    },
    "item_category3" to map {
        it.trackingInfo?.rProductGroup ?: ""
    },
    "item_category4" to map { it.trackingInfo?.hbClass ?: "" },
    "item_category5" to map { it.trackingInfo?.gender ?: "" },
    "item_cd_personalization" to map {
        it.trackingInfo?.personalizationType ?: ""
    },
    "item_cd_productFlag" to
            map { gsonInstance.toJson(it.trackingInfo?.productFlags) },
    "item_cd_size" to map { it.size ?: "" },
    "item_cd_sku" to map { it.sku },
    "item_id" to map { it.productId },
    "item_name" to map { it.productName ?: "" },
    "item_variant" to map { it.variantId },
    "item_price" to map { it.price?.let { p -> p / it.quantity } ?: 0.0 },
    "item_quantity" to map { it.quantity },
)
