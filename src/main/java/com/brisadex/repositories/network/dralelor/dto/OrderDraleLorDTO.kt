/*
 * Converts order responses from the network into repository order entities. OrderDraleLorDTO adds
 * order-specific fields to the basket DTO. toOrderEntity is the main entry point: it picks a
 * payment instrument, builds the basket summary, and parses the placement and creation dates. It
 * also decodes the parcel-status JSON string and joins shipped parcels with returned ones. The
 * other converters each copy fields into a new domain object, and several of them drop records
 * whose id is null. enrichProductItems is the only function that changes existing objects instead
 * of building new ones.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName
import com.brisadex.repositories.repository.basket.order.Flashes
import com.brisadex.repositories.repository.basket.order.GECalculatedOrderPrices
import com.brisadex.repositories.repository.basket.order.OrderBasketSummary
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.OrderMergedStatus
import com.brisadex.repositories.repository.basket.order.OrderShippingStatus
import com.brisadex.repositories.repository.basket.order.OrderStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelProductItem
import com.brisadex.repositories.repository.basket.order.ParcelStatusDTO
import com.brisadex.repositories.repository.basket.order.PaymentStatus
import com.brisadex.repositories.repository.basket.order.ReturnLabel
import com.brisadex.repositories.repository.basket.order.ReturnLabelStatus
import com.google.gson.internal.bind.util.ISO8601Utils
import com.google.gson.reflect.TypeToken
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.toDate
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.network.gson.gsonInstance
import java.text.ParseException
import java.text.ParsePosition

/**
 * Order details response
 */
@Keep
class OrderDraleLorDTO: BasketDraleLorDTO(){
    /**
     * The status strings here are mapped through the findByType or findByKey lookups in
     * toOrderEntity, not used as raw text.
     */
    var order_no: String? = null
    var status: String? = null
    var payment_status: String? = null
    var confirmation_status: String? = null
    var export_status: String? = null
    var shipping_status: String? = null
    /**
     * toOrderEntity reads this as eedSend, alongside the original EDD pair that becomes
     * eedEarliest and eedLatest.
     */
    @JsonFieldName("c_sendDate")
    var sendDate: String? = null
    @JsonFieldName("c_originalEDDEarliest")
    var originalEDDEarliest: String? = null
    @JsonFieldName("c_originalEDDLatest")
    var originalEDDLatest: String? = null


    @JsonFieldName("c_omsSendDate")
    var omsSendDate: String? = null

    @JsonFieldName("c_omsEDDEarliest")
    var omsEDDEarliest: String? = null

    @JsonFieldName("c_omsEDDLatest")
    var omsEDDLatest: String? = null

    /**
     * Used as both the entity's omsOrderId and the summary's omsOrderNumber.
     */
    var c_omsOrderNo: String? = null
    var c_parcels: List<ParcelResponse>? = null
    var c_returns: List<ParcelReturnResponse>? = null
    var c_gePaymentMethodName: String? = null
    var c_geCustomerCurrencyCode: String? = null
    var c_geShippingMethodName: String? = null
    var c_cancellationReasonMessage: String? = null
    var c_returnLabelCount: Int? = null
    var c_returnLabel: ReturnLabelResponse? = null
    /**
     * When present, each non-null total in this object takes the place of the matching base basket
     * total in toOrderBasketSummary, one field at a time.
     */
    var c_geCalculatedOrderPrices: GECalculatedOrderPricesResponse? = null
    var c_hashedOrderNo: String? = null
    /**
     * Holds a JSON array as text; toOrderEntity parses it into ParcelStatusResponse objects
     * instead of receiving them as nested objects.
     */
    var c_parcelStatus: String? = null

}

/**
 * Matches each product item to the list entry with the same id, then takes the first link of the
 * first image in the first image group. Items with no match still have their image and brand
 * overwritten, with a null link and a null brand, so older values are lost.
 */
internal fun OrderDraleLorDTO.enrichProductItems(productListResponse: ProductShopListDraleLorDTO) {
    this.product_items?.forEach {
        val image = productListResponse.data?.firstOrNull { listItem -> listItem.id == it.product_id }
        val imageUrl = image?.image_groups?.firstOrNull()?.images?.firstOrNull()?.link
        it.image = ProductItemImage(imageUrl)
        it.brand = image?.brand
    }
}

/**
 * Both links pass through takeIf and then let, which returns the field itself. An empty string
 * becomes null and any other value is kept: "" gives null and "abc" gives "abc".
 */
internal fun ParcelStatusResponse.DeliveryResponse.toDelivery(): ParcelStatusDTO.Delivery {
    return ParcelStatusDTO.Delivery().also {
        it.trackingLink = this.tracking_link?.takeIf { link -> link.isNotEmpty() }?.let { tracking_link }
        it.rerouteLink = this.reroute_link?.takeIf { link -> link.isNotEmpty() }?.let { reroute_link }
        it.rawScan = this.raw_scan
        it.rawScanLocation = this.raw_scan_location
        it.deliveryStatus = this.delivery_status
        it.deliveryStatusLocaleShort = this.delivery_status_locale_short
        it.deliveryStatusLocaleLong = this.delivery_status_locale_long
        it.expectedDeliveryDateFormatted = this.expected_delivery_date_formatted
        it.deliveryLocation = this.delivery_location
    }
}

/**
 * Copies the four totals one to one. The summary builder reads these totals from the response
 * fields directly, not from this result.
 */
internal fun GECalculatedOrderPricesResponse.toCalculatedPrices() = GECalculatedOrderPrices().also {
    it.orderTotal = this.order_total
    it.productTotal = this.product_total
    it.productSubTotal = this.product_sub_total
    it.shippingTotal = this.shipping_total
}

/**
 * The result is built on a fresh OrderEntity. Missing statuses, dates and parcel data become nulls
 * or empty lists, so the call does not fail on them.
 */
@Suppress("ComplexMethod")
internal fun OrderDraleLorDTO.toOrderEntity(productPrefix: String): OrderEntity {
    // The gift-card test is a case-insensitive substring match, so "gift_card" and "GIFT_CARD_EU"
    // both count.
    val gcPaymentInstrument = this.payment_instruments?.firstOrNull { paymentInstrument ->
        paymentInstrument.paymentMethodId.contains("GIFT_CARD", ignoreCase = true)
    }
    val paymentInstrument = this.payment_instruments?.firstOrNull { paymentInstrument ->
        !paymentInstrument.paymentMethodId.contains("GIFT_CARD", ignoreCase = true)
    }
    // A non-gift-card instrument wins whenever one exists. For example, with [gift card A, credit
    // card B] the result is B's id. With only gift cards, the first gift card's id is used, and
    // with no instruments it is null.
    val paymentInstrumentId =
        when {
            paymentInstrument == null && gcPaymentInstrument != null -> gcPaymentInstrument.paymentInstrumentId
            paymentInstrument != null -> paymentInstrument.paymentInstrumentId
            else -> null
        }

    return OrderEntity().also {
        // A null order_no becomes an empty string, so orderId is never null.
        it.orderId = this.order_no ?: ""
        it.omsOrderId = this.c_omsOrderNo
        it.customerId = this.customer_info?.technicalCustomerId
        it.customerNumber = this.customer_info?.salesforceCustomerNo
        it.customerEmail = this.customer_info?.email
        it.confirmationStatus = OrderConfirmationStatus.findByType(
            this.confirmation_status
        )
        it.exportStatus = this.export_status
        it.status = OrderStatus.findByType(this.status)
        it.paymentInstrumentId = paymentInstrumentId
        it.paymentInstruments = this.payment_instruments
        it.basketSummary = this.toOrderBasketSummary(productPrefix)
        it.orderPlacedDate = this.c_orderPlacedDate?.toDate(format = "yyyy-MM-dd HH:mm:ss")
        // A creation date that cannot be parsed leaves creationDate null instead of failing the
        // whole conversion.
        it.creationDate = try {
            ISO8601Utils.parse(this.creation_date, ParsePosition(0))
        } catch (e: ParseException) {
           null
        }
        it.flashes = Flashes(this._flash?.toList())
        it.paymentStatus = PaymentStatus.findByKey(this.payment_status)
        it.billingAddress = this.billing_address
        it.shippingAddress = this.shipments?.firstOrNull()?.shipping_address
        it.shippingMethod = this.shipments?.firstOrNull()?.shipping_method
        it.shippingStatusFirstShipment = OrderShippingStatus.findByType(
            this.shipments?.firstOrNull()?.shipping_status
        )
        it.shippingStatus = OrderShippingStatus.findByType(this.shipping_status)
        // This runs on the half-filled entity, so it sees only the fields assigned above it
        // (statuses, payment and shipping data). Moving it lower, or moving those assignments
        // below it, changes what it can read.
        it.mergedStatus = OrderMergedStatus.resolveMergedStatus(it)
        it.eedEarliest = this.originalEDDEarliest
        it.eedLatest = this.originalEDDLatest
        it.eedSend = this.sendDate
        // If the text cannot be parsed into a list, the result is an empty list, never null.
        it.parcelStatus =
            gsonInstance.safeFromJson<List<ParcelStatusResponse>>(this.c_parcelStatus, object : TypeToken<List<ParcelStatusResponse>>() {}.type)?.toParcelStatuses().orEmpty()
        // Produces shipped parcels first and returned parcels after them, skipping any entry that
        // has no id.
        it.parcels = this.c_parcels.toParcels(this.c_returns.orEmpty())
        it.geCalculatedOrderPrices = this.c_geCalculatedOrderPrices?.toCalculatedPrices()
        it.gePaymentMethodName = this.c_gePaymentMethodName
        it.geShippingMethodName = this.c_geShippingMethodName
        it.cancellationReasonMessage = this.c_cancellationReasonMessage
        it.returnLabelCount = this.c_returnLabelCount
        it.returnLabel = this.c_returnLabel?.toReturnLabel()
    }
}

/**
 * Each total prefers the GE-calculated value and falls back to the base one per field. For
 * example, a GE object whose order_total is null still yields the base order_total. Currency
 * likewise prefers the customer currency code.
 */
internal fun OrderDraleLorDTO.toOrderBasketSummary(productPrefix: String): OrderBasketSummary? {
    val summary = with(OrderBasketSummary()) {
        orderNumber = this@toOrderBasketSummary.order_no
        hashedOrderNumber = this@toOrderBasketSummary.c_hashedOrderNo
        omsOrderNumber = this@toOrderBasketSummary.c_omsOrderNo
        orderTotal = this@toOrderBasketSummary.c_geCalculatedOrderPrices?.order_total ?: this@toOrderBasketSummary.order_total
        shippingTotal = this@toOrderBasketSummary.c_geCalculatedOrderPrices?.shipping_total ?: this@toOrderBasketSummary.shipping_total
        taxTotal = this@toOrderBasketSummary.tax_total
        productSubtotal = this@toOrderBasketSummary.c_geCalculatedOrderPrices?.product_sub_total ?: this@toOrderBasketSummary.product_sub_total
        productTotal = this@toOrderBasketSummary.c_geCalculatedOrderPrices?.product_total ?: this@toOrderBasketSummary.product_total
        currency = this@toOrderBasketSummary.c_geCustomerCurrencyCode ?: this@toOrderBasketSummary.currency
        // Every item gets the basket id (empty string if null) and the product prefix. Items for
        // which toBasketProductItem returns null are dropped.
        productItems = this@toOrderBasketSummary.product_items?.mapNotNull {
            it.toBasketProductItem(this@toOrderBasketSummary.basket_id.orEmpty(), productPrefix)
        }.orEmpty()
        // A null adjustments or coupons list ends up as an empty list.
        priceAdjustments = this@toOrderBasketSummary.order_price_adjustments?.toBasketPriceAdjustments()?.takeIf { it.isNotEmpty() }.orEmpty()
        coupons = this@toOrderBasketSummary.coupon_items?.toBasketCoupons()?.takeIf { it.isNotEmpty() }.orEmpty()
        this
    }

    // The lambda ignores the six values and returns the already built summary, so what comes back
    // depends only on how safeLet treats these six totals.
    return safeLet(
        summary.orderTotal,
        summary.shippingTotal,
        summary.taxTotal,
        summary.productSubtotal,
        summary.productTotal,
        summary.currency
    ) { _, _, _, _, _, _ -> summary }
}

/**
 * Yields null when the parcel has no id, which lets toParcels drop it with mapNotNull.
 */
internal fun ParcelResponse.toParcel() = this.id?.let {
    Parcel().also {
        it.id = this.id
        it.status = this.status
        it.parcelStatus = this.parcel_status?.toParcelStatus()
        it.productItems = this.product_items?.toProductItems()
    }
}

/**
 * Return parcels use the same Parcel type as shipped ones; returned and the status built by
 * toReturnStatus are what set them apart.
 */
internal fun ParcelReturnResponse.toReturnParcel() = this.id?.let {
    Parcel().also {
        it.id = this.id
        it.status = this.status
        it.parcelStatus = this.toReturnStatus()
        it.productItems = this.products?.toReturnProductItems()
        it.returned = this.returned
    }
}

internal fun List<ParcelResponse>?.toParcels(returnParcels: List<ParcelReturnResponse>?): List<Parcel> {
    return this?.mapNotNull { it.toParcel() }.orEmpty() + returnParcels?.mapNotNull { it.toReturnParcel() }.orEmpty()
}

/**
 * A missing product_id yields null, so toProductItems leaves that item out.
 */
internal fun ProductItemDraleLorDTO.toParcelProductItem() = this.product_id?.let {
    ParcelProductItem().also {
        it.productId = this.product_id
        it.productName = this.product_name
        it.quantity = this.quantity
        it.price = this.price
        it.basePrice = this.base_price
        it.status = this.status
    }
}

/**
 * Unlike shipped items, return items are kept even without a productID. The quantity is truncated
 * toward zero, so 2.7 becomes 2, and a null quantity counts as 1.
 */
internal fun List<ParcelReturnProductResponse>.toReturnProductItems() = this.map { dto ->
    ParcelProductItem().also {
        it.productId = dto.productID
        it.status = dto.status
        it.quantity = dto.quantity?.toInt() ?: 1
    }
}

internal fun List<ProductItemDraleLorDTO>?.toProductItems() = this?.mapNotNull { dto ->
    dto.toParcelProductItem()
}.orEmpty()


/**
 * When return_status is null, every status field stays null but parcelId is still set from the
 * return's id.
 */
internal fun ParcelReturnResponse.toReturnStatus(): ParcelStatusDTO {
    return ParcelStatusDTO().also {
        it.parcelId = this.id
        it.dropOffStatus = this.return_status?.dropOffStatus
        it.transportStatus = this.return_status?.transportStatus
        it.processingStatus = this.return_status?.processingStatus
        it.refundStatus = this.return_status?.refundStatus
        it.additionalStatusInformation =
            this.return_status?.additionalStatusInformation?.toReturnStatusInformation()
    }
}

/**
 * Fills only the shipping-side stages; the return-side fields of ParcelStatusDTO stay unset here.
 */
internal fun ParcelStatusResponse.toParcelStatus(): ParcelStatusDTO {
    return ParcelStatusDTO().also {
        it.parcelId = this.parcelID
        it.orderProcessStatus = this.orderProcessStatus
        it.goodsIssueStatus = this.goodsIssueStatus
        it.shippingProcessStatus = this.shippingProcessStatus
        it.parcelArrivedStatus = this.parcelArrivedStatus
        it.delivery = this.delivery?.toDelivery()
    }
}

internal fun List<ParcelStatusResponse>?.toParcelStatuses() = this?.map {
    it.toParcelStatus()
}.orEmpty()

internal fun ReturnLabelResponse.toReturnLabel(): ReturnLabel {
    return ReturnLabel().also {
        it.status = this.status?.toReturnLabelStatus()
        it.qrData = this.qrdata
        it.fileName = this.filename
        it.labelData = this.labeldata
    }
}

internal fun ReturnLabelStatusResponse.toReturnLabelStatus(): ReturnLabelStatus {
    return ReturnLabelStatus().also {
        it.error = this.error
        it.message = this.message
    }
}

/**
 * The toDelivery call below has this StatusInformationResponse as its receiver, so it resolves to
 * the private converter, not the one for DeliveryResponse.
 */
internal fun ParcelReturnStatusResponse.StatusInformationResponse.toReturnStatusInformation(): ParcelStatusDTO.ReturnStatusInformation {
    return ParcelStatusDTO.ReturnStatusInformation().also {
        it.event = event
        it.trackingNumber = trackingNumber
        it.delivery = toDelivery()
    }
}

/**
 * Unlike the DeliveryResponse converter, this one keeps an empty tracking link as it is and sets
 * no reroute link or expected delivery date.
 */
private fun ParcelReturnStatusResponse.StatusInformationResponse.toDelivery(): ParcelStatusDTO.Delivery {
    return ParcelStatusDTO.Delivery().also {
        it.trackingLink = this.trackingLink
        it.deliveryStatusLocaleShort = this.localizedText?.deliveryStatusShort
        it.deliveryStatusLocaleLong = this.localizedText?.deliveryStatusLong
        it.rawScan = this.rawScan
        it.rawScanLocation = this.rawScanLocation
        it.deliveryStatus = this.deliveryStatus
        it.deliveryLocation = this.deliveryLocation
    }
}
