package app.loyalty.membership

import app.content.Benefits
import app.data.StoreDataSource
import app.loyalty.LoyaltyLevelUseCase
import app.resource.ResourceState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/**
 * The benefits the customer has at the current loyalty level: those of that level and the levels
 * below it.
 */
class MembershipLevelFlow(
    private val loyaltyLevelUseCase: LoyaltyLevelUseCase,
    private val loyaltyRepository: StoreDataSource,
) {
    fun observeMembership(refresh: Boolean): Flow<ResourceState<List<Benefits>>> =
        combine(loyaltyLevelUseCase.observeLoyaltyLevel(refresh), loyaltyRepository.getOffers(refresh)) { level, benefits ->
            benefitsByLevel(level, benefits) { benefitLevel, current -> benefitLevel <= current }
        }
}

/**
 * Loading or an error of either source is passed on; else the benefits whose level passes the test
 * against the current level (a benefit without a numeric level counts as level 0).
 */
internal fun benefitsByLevel(
    level: ResourceState<Int>,
    benefits: ResourceState<List<Benefits>>,
    test: (Int, Int) -> Boolean,
): ResourceState<List<Benefits>> = when {
    level.status == ResourceState.Status.LOADING || benefits.status == ResourceState.Status.LOADING -> ResourceState.loading(null)
    level.status == ResourceState.Status.ERROR || benefits.status == ResourceState.Status.ERROR ->
        ResourceState.error(level.error ?: benefits.error, null)
    else -> {
        val current = level.data ?: 0
        ResourceState.success((benefits.data ?: emptyList()).filter { test(it.level?.toIntOrNull() ?: 0, current) })
    }
}
