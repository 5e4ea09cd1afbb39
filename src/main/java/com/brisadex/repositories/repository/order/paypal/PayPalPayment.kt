/*
 * Holds the captures list for one purchase unit's payments.
 */
package com.brisadex.repositories.repository.order.paypal

import androidx.annotation.Keep

@Keep
class PayPalPayment(val captures: List<PayPalCapture>)
