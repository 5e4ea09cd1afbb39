package com.brisadex.repositories.repository.basket.errors

import androidx.annotation.Keep

/**
 * The OCAPI fault document the shop backend sends as an error body; callers parse the error message with Gson.
 */
@Keep
data class OCAPIError(val fault: Fault?) {
    @Keep
    data class Fault(val message: String?, val arguments: Arguments?)

    @Keep
    data class Arguments(val statusCode: String?, val statusMessage: String?)
}
