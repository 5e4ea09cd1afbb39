package com.brisadex.repositories.repository.order.paypal

import com.brisadex.repositories.network.dralelor.dto.BasketAddress

/**
 * The shipping of an approved PayPal order as a basket address: the full name split at its last
 * space into first and last name (a name without a space is the last name only), address lines,
 * city (admin_area_2), state (admin_area_1).
 */
fun PayPalShippingDetail.toBasketAddress(): BasketAddress = BasketAddress().also {
    it.firstname = name.full_name.substringBeforeLast(' ', "")
    it.lastname = name.full_name.substringAfterLast(' ')
    it.fullName = name.full_name
    it.street = address.address_line_1
    it.addressExtra = address.address_line_2
    it.city = address.admin_area_2
    it.state = address.admin_area_1
    it.zipCode = address.postal_code
    it.countryCode = address.country_code
}
