/*
 * Maps order status strings to constants. Because toString returns that string, printing a
 * constant gives e.g. cancelled rather than CANCELLED.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
enum class OrderStatus(val type: String) {
	CANCELLED("cancelled"),
	CREATED("created"),
	COMPLETED("completed"),
	FAILED("failed"),
	NEW("new"),
	OPEN("open"),
	REPLACED("replaced");

	companion object OrderStatusLookup {
		/**
		 * Find [OrderStatus] by [type].
		 *
		 * @param type
		 * @return OrderStatus?
		 */
		fun findByType(type: String?): OrderStatus? {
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
