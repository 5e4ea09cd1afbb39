package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import serialization.JsonFieldName

/**
 * Payment card object definition.
 */
@Keep
class PaymentCard (
        @JsonFieldName("card_type")
        val cardType: String,   // Customer payment instrument card type

        @JsonFieldName("holder")
        val holder: String? = null, // Customer payment instrument card holder name

        @JsonFieldName("credit_card_expired")
        val creditCardExpired: Boolean? = null, // Customer payment instrument card expired

        @JsonFieldName("expiration_month")
        val expirationMonth: Int? = null,   // Customer payment instrument card expiration month

        @JsonFieldName("expiration_year")
        val expirationYear: Int? = null,    // Customer payment instrument card expiration year

        @JsonFieldName("masked_number")
        val maskedNumber: String? = null,   // Customer payment instrument masked credit card number

        @JsonFieldName("number_last_digits")
        val numberLastDigits: String? = null    // Customer payment instrument credit card number last digits
)
