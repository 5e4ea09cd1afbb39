/*
 * Maps the six communication channels to the per-channel flags of two models. The site's
 * preferences say which channels to offer, and the customer's settings hold each channel's choice.
 * The helpers are extensions declared in the companion.
 */
package com.brisadex.brisadex.common.enums

import androidx.annotation.Keep
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.repository.customer.CommunicationSettings

@Keep
enum class CommunicationSetting {
    POST_MAIL,
    SMS,
    PHONE,
    WHATSAPP,
    MAIL,
    OFFERS;

    companion object {

        /**
         * Writes value into the single flag that matches this channel, nulls included. It returns
         * the same settings object, so calls can be chained.
         */
        fun CommunicationSetting.applySetting(settings: CommunicationSettings, value: Boolean?): CommunicationSettings {
            when (this) {
                MAIL -> settings.enableEmail = value
                SMS -> settings.enableSms = value
                POST_MAIL -> settings.enablePostMail = value
                WHATSAPP -> settings.enableWhatsapp = value
                PHONE -> settings.enablePhone = value
                OFFERS -> settings.enablePersonalizedOffers = value
            }
            return settings
        }

        /**
         * Only a flag that is exactly true counts, so null and false both leave a channel out. For
         * example, showSms true and showMail null give [SMS]. The order follows these checks, not
         * the declaration order.
         */
        fun SitePreferences.getEnabledSettings(): List<CommunicationSetting> {
            val enabledSettings = mutableListOf<CommunicationSetting>()
            if (showMail == true) enabledSettings.add(MAIL)
            if (showSms == true) enabledSettings.add(SMS)
            if (showPostMail == true) enabledSettings.add(POST_MAIL)
            if (showWhatsapp == true) enabledSettings.add(WHATSAPP)
            if (showPhone == true) enabledSettings.add(PHONE)
            if (showPersonalizedOffers == true) enabledSettings.add(OFFERS)
            return enabledSettings
        }

        /**
         * Unset choices stay in the map as null values, so all six keys are present.
         */
        fun CommunicationSettings.toEnabledMap(): Map<CommunicationSetting, Boolean?> {
            return mapOf(
                MAIL to enableEmail,
                POST_MAIL to enablePostMail,
                SMS to enableSms,
                PHONE to enablePhone,
                WHATSAPP to enableWhatsapp,
                OFFERS to enablePersonalizedOffers
            )
        }
    }
}
