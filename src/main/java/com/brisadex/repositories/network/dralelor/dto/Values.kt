/*
 * Holds a name, a value and an orderable flag, each nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Values {
    var name: String? = null
    var orderable: Boolean? = null
    var value: String? = null
}
