/*
 * Maps promotion type strings to enum constants, with NONE as the fallback.
 */
package app.promotion

import java.util.Locale

enum class PromotionType(private val value: String) {
    RAFFLE("raffle"),
    VOUCHER_ONLINE("onlinevoucher"),
    VOUCHER_OFFLINE("offlinevoucher"),
    NONE("qualification");

    fun getValue(): String = value

    companion object {

        /**
         * Compares case-insensitively with Locale.ROOT, so "RAFFLE" gives RAFFLE; null or
         * unmatched input gives NONE, as does "qualification".
         */
        fun fromValue(value: String?): PromotionType {
            for (type in values()) {
                if (type.getValue().lowercase(Locale.ROOT) == value?.lowercase(Locale.ROOT)) {
                    return type
                }
            }
            return NONE
        }
    }
}
