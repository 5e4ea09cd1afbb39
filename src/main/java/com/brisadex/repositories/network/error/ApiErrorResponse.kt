/*
 * Wraps an optional ApiError under the field name fault, which is null when absent.
 */
package com.brisadex.repositories.network.error

import androidx.annotation.Keep

@Keep
class ApiErrorResponse (var fault: ApiError? = null)
