package loyalty.progress

/**
 * The customer's way to the next loyalty level, as LoyaltyProgressUseCase works it out from the
 * loyalty token: points still to go, points in validation, validated spend, all spend counting for
 * challenges, and the progress bar's fraction (0..1, two decimals).
 */
data class LoyaltyProgress(
    val pointsToGoToNextLevel: Int,
    val pointsToValidate: Int,
    val totalSpent: Int,
    val grandTotalPointsForChallenges: Int,
    val progressToNextLevel: Float,
)
