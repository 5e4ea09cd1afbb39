/*
 * Carries one gift wrap option's price, availability and display texts, plus optional greeting
 * card ids and flag; only id, productID, price and enabled are required.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class GiftWrapDetails(
    val id: String,
    val productID: String,
    val price: Double,
    val enabled: Boolean,
    val optionLabel: String?,
    val productName: String?,
    val thumbnail: String?,
    val description: String?,
    val greetingCardProductId: String?,
    val greetingCardId: String?,
    val greetingCardEnabled: Boolean?,
)
