/*
 * Holds per-channel communication opt-ins, where null means no value was set, which is distinct
 * from false.
 */
package com.brisadex.repositories.repository.customer

import androidx.annotation.Keep

@Keep
class CommunicationSettings {
    var enableEmail: Boolean? = null
    var enablePersonalizedOffers: Boolean? = null
    var enablePhone: Boolean? = null
    var enablePostMail: Boolean? = null
    var enableSms: Boolean? = null
    var enableWhatsapp: Boolean? = null
}
