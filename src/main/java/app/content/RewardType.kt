/*
 * Resolves reward type strings to enum constants, comparing both sides lowercased.
 */
package app.content

import java.util.Locale

enum class RewardType(val value: String) {
    RAFFLE("raffle"),
    VOUCHER_ONLINE("onlinevoucher"),
    VOUCHER_OFFLINE("offlinevoucher"),
    NONE("qualification");

    companion object {
        /**
         * Null or unrecognised values yield NONE, e.g. "OnlineVoucher" gives VOUCHER_ONLINE, "xyz"
         * gives NONE.
         */
        fun fromValue(value: String?): RewardType {
            for (brand in values()) {
                if (brand.value.lowercase(Locale.ROOT) == value?.lowercase(Locale.ROOT)) {
                    return brand
                }
            }
            return NONE
        }
    }
}
