package loyalty.progress

/**
 * The points the customer still needs for the next level.
 */
interface PointsToGoUseCase {

    fun calculate(loyaltyLevel: Int, totalSpent: Int, totalSpentInValidation: Int, salesAmountToReachNextLevel: Int): Int
}
