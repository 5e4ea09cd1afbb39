/*
 * Holds seven nullable text fields describing one greeting card entry that a ShippingMethod can
 * list.
 */
package com.brisadex.repositories.repository.basket.shipping

import androidx.annotation.Keep

/**
 * Data class equality compares all seven fields.
 */
@Keep
data class ApplicableGreetingCard(
    var productID: String? = null,
    var id: String? = null,
    var salutationPlaceholder: String? = null,
    var messagePlaceholder: String? = null,
    var footerPlaceholder: String? = null,
    var regex: String? = null,
    var backgroundImage: String? = null

)
