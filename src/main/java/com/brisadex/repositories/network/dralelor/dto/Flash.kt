/*
 * Holds a flash notice with two type strings, message, path and optional Details, all nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
data class Flash(
    var _type: String? = null,
    var type: String? = null,
    var message: String? = null,
    var path: String? = null,
    var details: Details? = null
)
