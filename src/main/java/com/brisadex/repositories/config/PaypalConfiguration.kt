/*
 * Top-level holder for the list of per-country PayPal configurations.
 */
package com.brisadex.repositories.config

import androidx.annotation.Keep

@Keep
data class PaypalConfiguration(
    val config: List<PaypalCountryConfiguration>
)
