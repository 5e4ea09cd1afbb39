package app.loyalty.membership

import app.content.Benefits
import app.data.StoreDataSource
import app.loyalty.LoyaltyLevelUseCase
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The benefits of every loyalty level, in level order (the dashboard's level pager locks the levels
 * above the customer's); emitted once the customer's level is known.
 */
class LoyaltyTierFlow(
    private val loyaltyRepository: StoreDataSource,
    private val loyaltyLevelUseCase: LoyaltyLevelUseCase,
) {
    fun observeLoyaltyTiers(refresh: Boolean): Flow<ResourceState<List<Benefits>>> =
        combine(loyaltyLevelUseCase.observeLoyaltyLevel(refresh), loyaltyRepository.getOffers(refresh)) { level, benefits ->
            val tiers = benefitsByLevel(level, benefits) { _, _ -> true }
            if (tiers.status == ResourceState.Status.SUCCESS) {
                ResourceState.success(tiers.data?.sortedBy { it.level?.toIntOrNull() ?: 0 })
            } else tiers
        }
}
