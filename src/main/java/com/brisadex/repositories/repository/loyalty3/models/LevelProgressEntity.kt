/*
 * Holds level progress figures and messages as nullable strings, plus optional nested info; every
 * field defaults to null.
 */
package com.brisadex.repositories.repository.loyalty3.models

import androidx.annotation.Keep

@Keep
data class LevelProgressEntity(
    var levelProgress: String? = null,
    var pointsToGo: String? = null,
    var points: String? = null,
    var level: String? = null,
    var finalLevelAchievementMessage: String? = null,
    var pending: String? = null,
    var details: String? = null,
    var info: LevelProgressInfoEntity? = null,
)
