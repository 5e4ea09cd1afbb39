/*
 * Carries a parcel's processing, shipping, transport, refund and drop-off statuses as raw strings,
 * plus nested delivery tracking details. For returns, it also holds separate return information.
 * Every field is nullable and starts as null.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class ParcelStatusDTO {
	var additionalStatusInformation: ReturnStatusInformation? = null
	var delivery: Delivery? = null
	var dropOffStatus: String? = null
	var goodsIssueStatus: String? = null
	var orderProcessStatus: String? = null
	var parcelArrivedStatus: String? = null
	var parcelId: String? = null
	var processingStatus: String? = null
	var refundStatus: String? = null
	var shippingProcessStatus: String? = null
	var transportStatus: String? = null

	@Keep
	class Delivery {
		var deliveryLocation: String? = null
		var deliveryStatus: String? = null
		var deliveryStatusLocaleLong: String? = null
		var deliveryStatusLocaleShort: String? = null
		var expectedDeliveryDateFormatted: String? = null
		var rawScan: String? = null
		var rawScanLocation: String? = null
		var rerouteLink: String? = null
		var trackingLink: String? = null
	}

	@Keep
	class ReturnStatusInformation {
		/**
		 * Reuses the nested Delivery type, so return tracking exposes the same locations, links
		 * and status texts as the outbound delivery.
		 */
		var delivery: Delivery? = null
		var event: String? = null
		var trackingNumber: String? = null
	}
}
