/*
 * Lists seven relation values; valueOf is case-sensitive, so lookups must match these lowercase
 * names exactly.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
enum class PayPalRel {
    _self, approve, update, capture, refund, information_link, up
}
