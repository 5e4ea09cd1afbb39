/*
 * Amount of one material in a product part, parsed from a dash-separated code or built directly.
 */
package com.brisadex.repositories.repository.shop.product

import androidx.annotation.Keep

@Keep
data class MaterialCode(
    val part: String,
    val material: String,
    val amount: Int,
    val label: String? = null
) {
    companion object {
        // Expects "<part>-<amount>-<material>"
        fun parseCode(codeString: String): MaterialCode? {
            val components = codeString.split("-")

            return if (components.size == 3) {
                // For example "sleeve-40-cotton" gives part sleeve, amount 40, material cotton; a
                // non-numeric amount makes toInt throw.
                MaterialCode(components[0], components[2], components[1].trim().toInt())
            } else {
                null
            }
        }
    }
}
