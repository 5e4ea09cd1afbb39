/*
 * Flags for which contact channels are turned on; each defaults to false.
 */
package com.brisadex.repositories.repository.config

import androidx.annotation.Keep

@Keep
data class ContactModule(
    var whatsapp: Boolean? = false,
    var chat: Boolean? = false,
    var phone: Boolean? = false,
    var email: Boolean? = false
)
