/*
 * Holds only nullable host and site; @Keep keeps shrinking from removing or renaming it.
 */
package com.brisadex.repositories.repository.loyalty3.requests

import androidx.annotation.Keep

@Keep
data class WalletAddressRequest(
    val host: String?,
    val site: String?
)
