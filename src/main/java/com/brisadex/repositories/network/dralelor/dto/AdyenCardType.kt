/*
 * Maps card brand strings to a fixed set of card types, each constant listing the aliases that
 * fromKey matches against.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
enum class AdyenCardType(val keys: List<String>) {
    VISA(keys = listOf("visa")),
    MC(keys = listOf("master card", "mastercard", "mc", "master_card")),
    AMEX(keys = listOf("american express", "amex", "american_express", "americanexpress")),
    DISCOVER(keys = listOf("discover")),
    EFTPOS_AUSTRALIA(keys = listOf("eftpos", "eftpos_australia")),
    UNKNOWN(keys = listOf());

    companion object CardTypeLookup {
        /**
         * Compares case-insensitively and returns the first constant with an equal alias, so
         * "MasterCard" gives MC; null or unmatched keys fall back to UNKNOWN.
         */
        fun fromKey(key: String?) = entries
            .firstOrNull { it.keys.any { keyword -> keyword.contentEquals(other = key, ignoreCase = true) } }
            ?: UNKNOWN
    }
}
