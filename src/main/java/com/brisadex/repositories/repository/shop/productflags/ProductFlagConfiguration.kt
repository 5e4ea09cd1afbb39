/*
 * Pairs a flag name with a display colour and label; the companion holds the flag key strings.
 */
package com.brisadex.repositories.repository.shop.productflags

import androidx.annotation.Keep

@Keep
class ProductFlagConfiguration(val name: String, val color: Int, val displayName: String) {
    companion object {
        const val SALE_FLAG_KEY = "saleFlag"
        const val VIP_SALE_FLAG_KEY = "vipsaleFlag"
        const val MEMBERS_ONLY_FLAG_KEY = "membersOnlyFlag"
    }
}
