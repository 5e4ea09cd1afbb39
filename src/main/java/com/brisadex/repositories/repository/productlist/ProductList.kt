/*
 * Extends the list header fields inherited from ProductListTable with a replaceable item list;
 * every constructor argument goes straight to the parent unchanged.
 */
package com.brisadex.repositories.repository.productlist

import androidx.annotation.Keep
import java.util.Date

@Keep
class ProductList(
    productListId: String,
    customerId: String,
    name: String,
    isPublic: Boolean,
    type: String,
    creationDate: Date,
    lastModified: Date
) : ProductListTable(
    productListId, customerId, name, isPublic, type, creationDate, lastModified
) {
    /**
     * Starts empty, so a list built from header fields alone reports no items until they are
     * assigned.
     */
    var productItems: List<ProductListItem> = listOf()
        set(value) {
            field = value
        }
}
