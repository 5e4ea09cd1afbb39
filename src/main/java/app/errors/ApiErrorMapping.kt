/*
 * Converts errors between DataResource, ApiResponse and ApiError, parsing JSON error bodies with
 * the shared Gson instance.
 */
package app.errors

import com.brisadex.repositories.network.error.ApiError
import com.brisadex.repositories.network.error.ApiErrorResponse
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource

/**
 * Stores the ApiError as JSON in the message under reason "DralelorError", which
 * DataResource.toApiError reads back by that reason.
 */
fun <T> DataResource.Factory.toResourceError(apiError: ApiError? = null, payload: T? = null) : DataResource<T> =
    error(
        DataResource.ResourceError(
            reason = "DralelorError",
            message = gsonInstance.toJson(apiError),
        ), payload
    )

fun DataResource<*>.toApiError() : ApiError? {
    val error = (this.error) ?: return null
    // Both the reason written by toResourceError and networkTransactionError parse the message as
    // an ApiErrorResponse and take its fault, giving null when the parse yields null; any other
    // reason becomes a new ApiError built from message and reason.
    val apiError = when(error.reason){
        "DralelorError" -> gsonInstance.safeFromJson(error.message, ApiErrorResponse::class.java)?.fault
        "networkTransactionError" -> {
            gsonInstance.safeFromJson(error.message, ApiErrorResponse::class.java)?.fault
        }
        else -> ApiError(error.message, error.reason)
    }
    return apiError
}

fun ApiResponse<*>.toApiError() : ApiError? {
    val error = error ?: return null
    val apiError: ApiError? = gsonInstance.safeFromJson(error, ApiErrorResponse::class.java)?.fault
    return apiError
}

/**
 * Reads the statusMessage argument; a missing or non-string value gives null, as does an unknown
 * code.
 */
fun ApiError.resolveStatus() = ServiceErrorType.fromType(arguments?.get("statusMessage") as? String)
