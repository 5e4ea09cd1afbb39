/*
 * Wraps the payment instrument list found under the JSON key data.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

@Keep
class PaymentInstrumentsDraleLorDTO(
    @JsonFieldName("data") val paymentInstruments: List<PaymentInstrumentDraleLorDTO>? = null
)
