/*
 * Converts baskets in both directions between the network DTO and the app's basket model. On the
 * way in, toBasket builds a Basket and fills each section through the per-type helpers below,
 * which drop any entry that lacks the ids it needs. Fields that arrive as JSON strings
 * (c_OCAPIMessages, c_tracking) are parsed with the shared gsonInstance. On the way out,
 * toBasketDraleLorDTO copies only a subset of fields back and relies on the list helpers to build
 * the arrays the DTO holds. The functions keep no state of their own, so they can be called in any
 * order.
 */
package com.brisadex.repositories.network.dralelor.dto

import app.checkout3.OrderType
import com.google.gson.reflect.TypeToken
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.shop.product.ProductBrand
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.toDate
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import mapping2.toResponse

/**
 * productPrefix is passed through to each product item, where it is prepended to the style number
 * to form productId and variantId. The result is null when the DTO has no basket_id.
 */
fun BasketDraleLorDTO.toBasket(productPrefix: String): Basket? {
    // basket_id is the only field required here; every other field may be null and is copied as
    // is.
    return basket_id?.let { basketId ->
        Basket(
            basketId = basketId
        ).apply {
            shippingTotal = shipping_total
            orderTotal = order_total
            productTotal = product_total
            productSubTotal = product_sub_total
            currency = this@toBasket.currency
            taxation = this@toBasket.taxation
            merchandizeTotalTax = this@toBasket.merchandize_total_tax
            shippingTotalTax = this@toBasket.shipping_total_tax
            adjustedMerchandizeTotalTax = this@toBasket.adjusted_merchandize_total_tax
            adjustedShippingTotalTax = this@toBasket.adjusted_shipping_total_tax
            taxTotal = this@toBasket.tax_total
            agentBasket = this@toBasket.agent_basket
            orderType = this@toBasket.c_ocOrderType
            orderFromStore = this@toBasket.c_orderFromStore
            channelType = this@toBasket.channel_type
            orderChannel = this@toBasket.c_ocOrderChannel
            // All three timestamps are parsed with the same pattern: milliseconds, a literal T and
            // no zone part. A null source leaves the property null.
            creationDate = this@toBasket.creation_date?.toDate(format = "yyyy-MM-dd'T'HH:mm:ss.SSS")
            orderPlaced = this@toBasket.c_orderPlacedDate?.toDate(format = "yyyy-MM-dd'T'HH:mm:ss.SSS")
            lastModified = this@toBasket.last_modified?.toDate(format = "yyyy-MM-dd'T'HH:mm:ss.SSS")
            customer = this@toBasket.customer_info
            billingAddress = this@toBasket.billing_address
            riskCheckClientTransactionID = this@toBasket.c_riskCheckClientTransactionID
            riskCheckCommunicationToken = this@toBasket.c_riskCheckCommunicationToken
            riskCheckCustomerID = this@toBasket.riskCheckCustomerID
            riskCheckResponseStatus = this@toBasket.c_riskCheckResponseStatus
            riskCheckResultCode = this@toBasket.c_riskCheckResultCode


            // basketId is threaded into each child so that items carry their parent basket's id.
            // Entries whose helper returns null are dropped, and a missing array becomes an empty
            // list rather than null.
            productItems = product_items?.mapNotNull {
                it.toBasketProductItem(basketId, productPrefix)
            } ?: listOf()
            shipments = this@toBasket.shipments?.mapNotNull {
                it.toBasketShipment(basketId)
            } ?: listOf()
            shippingItems = shipping_items?.mapNotNull {
                it.toBasketShippingItem(basketId)
            } ?: listOf()
            // A flash entry survives only if toBasketFlashMessage accepts it, which requires type,
            // message and path.
            flashMessages = _flash?.mapNotNull { it.toBasketFlashMessage() } ?: listOf()
            // No elvis is needed here because toBasketPriceAdjustments is declared on a nullable
            // array and returns an empty list itself.
            orderPriceAdjustments =
                order_price_adjustments.toBasketPriceAdjustments()

            coupons = coupon_items.toBasketCoupons()
            paymentInstruments = this@toBasket.payment_instruments ?: emptyList()
            isBasketCovered = this@toBasket.c_isBasketCovered
            totalSubtracted = this@toBasket.c_totalSubtracted
            maxGiftCardAmountReached = this@toBasket.c_maxAmountReached
            showTrxCheckbox = this@toBasket.c_showTrxCheckbox
            // c_OCAPIMessages is a JSON string, not a nested object. If safeFromJson yields null,
            // ocapiMessages stays null and toOCAPIMessage is skipped.
            ocapiMessages = gsonInstance.safeFromJson<OCAPIMessageResponse>(
                this@toBasket.c_OCAPIMessages,
                object : TypeToken<OCAPIMessageResponse>() {}.type
            )?.toOCAPIMessage()
            geCartToken = this@toBasket.c_geCartToken

            estimatedDeliveryDate =
                this@toBasket.estimatedDeliveryDate?.toEstimatedDeliveryDatePrediction()
        }
    }
}

/**
 * A coupon is kept only when safeLet produces a value from code, coupon_item_id, status_code and
 * valid. Otherwise mapNotNull drops it. A null array gives an empty list.
 */
fun Array<CouponDraleLorDTO>?.toBasketCoupons(): List<BasketCoupon> {
    return this?.mapNotNull {coupon ->
        safeLet(coupon.code,
                coupon.coupon_item_id,
                coupon.status_code,
                coupon.valid) { code, id, status, valid ->
            BasketCoupon (
                code = code,
                itemId = id,
                valid = valid,
                status = status
            )
        }
    } ?: emptyList()
}

/**
 * Each required field short-circuits to null through an early return.
 */
fun Flash.toBasketFlashMessage(): BasketFlashMessage? {
    val flashType = type ?: return null
    val flashMessage = message ?: return null
    // path is checked but not copied, so a flash without a path is discarded even when type and
    // message are present.
    if (path == null) return null
    return BasketFlashMessage(
        flashType,
        flashMessage)
}

/**
 * Only item_text and price go through safeLet, so they decide whether an adjustment is kept.
 * coupon_code, custom, manual and promotion_id are copied even when null. This function is reused
 * for order-, product- and shipping-level adjustments.
 */
fun Array<PriceAdjustment>?.toBasketPriceAdjustments(): List<BasketPriceAdjustment> {
    return this?.mapNotNull { priceAdjustment ->

        safeLet(priceAdjustment.item_text,
                priceAdjustment.price) { title, discount ->
            BasketPriceAdjustment(
                title = title,
                discount = discount,
                couponCode = priceAdjustment.coupon_code,
                custom = priceAdjustment.custom,
                manual = priceAdjustment.manual,
                promotionId = priceAdjustment.promotion_id
            )
        }

    } ?: emptyList()
}

/**
 * item_id, shipment_id and product_id go through safeLet. product_id becomes sku, while productId
 * below is rebuilt from the style number.
 */
fun ProductItemDraleLorDTO.toBasketProductItem(basketId: String, productPrefix: String): BasketProductItem? {
    return safeLet(item_id,
                   shipment_id,
                   product_id) { itemId, shipmentId, productId ->
        BasketProductItem(
            itemId = itemId,
            basketId = basketId,
            shipmentId = shipmentId,
            sku = productId
        ).apply {
            itemText = this@toBasketProductItem.item_text
            productName = this@toBasketProductItem.product_name
            modelName = this@toBasketProductItem.c_modelName
            // Example: prefix "P" and style number "123" give productId "P123".
            this.productId = productPrefix + this@toBasketProductItem.c_styleNumber
            // Continuing the example, colour code "01" gives variantId "P123_01".
            variantId = productPrefix + this@toBasketProductItem.c_styleNumber + "_" + this@toBasketProductItem.c_colorCode
            personalizationId = this@toBasketProductItem.c_personalizationId
            size = this@toBasketProductItem.c_size
            sizeName = this@toBasketProductItem.c_sizeName
            color = this@toBasketProductItem.c_color
            colorName = this@toBasketProductItem.c_colorName
            colorCode = this@toBasketProductItem.c_colorCode
            styleNumber = this@toBasketProductItem.c_styleNumber
            notShippable = this@toBasketProductItem.c_notShippable
            isBonusProduct = this@toBasketProductItem.bonus_product_line_item
            // A missing quantity is stored as 0, not null.
            quantity = this@toBasketProductItem.quantity ?: 0
            // c_tracking holds JSON that toProductItemDraleLorDTOs writes back with the same
            // gsonInstance, so tracking data makes a round trip as a string.
            trackingInfo = gsonInstance.safeFromJson<TrackingInfoResponse>(
                this@toBasketProductItem.c_tracking,
                object : TypeToken<TrackingInfoResponse>() {}.type
            )?.toTrackingInfo()
            giftWrapping = this@toBasketProductItem.c_giftwrapping
            isGiftWrap = this@toBasketProductItem.c_isGiftWrap
            giftGreetingFooter = this@toBasketProductItem.c_GreetingFooter
            giftGreetingMessage = this@toBasketProductItem.c_GreetingMessage
            giftGreetingSalutation = this@toBasketProductItem.c_GreetingSalutation
            giftWrapOptionID = this@toBasketProductItem.c_giftWrapOptionID
            hasGreetingCard = this@toBasketProductItem.c_greetingcard
            productLevelMessage = this@toBasketProductItem.c_productLevelMessage

            // Each of the four prices independently prefers the calculated-price object and falls
            // back to the plain field. A calculated object with a null price still falls back for
            // that one field.
            val calculatedProductPrices = this@toBasketProductItem.c_geCalculatedProductPrices
            price = calculatedProductPrices?.price ?: this@toBasketProductItem.price
            basePrice = calculatedProductPrices?.base_price ?: this@toBasketProductItem.base_price
            priceAfterOrderDiscount = calculatedProductPrices?.price_after_order_discount ?: this@toBasketProductItem.price_after_order_discount
            priceAfterItemDiscount = calculatedProductPrices?.price_after_item_discount ?: this@toBasketProductItem.price_after_item_discount

            taxClassId = this@toBasketProductItem.tax_class_id
            taxBasis = this@toBasketProductItem.tax_basis
            tax = this@toBasketProductItem.tax
            taxRate = this@toBasketProductItem.tax_rate
            adjustedTax = this@toBasketProductItem.adjusted_tax

            priceAdjustments = this@toBasketProductItem.price_adjustments.toBasketPriceAdjustments()

            // The image link wins over c_imageURL. A BasketProductItemImage is created even when
            // both are null.
            image = BasketProductItemImage(this@toBasketProductItem.image?.link
                                               ?: this@toBasketProductItem.c_imageURL)

            // The raw brand value is passed as is, and fromName decides how an unknown or null
            // value maps.
            brand = ProductBrand.fromName(this@toBasketProductItem.brand)
        }
    }
}

/**
 * Only the fields assigned here are sent. The others, such as currency, taxation or product_total,
 * keep whatever a fresh BasketDraleLorDTO() holds.
 */
fun Basket.toBasketDraleLorDTO() : BasketDraleLorDTO {
    return BasketDraleLorDTO().apply {
        // A null channel defaults to "app", and a null order type defaults to the HOME order type.
        c_ocOrderChannel = orderChannel ?: "app"
        c_ocOrderType = orderType ?: OrderType.HOME.orderType
        customer_info = customer
        billing_address = billingAddress
        order_total = this@toBasketDraleLorDTO.orderTotal
        c_riskCheckClientTransactionID = this@toBasketDraleLorDTO.riskCheckClientTransactionID
        tax_total = this@toBasketDraleLorDTO.taxTotal
        c_riskCheckResponseStatus = this@toBasketDraleLorDTO.riskCheckResponseStatus
        product_sub_total = this@toBasketDraleLorDTO.productSubTotal
        channel_type = this@toBasketDraleLorDTO.channelType
        basket_id = this@toBasketDraleLorDTO.basketId
        c_riskCheckResultCode = this@toBasketDraleLorDTO.riskCheckResultCode
        shipping_total = this@toBasketDraleLorDTO.shippingTotal
        riskCheckCustomerID = this@toBasketDraleLorDTO.riskCheckCustomerID

        // Only items explicitly marked as non-bonus, without gift wrapping or greeting card, are sent
        product_items = productItems.filterNot { it.isBonusProduct != false || it.giftWrapping || it.hasGreetingCard == true }.toProductItemDraleLorDTOs()
        shipments = this@toBasketDraleLorDTO.shipments.toShipments()
        coupon_items = coupons.toCouponDraleLorDTOs()
        shipping_items = shippingItems.toShippingItems()
        // The method id is compared ignoring case, so "gift_card" and "Gift_Card" are removed as
        // well.
        payment_instruments = paymentInstruments.filter { paymentInstrument ->  !paymentInstrument.paymentMethodId.equals("GIFT_CARD", ignoreCase = true) }
    }
}

/**
 * Both shipment_id and item_id are needed through safeLet. The pricing and tax fields are copied
 * even when null.
 */
fun ShippingItem.toBasketShippingItem(basketId: String): BasketShippingItem? {
    return safeLet(shipment_id,
                   item_id) { shipmentId, itemId ->
        BasketShippingItem(
            itemId = itemId,
            basketId = basketId,
            shipmentId = shipmentId
        ).apply {
            itemText = this@toBasketShippingItem.item_text
            basePrice = this@toBasketShippingItem.base_price
            price = this@toBasketShippingItem.price
            priceAfterItemDiscount = this@toBasketShippingItem.price_after_item_discount
            tax = this@toBasketShippingItem.tax
            taxClassId = this@toBasketShippingItem.tax_class_id
            adjustedTax = this@toBasketShippingItem.adjusted_tax
            taxBasis = this@toBasketShippingItem.tax_basis
            taxRate = this@toBasketShippingItem.tax_rate
            priceAdjustments = this@toBasketShippingItem.price_adjustments.toBasketPriceAdjustments()
        }
    }
}

/**
 * Only shipment_id is required. A null shipping_method stays null, and otherwise it is converted
 * with toShippingMethod.
 */
fun Shipment.toBasketShipment(basketId: String): BasketShipment? {
    return this.shipment_id?.let { shipmentId ->
        BasketShipment(
            shipmentId = shipmentId,
            basketId = basketId,
            shippingStatus = this@toBasketShipment.shipping_status,
            gift = this@toBasketShipment.gift,
            shippingTotal = this@toBasketShipment.shipping_total,
            productTotal = this@toBasketShipment.product_total,
            productSubTotal = this@toBasketShipment.product_sub_total,
            shipmentTotal = this@toBasketShipment.shipment_total,
            adjustedMerchandizeTotalTax = this@toBasketShipment.adjusted_merchandize_total_tax,
            adjustedShippingTotalTax = this@toBasketShipment.adjusted_shipping_total_tax,
            taxTotal = this@toBasketShipment.tax_total,
            merchandizeTotalTax = this@toBasketShipment.merchandize_total_tax,
            shippingTotalTax = this@toBasketShipment.shipping_total_tax,
            shippingMethod = this@toBasketShipment.shipping_method?.toShippingMethod(),
            shippingAddress = this@toBasketShipment.shipping_address,
        )
    }
}

/**
 * Field-for-field inverse of the mapping in toBasketPriceAdjustments: title goes to item_text and
 * discount goes to price.
 */
fun BasketPriceAdjustment.toPriceAdjustment(): PriceAdjustment {
    return PriceAdjustment().apply {
        item_text = this@toPriceAdjustment.title
        price = this@toPriceAdjustment.discount
        coupon_code = this@toPriceAdjustment.couponCode
        custom = this@toPriceAdjustment.custom
        manual = this@toPriceAdjustment.manual
        promotion_id = this@toPriceAdjustment.promotionId
    }
}

/**
 * toPriceAdjustment never returns null, so every element is kept and the array has the same length
 * and order as the list.
 */
fun List<BasketPriceAdjustment>.toPriceAdjustments(): Array<PriceAdjustment> {
    return this.mapNotNull { priceAdjustment ->
        priceAdjustment.toPriceAdjustment()
    }.toTypedArray()
}

/**
 * Only sku, quantity, tracking and personalization id are sent back. Prices, names and gift fields
 * are not.
 */
fun List<BasketProductItem>.toProductItemDraleLorDTOs() : Array<ProductItemDraleLorDTO> {
    return this.mapNotNull { productItem ->
        ProductItemDraleLorDTO().apply {
            product_id = productItem.sku
            quantity = productItem.quantity
            // Tracking info is serialized to a JSON string, so that toBasketProductItem can parse
            // it again from c_tracking.
            c_tracking = productItem.trackingInfo?.let { gsonInstance.toJson(it) }
            c_personalizationId = productItem.personalizationId
        }
    }.toTypedArray()
}

fun List<BasketShipment>.toShipments() : Array<Shipment> {
    // An empty basket still needs one default shipment
    if (this.isEmpty()) {
        // The default shipment gets no fields assigned here, so it carries whatever Shipment()
        // starts with.
        return arrayOf(Shipment())
    }
    return this.mapNotNull { basketShipment ->
        Shipment().apply {
            shipment_id = basketShipment.shipmentId
            product_total = basketShipment.productTotal
            shipping_total = basketShipment.shippingTotal
            shipping_total_tax = basketShipment.shippingTotalTax
            shipping_status = basketShipment.shippingStatus
            adjusted_shipping_total_tax = basketShipment.adjustedShippingTotalTax
            merchandize_total_tax = basketShipment.merchandizeTotalTax
            tax_total = basketShipment.taxTotal
            adjusted_merchandize_total_tax = basketShipment.adjustedMerchandizeTotalTax
            gift = basketShipment.gift
            product_sub_total = basketShipment.productSubTotal
            shipment_total = basketShipment.shipmentTotal
            // The shipping method is converted back with toResponse, which mirrors the
            // toShippingMethod call on the way in.
            shipping_method = basketShipment.shippingMethod?.toResponse()
            shipping_address = basketShipment.shippingAddress
        }
    }.toTypedArray()
}

/**
 * The item's price adjustments are converted back into the nested PriceAdjustment array through
 * toPriceAdjustments.
 */
fun List<BasketShippingItem>.toShippingItems() : Array<ShippingItem> {
    return this.mapNotNull { basketShippingItem ->
        ShippingItem().apply {
            tax = basketShippingItem.tax
            price_after_item_discount = basketShippingItem.priceAfterItemDiscount
            item_id = basketShippingItem.itemId
            tax_basis = basketShippingItem.taxBasis
            item_text = basketShippingItem.itemText
            adjusted_tax = basketShippingItem.adjustedTax
            base_price = basketShippingItem.basePrice
            price = basketShippingItem.price
            tax_class_id = basketShippingItem.taxClassId
            shipment_id = basketShippingItem.shipmentId
            tax_rate = basketShippingItem.taxRate
            price_adjustments = basketShippingItem.priceAdjustments.toPriceAdjustments()
        }
    }.toTypedArray()
}

/**
 * Only the coupon code is sent. Item id, status and validity are not. A null list gives an empty
 * array.
 */
fun List<BasketCoupon>?.toCouponDraleLorDTOs() : Array<CouponDraleLorDTO> {
    return this?.mapNotNull { basketCoupon ->
        CouponDraleLorDTO().apply {
            code = basketCoupon.code
        }
    }?.toTypedArray() ?: emptyArray()
}

/**
 * Plain one-to-one copy of every tracking field, with no defaults applied.
 */
fun TrackingInfoResponse.toTrackingInfo(): TrackingInfo {
    return TrackingInfo(
        categoryId = this@toTrackingInfo.categoryId,
        mainProductGroup = this@toTrackingInfo.mainProductGroup,
        rProductGroup = this@toTrackingInfo.rProductGroup,
        hbClass = this@toTrackingInfo.hbClass,
        gender = this@toTrackingInfo.gender,
        brand = this@toTrackingInfo.brand,
        productLine = this@toTrackingInfo.productLine,
        listPrice = this@toTrackingInfo.listPrice,
        itemListId = this@toTrackingInfo.itemListId,
        itemListIndex = this@toTrackingInfo.itemListIndex,
        productFlags = this@toTrackingInfo.productFlags,
        personalizationType = this@toTrackingInfo.personalizationType,
    )
}

/**
 * The raw* fields of the response are stored under oms* names in the prediction. All the other
 * fields keep their names.
 */
fun EstimatedDeliveryDateResponse.toEstimatedDeliveryDatePrediction(): EstimatedDeliveryDatePrediction {
    return EstimatedDeliveryDatePrediction(
        min = this@toEstimatedDeliveryDatePrediction.min,
        max = this@toEstimatedDeliveryDatePrediction.max,
        sendDate = this@toEstimatedDeliveryDatePrediction.sendDate,
        earliest = this@toEstimatedDeliveryDatePrediction.earliest,
        latest = this@toEstimatedDeliveryDatePrediction.latest,
        omsSendDate = this@toEstimatedDeliveryDatePrediction.rawSendDate,
        omsEarliest = this@toEstimatedDeliveryDatePrediction.rawEarliest,
        omsLatest = this@toEstimatedDeliveryDatePrediction.rawLatest,
        earliestLocale = this@toEstimatedDeliveryDatePrediction.earliestLocale,
        latestLocale = this@toEstimatedDeliveryDatePrediction.latestLocale,
        cutoff = this@toEstimatedDeliveryDatePrediction.cutoff,
        cutoffLocale = this@toEstimatedDeliveryDatePrediction.cutoffLocale
    )
}

/**
 * A null checkout list stays null. Otherwise each element is copied into OCAPIMessage.Checkout,
 * keeping message, status and isPatchable.
 */
fun OCAPIMessageResponse.toOCAPIMessage(): OCAPIMessage {
    return OCAPIMessage(
        checkout = this@toOCAPIMessage.checkout?.mapNotNull { checkoutElement ->
            OCAPIMessage.Checkout(message = checkoutElement.message,
                                  status = checkoutElement.status,
                                  isPatchable = checkoutElement.isPatchable)
    }
    )
}
