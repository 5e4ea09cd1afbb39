/*
 * Wraps an optional image link for a basket product item, which is null when absent.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class BasketProductItemImage(
    var link: String? = null
)
