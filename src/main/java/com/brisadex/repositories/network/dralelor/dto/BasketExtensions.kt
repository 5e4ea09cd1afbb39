/*
 * Extensions on basket DTOs: one formats an address for display, the others map raw values to
 * enums.
 */
package com.brisadex.repositories.network.dralelor.dto

fun BasketAddress.formatAddress(): String {
    // An empty or null state gives the city-first layout; a null addressExtra prints as empty
    // text.
    return if (state.isNullOrEmpty()) {
        "$city, $street $streetNumber ${addressExtra ?: ""}"
    } else {
        "$street, ${addressExtra ?: ""}, $city, $state, $zipCode"
    }
}

fun BasketCoupon.toCouponStatus(): BasketCouponStatus = BasketCouponStatus.fromStatus(status)

fun BasketFlashMessage.toFlashMessageType(): BasketFlashMessageType = BasketFlashMessageType.fromType(type)
