package app.ui.state

import be.BaseUiState

/**
 * The level progress section of the loyalty dashboard: the next level (capped at 4), the points
 * (earned = validated spend, pending = in validation, to go, total with pending) and the section's
 * texts with its details dialog.
 */
data class LevelProgressUiState(
    override val loading: Boolean = false,
    override val error: Boolean = false,
    override val errorMessage: String? = null,
    val level: Int? = null,
    val points: Int? = null,
    val pointsToGo: Int? = null,
    val pending: Int? = null,
    val totalPoints: Int? = null,
    val title: String? = null,
    val pointsToGoText: String? = null,
    val pointsText: String? = null,
    val levelText: String? = null,
    val finalLevelAchievementMessage: String? = null,
    val showConfirmation: Boolean = false,
    val pendingText: String? = null,
    val detailsText: String? = null,
    val pointsToGoTitle: String? = null,
    val pointsToGoDescription: String? = null,
    val pointsPendingTitle: String? = null,
    val pointsPendingDescription: String? = null,
    val finalLevelConfirmation: String? = null,
) : BaseUiState(loading, error, errorMessage)
