/*
 * Checks the dashboard's ordering and sectioning: TokenDateSorterImpl on expired and redeemed
 * collections, RandomTokenPicker on an empty TokensList, and TokensListUseCase on four
 * collections. The use case reads tokens and collections from a proxied StoreDataSource and visits
 * from a StoreVisitsSourceBase reporting zero. Its first non-loading TokensList holds comingSoon,
 * locked, unlocked and claimed maps keyed by brand.
 */
package app.loyalty.tokens

import androidx.test.core.app.ApplicationProvider
import app.content.Brand
import app.content.RewardState
import app.content.RewardType
import app.content.Token
import app.content.TokenCollection
import app.content.TokenStatus
import app.data.StoreDataSource
import app.data.prefs.LoyaltyRepository
import app.loyalty.checkin.StoreVisitsSourceBase
import app.resource.ResourceState
import app.rewards.RandomTokenPicker
import app.tokens.TokenDateSorterImpl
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

/** The dashboard's token list (L5): each collection lands in one section, under its brand, with the state its card shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class TokensListSectionsTest {

    /**
     * Adds whole days of milliseconds to now; a negative count gives a past date, e.g. -10 is ten
     * days ago.
     */
    private fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * 86_400_000L)

    /**
     * Only the symbol and status are set; the symbol is what ties a token to the collection of the
     * same symbol in the sectioning test.
     */
    private fun token(symbol: String, status: TokenStatus) =
        Token(1, "t-$symbol", null, status, null, null, null, null, null, null, null, null, null, null, symbol, null, null)

    @Test
    fun pastTokensSharingAnExpiryDateKeepTheirOrder() {
        val expired = daysFromNow(-10)
        // 32 minted collections: T16 expired one day ago, and all the others share an expiry ten
        // days ago.
        val past = List(32) { TokenCollection(symbol = "T$it", statusCode = TokenStatus.MINTED, expiryDate = if (it == 16) daysFromNow(-1) else expired) }

        val sorted = TokenDateSorterImpl().sortTokens(past).map { it.symbol }

        // T16, with the later expiry, comes first, and the 31 sharing a date keep their input
        // order, so the sort is expected to be stable among equal dates.
        assertEquals(listOf("T16") + past.map { it.symbol }.minus("T16"), sorted)
    }

    @Test
    fun aRedeemedTokenWithoutARedemptionDateSortsFirst() {
        val dated = TokenCollection(symbol = "DATED", statusCode = TokenStatus.REDEEMED, redemptionDate = daysFromNow(-3))
        // Lacks a redemptionDate, yet is expected to sort before the token redeemed three days
        // ago.
        val undated = TokenCollection(symbol = "UNDATED", statusCode = TokenStatus.REDEEMED)

        assertEquals(listOf("UNDATED", "DATED"), TokenDateSorterImpl().sortTokens(listOf(undated, dated)).map { it.symbol })
    }

    @Test
    fun aTokenListWithoutCollectionsPicksNoTokenName() {
        val none = TokensList(comingSoon = emptyMap(), locked = emptyMap(), unlocked = emptyMap(), claimed = emptyMap(), past = emptyList())
        // Every section is empty, so there is no name to pick and the result is null.
        assertEquals(null, RandomTokenPicker().pickRandomToken(none))
    }

    @Test
    fun eachCollectionLandsInItsSectionUnderItsBrand() {
        // SOON starts in two days, and OPEN has no token. GIFT has a minted token, while DONE has
        // a redeemed one and RewardType.NONE. Each is expected in exactly one section under its
        // own brand.
        val collections = listOf(
            TokenCollection(symbol = "SOON", brand = Brand.BOSS, startDate = daysFromNow(2)),
            TokenCollection(symbol = "OPEN", brand = Brand.HUGO, startDate = daysFromNow(-2)),
            TokenCollection(symbol = "GIFT", brand = Brand.BOSS, startDate = daysFromNow(-2)),
            TokenCollection(symbol = "DONE", brand = Brand.HUGO, startDate = daysFromNow(-2), rewardType = RewardType.NONE),
        )
        val tokens = listOf(token("GIFT", TokenStatus.MINTED), token("DONE", TokenStatus.REDEEMED))
        val source = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreDataSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getTokens" -> flowOf(ResourceState.success(tokens))
                "getRewards" -> flowOf(ResourceState.success(collections))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreDataSource
        val visits = object : StoreVisitsSourceBase() {
            override fun observeVisits(page: Int?, pageSize: Int?, refresh: Boolean) = flowOf(ResourceState.success(0))
        }
        val useCase = TokensListUseCase(
            source, LoyaltyRepository(ApplicationProvider.getApplicationContext()), TokenCollectionMapper(), LockedTokenMapper(),
            TokenListMerger(), ClaimedTokenMapper(), CollectionEventMapper(), visits
        )

        val list = runBlocking {
            useCase.observeTokensList(false).first { it.status != ResourceState.Status.LOADING }.data as TokensList
        }

        // Lists a brand's symbols with their tokenState; getValue throws when the brand has no
        // group, so the empty locked BOSS list below shows the group exists but holds nothing.
        fun section(groups: Map<Brand?, List<TokenCollection>>?, brand: Brand) = groups!!.getValue(brand).map { it.symbol to it.tokenState }
        assertEquals(listOf("SOON" to null), section(list.comingSoon, Brand.BOSS))
        assertEquals(listOf("OPEN" to RewardState.LOCKED_DEFAULT), section(list.locked, Brand.HUGO))
        assertEquals(emptyList<Any>(), section(list.locked, Brand.BOSS))
        assertEquals(listOf("GIFT" to RewardState.UNLOCKED_UNREVEALED_DEFAULT), section(list.unlocked, Brand.BOSS))
        assertEquals(listOf("DONE" to RewardState.CLAIMED_NONE), section(list.claimed, Brand.HUGO))
    }
}
