package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
enum class PaypalIntent(
    val type: String
) {
    CAPTURE("CAPTURE"),
    AUTHORIZE("AUTHORIZE"),
    /**
     * fromType returns UNKNOWN only for "_UNKNOWN"; anything else unmatched becomes CAPTURE.
     */
    UNKNOWN("_UNKNOWN");

    companion object {
        // Unmatched or null types fall back to CAPTURE
        fun fromType(type: String?) = PaypalIntent.values().find { it.type == type } ?: CAPTURE
    }
}
