/*
 * Builds LamFaq from network items. A null list stays null, and any item whose toLamItem result is
 * null is dropped.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamFaq(
    val items: List<NetworkLamItem>? = null
) {

    fun toFaq(): LamFaq {
        return LamFaq(
            items = items?.mapNotNull { it.toLamItem() }
        )
    }
}
