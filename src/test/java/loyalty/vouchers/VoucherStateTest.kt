/*
 * Checks the reward state that VoucherStateObserver derives for a token collection. `state` builds
 * a StoreDataSource as a dynamic proxy that answers three methods with one-shot flows of fixed
 * data. It passes that proxy, together with a real LoyaltyRepository, to the observer and returns
 * the tokenState of the first emission that is not LOADING. The test moves one collection through
 * four inputs: a start two days ahead gives COMING_SOON; a past start with no minted token gives
 * LOCKED_DEFAULT; adding a minted token gives UNLOCKED_UNREVEALED_DEFAULT; after the token is
 * marked seen, the same input gives UNLOCKED_REVEALED.
 */
package loyalty.vouchers

import androidx.test.core.app.ApplicationProvider
import app.content.RewardState
import app.content.Token
import app.content.TokenCollection
import app.content.TokenStatus
import app.data.StoreDataSource
import app.data.prefs.LoyaltyRepository
import app.resource.ResourceState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** A token's state on its detail page (L6): coming soon, locked, unlocked until revealed, then revealed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class VoucherStateTest {

    /**
     * Shared by every `state` call within a test, so the seen flag written mid-test is still there
     * for the last call.
     */
    private val settings = LoyaltyRepository(ApplicationProvider.getApplicationContext())

    private fun state(collection: TokenCollection, vararg minted: Token): RewardState? {
        // Any method not named below, including Object methods such as toString, throws. A call
        // from the observer that the test does not expect therefore fails the test.
        val loyalty = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreDataSource::class.java)) { _, method, _ ->
            when (method.name) {
                "getTokens" -> flowOf(ResourceState.success(minted.toList()))
                "getProductDetails" -> flowOf(ResourceState.success(collection))
                "getStoreVisits" -> flowOf(ResourceState.success(emptyList<Any>()))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreDataSource
        // `first` suspends until an emission's status is not LOADING; `data?.tokenState` gives
        // null if that emission carries no data.
        return runBlocking {
            VoucherStateObserver(loyalty, settings).observeVoucherState(tokenSymbol = collection.symbol!!)
                .first { it.status != ResourceState.Status.LOADING }.data?.tokenState
        }
    }

    /**
     * Multiplying an Int by a Long literal produces a Long, so the day count does not overflow;
     * for example, -2 gives a time 172,800,000 ms before now.
     */
    private fun daysFromNow(days: Int) = Date(System.currentTimeMillis() + days * 86_400_000L)

    /**
     * The token carries the given symbol so that it belongs to the collection with that symbol.
     */
    private fun minted(symbol: String) = Token(1, "t1", null, TokenStatus.MINTED, null, null, null, null, null, null, null, null, null, null, symbol, null, null)

    @Test
    fun comingSoonLockedUnrevealedThenRevealed() {
        assertEquals(RewardState.COMING_SOON, state(TokenCollection(symbol = "GIFT", startDate = daysFromNow(2))))
        val open = TokenCollection(symbol = "GIFT", startDate = daysFromNow(-2))
        assertEquals(RewardState.LOCKED_DEFAULT, state(open))
        // The inputs are the same as `open`'s plus one minted token, which alone moves the state
        // from locked to unlocked.
        assertEquals(RewardState.UNLOCKED_UNREVEALED_DEFAULT, state(TokenCollection(symbol = "GIFT", startDate = daysFromNow(-2)), minted("GIFT")))
        runBlocking {
            settings.markTokenSeen("GIFT")
            // markTokenSeen writes in the background; DataStore 1.1 gives a collection whose first read overlaps a write the
            // old set and drops that write's update, so each round reads afresh
            withTimeout(20_000) { while (!settings.isTokenSeen("GIFT").first()) delay(20) }
        }
        // The inputs are identical to the ones above; only the seen flag in `settings` differs, so
        // the change to revealed comes from the repository.
        assertEquals(RewardState.UNLOCKED_REVEALED, state(TokenCollection(symbol = "GIFT", startDate = daysFromNow(-2)), minted("GIFT")))
    }
}
