/*
 * Carries a single nullable integer, limitedStockThreshold, as plain data.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class GlobalResponse(
	val limitedStockThreshold: Int?
)
