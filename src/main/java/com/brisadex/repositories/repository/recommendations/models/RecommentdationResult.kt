/*
 * Bundles an optional title, the recommendation list and optional Recommendations.Cookie entries.
 */
package com.brisadex.repositories.repository.recommendations.models

import androidx.annotation.Keep

@Keep
class RecommentdationResult(
    val recommendationTitle: String?,
    val recommendations: List<Recommendation>,
    val cookies: List<Recommendations.Cookie>?
)
