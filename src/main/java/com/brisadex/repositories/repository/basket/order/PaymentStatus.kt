/*
 * Maps payment status keys to paid and not-paid constants.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
enum class PaymentStatus(val key: String) {
	PAID("paid"),
	NOT_PAID("not_paid");

	companion object PaymentStatusLookup {
		/**
		 * Find [PaymentStatus] by [key].
		 *
		 * @param key
		 * @return PaymentStatus?
		 */
		fun findByKey(key: String?): PaymentStatus? {
			for (status in values()) {
				// Exact, case-sensitive key match, so null or unknown keys return null. toString
				// is not overridden, so it yields the constant name, not the key.
				if (status.key == key) {
					return status
				}
			}
			return null
		}
	}
}
