package app.loyalty.progress

import loyalty.progress.PointsToGoUseCase

/**
 * Spend still in validation counts towards the next level once validated, so it is not asked for again.
 */
class PointsToGoUseCaseImpl : PointsToGoUseCase {

    override fun calculate(loyaltyLevel: Int, totalSpent: Int, totalSpentInValidation: Int, salesAmountToReachNextLevel: Int): Int =
        salesAmountToReachNextLevel - totalSpentInValidation
}
