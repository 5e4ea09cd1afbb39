/*
 * Holds a card payment method's card type and name, both nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class CardPaymentMethod {
	var card_type: String? = null
	var name: String? = null
}
