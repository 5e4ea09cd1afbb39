/*
 * Holds checkout entries and looks up the message of the first entry whose isPatchable equals a
 * given flag.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class OCAPIMessage(
    val checkout: List<Checkout>? = emptyList()
) {
    companion object {
        /**
         * Null if checkout is null, nothing matches, or the match has no message; entries with
         * null isPatchable never match.
         */
        fun OCAPIMessage.findCheckoutMessage(isPatchable: Boolean): String? {
            return this
                .checkout
                ?.find { checkout -> checkout.isPatchable == isPatchable }
                ?.message
        }

        /** The message to show for [message] (the call form of the checkout screens). */
        fun toDisplayText(message: OCAPIMessage, isPatchable: Boolean): String? = message.findCheckoutMessage(isPatchable)
    }

    @Keep
    data class Checkout(
        val message: String? = null,
        val status: Int? = null,
        val isPatchable: Boolean? = null
    )
}
