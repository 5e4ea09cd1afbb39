/*
 * Converts the network FAQ item list into LamFaq.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamFaq

@Keep
data class NetworkLamFaqLoyalty2(
    val items: List<NetworkLamItemLoyalty2>? = null
) {
    /**
     * mapNotNull drops items whose toLamItem yields null. A missing list stays null.
     */
    fun toFaq() = LamFaq(items = this.items?.mapNotNull { it.toLamItem() })
}
