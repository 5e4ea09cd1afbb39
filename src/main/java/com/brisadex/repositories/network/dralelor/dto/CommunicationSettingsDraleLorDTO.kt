/*
 * Builds the outgoing form of a customer's communication preferences. It copies each channel flag
 * from CommunicationSettings and serialises it under a c_-prefixed key.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName
import com.brisadex.repositories.repository.customer.CommunicationSettings

@Keep
class CommunicationSettingsDraleLorDTO(
    @field:JsonFieldName("c_enableEmail")
    var enableEmail: Boolean? = null,
    @field:JsonFieldName("c_enableSms")
    var enableSms: Boolean? = null,
    @field:JsonFieldName("c_enablePostMail")
    var enablePostMail: Boolean? = null,
    @field:JsonFieldName("c_enableWhatsapp")
    var enableWhatsapp: Boolean? = null,
    @field:JsonFieldName("c_enablePhone")
    var enablePhone: Boolean? = null,
    @field:JsonFieldName("c_enablePersonalizedOffers")
    var enablePersonalizedOffers: Boolean? = null
) {
    companion object {
        /**
         * Copies by position, so the argument order must match the constructor order: email, SMS,
         * post mail, WhatsApp, phone, personalized offers. A null flag in the source stays null
         * here.
         */
        fun create(from: CommunicationSettings): CommunicationSettingsDraleLorDTO {
            return CommunicationSettingsDraleLorDTO(
                from.enableEmail,
                from.enableSms,
                from.enablePostMail,
                from.enableWhatsapp,
                from.enablePhone,
                from.enablePersonalizedOffers
            )
        }
    }
}
