/*
 * Feeds TokensListUseCase one VISIT_BOSS collection for BOSS that started a day ago, no tokens,
 * and a StoreVisitsSourceBase with a fixed visit count, then reads the single locked BOSS entry.
 * Its state and checkIns are compared for two counts. Two visits give LOCKED_STORE_CHECKINS with
 * 2, and five give LOCKED_STORE_CHECKINS_WAITING with 5.
 */
package app.loyalty.tokens

import androidx.test.core.app.ApplicationProvider
import app.content.Brand
import app.content.RewardState
import app.content.Token
import app.content.TokenCollection
import app.data.StoreDataSource
import app.data.prefs.LoyaltyRepository
import app.loyalty.checkin.StoreVisitsSourceBase
import app.resource.ResourceState
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** The store check-in token (VISIT_BOSS) on the dashboard (L5): its card counts the store visits and waits once 5 are made. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokensListCheckInsTest {

    /**
     * Returns the locked BOSS entry's tokenState and checkIns as a pair. getValue fails the test
     * if BOSS has no locked group, and single() fails it if the group does not hold exactly one
     * entry.
     */
    private fun lockedVisitBoss(visits: Int): Pair<RewardState?, Int?> {
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreDataSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getTokens" -> flowOf(ResourceState.success(emptyList<Token>()))
                "getRewards" -> flowOf(ResourceState.success(listOf(
                    TokenCollection(symbol = "VISIT_BOSS", brand = Brand.BOSS, startDate = Date(System.currentTimeMillis() - 86_400_000L)))))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreDataSource
        val storeVisits = object : StoreVisitsSourceBase() {
            // Emits LOADING before the count; observeTokensList is read only at its first
            // non-LOADING result.
            override fun observeVisits(page: Int?, pageSize: Int?, refresh: Boolean) = flowOf(ResourceState.loading(null), ResourceState.success(visits))
        }
        val useCase = TokensListUseCase(
            source, LoyaltyRepository(ApplicationProvider.getApplicationContext()), TokenCollectionMapper(), LockedTokenMapper(),
            TokenListMerger(), ClaimedTokenMapper(), CollectionEventMapper(), storeVisits
        )
        val list = runBlocking {
            useCase.observeTokensList(false).first { it.status != ResourceState.Status.LOADING }.data as TokensList
        }
        return list.locked!!.getValue(Brand.BOSS).single().let { it.tokenState to it.checkIns }
    }

    @Test
    fun visitBossCountsVisitsThenWaitsAtFive() {
        assertEquals(RewardState.LOCKED_STORE_CHECKINS to 2, lockedVisitBoss(2))
        assertEquals(RewardState.LOCKED_STORE_CHECKINS_WAITING to 5, lockedVisitBoss(5))
    }
}
