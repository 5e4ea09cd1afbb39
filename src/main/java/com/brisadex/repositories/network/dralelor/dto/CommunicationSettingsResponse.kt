/*
 * Reads communication preferences from keys without the c_ prefix and converts them into the app's
 * CommunicationSettings model through a member extension.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep
import json.JsonFieldName
import com.brisadex.repositories.repository.customer.CommunicationSettings

@Keep
class CommunicationSettingsResponse(
    @field:JsonFieldName("enableEmail")
    var enableEmail: Boolean? = null,
    @field:JsonFieldName("enableSms")
    var enableSms: Boolean? = null,
    @field:JsonFieldName("enablePostMail")
    var enablePostMail: Boolean? = null,
    @field:JsonFieldName("enableWhatsapp")
    var enableWhatsapp: Boolean? = null,
    @field:JsonFieldName("enablePhone")
    var enablePhone: Boolean? = null,
    @field:JsonFieldName("enablePersonalizedOffers")
    var enablePersonalizedOffers: Boolean? = null
) {
    companion object {
        /**
         * Because this is declared inside the companion, callers need the companion in scope to
         * call it, for example by importing Companion.toSettings or using a with block. Each flag
         * is assigned by name, so nulls pass through unchanged and the order of assignments does
         * not matter.
         */
        fun CommunicationSettingsResponse.toSettings(): CommunicationSettings {
            val settings = CommunicationSettings()
            settings.enableEmail = this.enableEmail
            settings.enablePostMail = this.enablePostMail
            settings.enableSms = this.enableSms
            settings.enablePhone = this.enablePhone
            settings.enableWhatsapp = this.enableWhatsapp
            settings.enablePersonalizedOffers = this.enablePersonalizedOffers
            return settings
        }
    }
}
