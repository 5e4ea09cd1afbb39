package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
enum class OrderConfirmationStatus(val type: String) {
    CONFIRMED("confirmed"),
    NOT_CONFIRMED("not_confirmed");

    /**
     * String templates and logs show the lowercase type, such as "confirmed", rather than the
     * constant name.
     */
    override fun toString(): String {
        return type
    }

    companion object {
        /**
         * Finds the order confirmation status by the given type.
         *
         * @param type the type associated with the order confirmation status.
         * @return the order confirmation status or null.
         */
        fun findByType(type: String?): OrderConfirmationStatus? {
            // Returns null for a null or unknown type, because every entry has a non-null type and
            // matching is case-sensitive.
            return values().find { it.type == type }
        }
    }
}
