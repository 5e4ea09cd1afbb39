/*
 * Pairs a brand name with its position in the brand grouping order.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep

@Keep
data class BrandOrderItem(val brand: String, val position: Int)
