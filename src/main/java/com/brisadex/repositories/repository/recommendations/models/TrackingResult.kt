/*
 * Wraps the single uuid string of a tracking result.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
data class TrackingResult(
    val uuid: String
)
