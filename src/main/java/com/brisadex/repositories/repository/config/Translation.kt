/*
 * Holds one nullable key and value pair of translated text, the item type of
 * ConfigRepository.getTranslations. Its companion names the keys for contact, product-detail
 * advantage and basket footer texts.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming the class and its fields.
 */
@Keep
data class Translation(
    val key: String? = null,
    val value: String? = null
) {
    /**
     * These are plain key strings to compare against a Translation's key.
     */
    companion object {
        const val KEY_CONTACT_CHAT_INFORMATION = "contact.chat.information"
        const val KEY_CONTACT_WHATSAPP_PHONE = "contact.whatsapp.phone"
        const val KEY_CONTACT_EMAIL_URL = "contact.email.formurl"
        const val KEY_CONTACT_WHATSAPP_INFORMATION = "contact.whatsapp.information"
        const val KEY_CONTACT_PHONE_PHONE = "contact.phone.phone"
        const val KEY_CONTACT_PHONE_INFORMATION = "contact.phone.information"
        const val KEY_PDP_ADVANTAGES_DELIVERY_INFORMATION = "pdp.advantages.delivery.information"
        const val KEY_PDP_ADVANTAGES_CLICKCOLLECT_INFORMATION =
            "pdp.advantages.clickcollect.information"
        const val KEY_PDP_ADVANTAGES_RETURNS_INFORMATION = "pdp.advantages.returns.information"
        const val KEY_BASKET_FOOTER_TEXT = "basket.footer.text"
    }
}
