/*
 * Enumerates the five PayPal status values, CREATED through COMPLETED.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
enum class PayPalStatus {
    CREATED, SAVED, APPROVED, VOIDED, COMPLETED
}
