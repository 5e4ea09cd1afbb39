/*
 * Maps a coupon status string to one of four enum constants.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
enum class BasketCouponStatus(val status: String) {
    APPLIED("applied"),
    NOT_APPLICABLE("no_applicable_promotion"),
    REDEEMED("coupon_code_already_redeemed"),
    UNKNOWN("-");

    companion object {
        /**
         * Matching is exact; null or an unmatched string yields UNKNOWN.
         */
        fun fromStatus(value: String?) = entries.find { it.status == value } ?: UNKNOWN
    }
}
