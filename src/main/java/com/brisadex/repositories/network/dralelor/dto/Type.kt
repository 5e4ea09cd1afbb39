/*
 * Holds two nullable Boolean flags, both null until set.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class Type {
    var variant: Boolean? = null
    var variation_group: Boolean? = null
}
