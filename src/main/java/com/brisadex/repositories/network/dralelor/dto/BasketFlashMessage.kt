/*
 * Pairs a flash message's type string with its message text.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class BasketFlashMessage(val type: String, val message: String)
