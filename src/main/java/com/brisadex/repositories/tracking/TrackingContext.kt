/*
 * Names checkout and login contexts; constants are lowercase, so name() returns them exactly as
 * written.
 */
package com.brisadex.repositories.tracking

import androidx.annotation.Keep

@Keep
enum class TrackingContext {
    basket,
    shippingForm,
    shippingMethod,
    paymentSelection,
    paymentForm,
    orderSummary,
    orderConfirmation,
    login,
    dralelor
}
