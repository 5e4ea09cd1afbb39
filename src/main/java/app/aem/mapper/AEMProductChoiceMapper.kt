/*
 * Collects the non-null product ids from the tab's items, or null when the items list is absent.
 */
package app.aem.mapper

import com.brisadex.repositories.repository.shop.aem.responses.AEMProductChoiceTabResponse

fun AEMProductChoiceTabResponse.toProductIds(): List<String>? =
    productItems?.mapNotNull { it.productId }
