/*
 * Call-to-action copy and button label, both nullable.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class LamParticipatingCallToAction(
    val copyText: String?,
    val buttonText: String?,
)
