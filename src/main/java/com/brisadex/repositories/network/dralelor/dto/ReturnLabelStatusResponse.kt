/*
 * Reports a status as an error flag and a message, both nullable.
 */
package com.brisadex.repositories.network.dralelor.dto

import androidx.annotation.Keep

@Keep
class ReturnLabelStatusResponse {
    var error: Boolean? = null
    var message: String? = null
}
