/*
 * Holds gift-wrap options, each with an id, product id, price and enabled flag, plus greeting
 * cards with their allowed options.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class GiftWrapOptions(
	val options: List<Option>,
	val greetingCards: List<GreetingCard>,
) {
	@Keep
	data class Option(
		val id: String,
		val productID: String,
		val price: Double,
		val enabled: Boolean
	)
	
	@Keep
	data class GreetingCard(
		val productID: String,
		val allowedOptions: List<String>,
		val id: String,
		val enabled: Boolean
	)
}
