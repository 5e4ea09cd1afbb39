/*
 * Postal address with two lines, two admin areas, a postal code and a country code, all required
 * non-null strings.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
class PayPalAddress(
    val address_line_1: String,
    val address_line_2: String,
    val admin_area_2: String,
    val admin_area_1: String,
    val postal_code: String,
    val country_code: String
)
