/*
 * Describes one payment method by type, name and card brands, with Detail entries naming its input
 * fields.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class AdyenPaymentMethod(
    val type: String,
    val name: String,
    val brands: List<String>,
    val details: List<Detail>
) {
    /**
     * The optional flag stays null when not supplied.
     */
    @Keep
    class Detail(
        val key: String,
        val type: String,
        val optional: Boolean? = null
    )
}
