/*
 * Wraps one optional order number string that defaults to null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class TranslatedOrderNumberResponse (
    val translatedOrderNo: String? = null
)
