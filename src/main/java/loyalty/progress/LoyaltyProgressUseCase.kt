/*
 * Turns the repository's token stream into a stream of loyalty progress states, mapping each
 * upstream emission one-to-one as it is collected. Loading and error states pass through without
 * data. A success state looks up the token whose collection symbol is "HBXP" and derives
 * validated, pending and combined spend from it. Points still to go come from PointsToGoUseCase,
 * and the progress fraction comes from roundedRatio, which asks NextLevelThresholdUseCase for the
 * threshold. The returned flow is cold: nothing is mapped until it is collected, and each
 * collection starts its own collection of the token flow.
 */
package loyalty.progress

import app.content.Token
import app.data.StoreDataSource
import app.resource.ResourceState
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoyaltyProgressUseCase {
    /**
     * getTokens is called once, when observeProgress runs, while the mapping below runs again for
     * every collection of the returned flow.
     */
    fun observeProgress(
        loyaltyRepository: StoreDataSource,
        calculateNextLevelThresholdUseCase: NextLevelThresholdUseCase,
        calculatePointsToGoUseCase: PointsToGoUseCase,
        useCache: Boolean
    ): Flow<ResourceState<LoyaltyProgress>> {
        // StoreDataSource is the compiled (raw) form; its token flow carries ResourceState<List<Token>>.
        @Suppress("UNCHECKED_CAST")
        val tokensFlow = loyaltyRepository.getTokens(useCache, null, null) as Flow<ResourceState<List<Token>>>

        // A Flow machine that transforms the state from a List<Token> to a LoyaltyProgress
        return object : Flow<ResourceState<LoyaltyProgress>> {
            override suspend fun collect(collector: FlowCollector<ResourceState<LoyaltyProgress>>) {
                val tokenCollector = object : FlowCollector<ResourceState<List<Token>>> {
                    override suspend fun emit(value: ResourceState<List<Token>>) {
                        val newValue: ResourceState<LoyaltyProgress> = when (value.status) {
                            ResourceState.Status.LOADING -> ResourceState.loading(null)
                            ResourceState.Status.ERROR -> ResourceState.error(value.error, null)
                            ResourceState.Status.SUCCESS -> {
                                // The early return leaves emit right after sending the error, so
                                // the emit at the end is skipped and a missing token yields
                                // exactly one error state for that upstream value.
                                val token = value.data?.find { it.tokenCollectionSymbol == "HBXP" } ?: return collector.emit(ResourceState.error(ResourceState.ResourceError("HBXP token is null"), null))

                                val loyaltyLevel = token.loyaltyLevel?.toIntOrNull() ?: 0
                                // Null and negative amounts both become 0, so the sums and the
                                // ratio below never see a negative input.
                                val totalSpentInValidation = token.totalSpentInValidation?.coerceAtLeast(0) ?: 0
                                val totalSpentValidated = token.totalSpentValidated?.coerceAtLeast(0) ?: 0
                                val salesAmountToReachNextLevel = token.salesAmountToReachNextLevel?.coerceAtLeast(0) ?: 0
                                // Combined spend, for example 300 validated plus 50 pending gives
                                // 350. It is exposed only as grandTotalPointsForChallenges, while
                                // totalSpent and the ratio use validated spend alone.
                                val totalSpent = totalSpentValidated + totalSpentInValidation
                                val pointsToValidate = totalSpentInValidation

                                val pointsToGoToNextLevel = calculatePointsToGoUseCase.calculate(
                                    loyaltyLevel = loyaltyLevel,
                                    totalSpent = totalSpentValidated,
                                    totalSpentInValidation = totalSpentInValidation,
                                    salesAmountToReachNextLevel = salesAmountToReachNextLevel
                                )
                                val progressToNextLevel = roundedRatio(
                                    loyaltyLevel = loyaltyLevel,
                                    totalSpent = totalSpentValidated.toFloat(),
                                    salesAmountToReachNextLevel = salesAmountToReachNextLevel.toFloat(),
                                    calculateNextLevelThresholdUseCase = calculateNextLevelThresholdUseCase
                                )
                                val loyaltyProgress = LoyaltyProgress(
                                    pointsToGoToNextLevel = pointsToGoToNextLevel.coerceAtLeast(0),
                                    pointsToValidate = pointsToValidate.coerceAtLeast(0),
                                    totalSpent = totalSpentValidated.coerceAtLeast(0),
                                    grandTotalPointsForChallenges = totalSpent.coerceAtLeast(0),
                                    progressToNextLevel = progressToNextLevel.coerceAtLeast(0f)
                                )
                                ResourceState.success(loyaltyProgress)
                            }
                        }

                        collector.emit(newValue)
                    }
                }

                // Each upstream value is mapped and emitted downstream before the next one is
                // pulled, all in the collector's coroutine.
                tokensFlow.collect(tokenCollector)
            }
        }
    }

    private fun roundedRatio(
        loyaltyLevel: Int,
        totalSpent: Float,
        salesAmountToReachNextLevel: Float,
        calculateNextLevelThresholdUseCase: NextLevelThresholdUseCase
    ): Float {
        val nextLevelThreshold: Float = calculateNextLevelThresholdUseCase.calculate(
            loyaltyLevel, totalSpent, salesAmountToReachNextLevel
        )
        // A zero or negative threshold yields 0 progress instead of an Infinity or NaN ratio,
        // which BigDecimal could not parse from its string form.
        if (nextLevelThreshold <= 0f) return 0f
        val ratio: Float = (totalSpent / nextLevelThreshold).coerceAtLeast(0f)
        // Rounding goes through the printed decimal form to two places, half-up: 150 spent against
        // a 400 threshold gives 0.375, which becomes 0.38.
        return BigDecimal(ratio.toString())
            .setScale(2, RoundingMode.HALF_UP)
            .toFloat()
    }
}
