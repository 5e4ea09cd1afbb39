/*
 * Parses status strings, returning null instead of a default for unknown input.
 */
package app.content

import java.util.Locale

enum class TokenStatus(val value: String) {
    ACTIVE("active"),
    MINTED("minted"),
    REDEMPTION_STARTED("RedemptionStarted"),
    REDEEMED("redeemed"),
    ERROR("error");

    companion object {
        fun fromValue(value: String?): TokenStatus? {
            for (status in values()) {
                // Both sides are lowercased, so "redemptionstarted" matches REDEMPTION_STARTED
                // despite its mixed-case value.
                if (status.value.lowercase(Locale.ROOT) == value?.lowercase(Locale.ROOT)) {
                    return status
                }
            }
            return null
        }
    }
}
