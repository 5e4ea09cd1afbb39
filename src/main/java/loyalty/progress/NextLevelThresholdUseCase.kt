package loyalty.progress

/**
 * The spend at which the customer reaches the level after [loyaltyLevel] (LoyaltyProgressUseCase
 * divides the spend by it for the progress bar).
 */
interface NextLevelThresholdUseCase {

    fun calculate(loyaltyLevel: Int, totalSpent: Float, salesAmountToReachNextLevel: Float): Float
}
