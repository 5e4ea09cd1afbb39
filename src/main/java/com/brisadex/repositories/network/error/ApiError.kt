/*
 * Holds one API error. reason re-derives an ErrorReason from type on each read, and unknown types
 * give DEFAULT.
 */
package com.brisadex.repositories.network.error

import androidx.annotation.Keep

@Keep
class ApiError (var message: String? = null, var type: String = ErrorReason.DEFAULT.getType(), var code: Int? = null) {

    val reason: ErrorReason
        get() = ErrorReason.fromType(type)

    var arguments: Map<String, Any>? = mapOf()
}
