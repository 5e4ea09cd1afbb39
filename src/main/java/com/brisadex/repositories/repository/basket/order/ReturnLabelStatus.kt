/*
 * Holds a return label's error flag together with an accompanying message.
 */
package com.brisadex.repositories.repository.basket.order

import androidx.annotation.Keep

@Keep
class ReturnLabelStatus {
	var error: Boolean? = null
	var message: String? = null
}
