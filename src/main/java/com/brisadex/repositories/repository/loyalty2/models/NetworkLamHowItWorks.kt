/*
 * Builds LamHowItWorks from network items. A null list stays null, and any item whose toLamItem
 * result is null is dropped.
 */
package com.brisadex.repositories.repository.loyalty2.models

import androidx.annotation.Keep

@Keep
data class NetworkLamHowItWorks(
    val items: List<NetworkLamItem>? = null
) {

    fun toLamHowItWorks(): LamHowItWorks {
        return LamHowItWorks(
            items = items?.mapNotNull { it.toLamItem() }
        )
    }
}
