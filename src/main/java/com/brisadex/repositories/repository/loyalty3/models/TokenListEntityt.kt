/*
 * Wraps a single mutable, nullable pastTokens string, null by default.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class TokenListEntityt (
        var pastTokens: String? = null
)
