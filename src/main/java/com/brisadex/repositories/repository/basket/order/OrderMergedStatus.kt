/*
 * Collapses an order's status, shipping status and confirmation status into one display-level
 * value. It also looks values up by their constant name.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

/**
 * Merged OrderStatus.
 */
@Keep
enum class OrderMergedStatus {
	CONFIRMED,
	SHIPPED,
	PARTIALLY_SHIPPED,
	IN_PROGRESS,
	CANCELLED,
	NONE;

	companion object OrderMergedStatusLookup {

		/**
		 * Resolve a [OrderMergedStatus] based on a [OrderEntity].
		 *
		 * @param orderEntity
		 * @return OrderMergedStatus
		 */
		fun resolveMergedStatus(orderEntity: OrderEntity): OrderMergedStatus {
			// The checks run in priority order, so cancellation or failure beats any shipping
			// status. For example, a FAILED order whose shipping status is SHIPPED resolves to
			// CANCELLED, and an OPEN order that is PART_SHIPPED resolves to PARTIALLY_SHIPPED.
			return if (orderEntity.status == OrderStatus.CANCELLED || orderEntity.status == OrderStatus.FAILED) {
				OrderMergedStatus.CANCELLED
			} else if (orderEntity.shippingStatus == OrderShippingStatus.SHIPPED) {
				OrderMergedStatus.SHIPPED
			} else if (orderEntity.shippingStatus == OrderShippingStatus.PART_SHIPPED) {
				OrderMergedStatus.PARTIALLY_SHIPPED
			} else if (orderEntity.status == OrderStatus.OPEN) {
				OrderMergedStatus.IN_PROGRESS
			} else if (orderEntity.confirmationStatus == OrderConfirmationStatus.CONFIRMED) {
				OrderMergedStatus.CONFIRMED
			} else {
				// Reached when no earlier case matches, e.g. a COMPLETED order that is neither
				// shipped nor confirmed.
				OrderMergedStatus.NONE
			}
		}

		/**
		 * Find [OrderMergedStatus] by name.
		 *
		 * @param name
		 * @return OrderMergedStatus?
		 */
		fun findByName(name: String?): OrderMergedStatus? {
			for (status in values()) {
				// Compares with the default enum toString, the constant name, ignoring case, so
				// "shipped" finds SHIPPED. A null or unknown name returns null.
				if (status.toString().equals(name, ignoreCase = true)) {
					return status
				}
			}
			return null
		}
	}
}
