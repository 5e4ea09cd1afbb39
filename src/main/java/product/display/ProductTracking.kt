/*
 * Adds extensions on Product that build the analytics TrackingInfo. The list price is looked up in
 * the product's prices map under a key made from the current mandator's server country, falling
 * back to price. Java callers see these functions on a class named ProductTracking.
 */
@file:JvmName("ProductTracking")

package product.display

import app.locator2.RepositoryLocator
import app.product.flags.ProductFlagMapper
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.shop.product.Product

fun Product.getListPrice(): Double {
    val countryCode = RepositoryLocator.instance.settingsRepository.getMandator().dralelorServerCountry.lowercase()
    // For a country "DE" the key is "de-list-prices"; when that key is missing, the regular price
    // is used.
    return prices[ "$countryCode-list-prices"] ?: price
}

fun Product.createTrackingInfo(categoryOverride: String? = null, productListName: String? = null, position: Int? = null): TrackingInfo {
    // A non-null categoryOverride replaces primaryCategoryId; listPrice reads the settings on
    // every call.
    return TrackingInfo(
        categoryId = categoryOverride ?: primaryCategoryId,
        mainProductGroup = mainProductGroup,
        rProductGroup = rProductGroup,
        hbClass = hbClass,
        gender = gender?.title,
        brand = brand.trackingId,
        productLine = productLine?.lineId,
        listPrice = getListPrice(),
        itemListId = productListName,
        itemListIndex = position,
        productFlags = ProductFlagMapper.toProductFlags(this),
        personalizationType = personalizationType
    )
}
