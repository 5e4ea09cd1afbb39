/*
 * Greeting card template for a product: placeholder texts, a regex and a background image, all
 * nullable and mutable with null defaults.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class ApplicableGreetingCardResponse(
    var productID: String? = null,
    var id: String? = null,
    var salutationPlaceholder: String? = null,
    var messagePlaceholder: String? = null,
    var footerPlaceholder: String? = null,
    var regex: String? = null,
    var backgroundImage: String? = null
)
