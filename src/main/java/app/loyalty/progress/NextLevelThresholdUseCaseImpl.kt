package app.loyalty.progress

import loyalty.progress.NextLevelThresholdUseCase

/**
 * The next level is reached once the validated spend has grown by the amount still missing.
 */
class NextLevelThresholdUseCaseImpl : NextLevelThresholdUseCase {

    override fun calculate(loyaltyLevel: Int, totalSpent: Float, salesAmountToReachNextLevel: Float): Float =
        totalSpent + salesAmountToReachNextLevel
}
