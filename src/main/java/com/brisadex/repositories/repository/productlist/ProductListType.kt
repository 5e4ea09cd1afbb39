/*
 * Pairs each list kind with the string code held in type.
 */
package com.brisadex.repositories.repository.productlist

import androidx.annotation.Keep

@Keep
enum class ProductListType(val type: String) {
    WISHLIST("wish_list"),
    UNKNOWN("unknown");

    companion object

}
