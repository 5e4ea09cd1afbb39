/*
 * Converts the network how-it-works item list into LamHowItWorks.
 */
package com.brisadex.repositories.repository.loyalty.models

import androidx.annotation.Keep
import com.brisadex.repositories.repository.loyalty2.models.LamHowItWorks

@Keep
data class NetworkLamHowItWorksLoyalty2(
    val items: List<NetworkLamItemLoyalty2>? = null
) {
    /**
     * Uses the same item mapping as the FAQ model. Null results are dropped, and an absent list
     * stays null.
     */
    fun toLamHowItWorks() = LamHowItWorks(items = this.items?.mapNotNull { it.toLamItem() })
}
