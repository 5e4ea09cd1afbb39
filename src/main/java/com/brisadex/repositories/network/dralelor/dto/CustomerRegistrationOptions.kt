package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 *
 * @property[newsletter] The newsletter permission.
 * @property[personalizedOffers] The permission for personalized offers.
 */
@Keep
data class CustomerRegistrationOptions(
    var newsletter: Boolean? = null,
    var personalizedOffers: Boolean? = null
)
