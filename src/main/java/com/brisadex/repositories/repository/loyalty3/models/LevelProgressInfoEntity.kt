/*
 * Carries titles and descriptions for points to go and pending points, plus a confirmation text,
 * all null by default.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class LevelProgressInfoEntity(
    var pointsToGoTitle : String? = null,
    var pointsToGoDescription: String? = null,
    var pointsPendingTitle: String? = null,
    var pointsPendingDescription: String? = null,
    var confirmation: String? = null
)
