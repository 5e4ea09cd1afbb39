/*
 * Open base class holding a product list's read-only header fields, which ProductList extends with
 * its items.
 */
package com.brisadex.repositories.repository.productlist

import androidx.annotation.Keep
import java.util.Date

@Keep
open class ProductListTable(
        val productListId: String,
        val customerId: String,
        val name: String,
        val isPublic: Boolean,
        val type: String,
        val creationDate: Date,
        val lastModified: Date
)
