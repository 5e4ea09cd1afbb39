/*
 * Wraps a nullable list of NetworkCategory entries in one field.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class CategoryDraleLorDTO {
    var data: List<NetworkCategory>? = null
}
