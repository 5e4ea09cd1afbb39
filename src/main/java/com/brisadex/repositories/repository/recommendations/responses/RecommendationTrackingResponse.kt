/*
 * Holds one nullable uuid string, so callers must handle its absence.
 */
package com.brisadex.repositories.repository.recommendations.responses

import androidx.annotation.Keep

@Keep
data class RecommendationTrackingResponse(
    val uuid: String?
)
