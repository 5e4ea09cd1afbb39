/*
 * Describes one applicable payment method with its cards and saved instrument ids.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

/**
 * Properties are mutable and start null, so a no-argument constructor exists.
 */
@Keep
class PaymentMethodRes {
    var id: String? = null
    var name: String? = null
    var payment_processor_id: String? = null
    var description: String? = null
    var cards: List<CardPaymentMethod>? = null
    var c_paymentOption: String? = null
    var c_validSavedPaymentInstruments: List<String>? = null
}
