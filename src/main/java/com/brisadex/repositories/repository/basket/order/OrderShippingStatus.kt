/*
 * Maps shipping status strings to constants. Because toString returns that string, printing a
 * constant gives e.g. part_shipped rather than PART_SHIPPED.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
enum class OrderShippingStatus(val type: String) {
	SHIPPED("shipped"),
	PART_SHIPPED("part_shipped"),
	NOT_SHIPPED("not_shipped");

	companion object OrderShippingStatusLookup {

		/**
		 * Find [OrderShippingStatus] by type.
		 *
		 * @param type
		 * @return OrderShippingStatus?
		 */
		fun findByType(type: String?): OrderShippingStatus? {
			for (status in values()) {
				// Exact, case-sensitive match, so null or unknown input returns null.
				if (status.type == type) {
					return status
				}
			}
			return null
		}
	}

	override fun toString(): String {
		return type
	}
}
