/*
 * Carries the card, instrument id and method id for saving a payment instrument.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Every field defaults to null.
 */
@Keep
class PaymentInstrumentSaveDraleLorDTO(
    @JsonFieldName("payment_card") val paymentCard: PaymentCard? = null,
    @JsonFieldName("payment_instrument_id") val paymentInstrumentId: String? = null,
    @JsonFieldName("payment_method_id") val paymentMethodId: String? = null
)
