/*
 * Groups Values entries under an id and name, and the array may be null.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class VariationAttribute {
    var id: String? = null
    var name: String? = null
    var values: Array<Values>? = null
}
