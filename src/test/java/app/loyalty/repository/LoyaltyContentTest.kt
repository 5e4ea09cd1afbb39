/*
 * Builds LoyaltyRepositoryImpl from a proxied CustomerRepository, a proxied StoreVisitsProvider
 * and a PreferencesSettingsRepository on the Robolectric application, then reads its unlock levels
 * and store visits. getRecentStoreVisits returns one UnlockLevelEntity, which is expected to map
 * to an UnlockLevelModel keeping all fields but its first. getCustomerStoreVisitsPage returns two
 * visits, only one of which has an id. Without a customer, getStoreVisits is expected to fail with
 * "customer not found".
 */
package app.loyalty.repository

import app.content.UnlockLevelModel
import app.loyalty.dao.StoreVisitsProvider
import app.resource.ResourceState
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.loyalty3.models.StoreVisitEntity
import com.brisadex.repositories.repository.loyalty3.models.UnlockLevelEntity
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.util.Date

/** L5: the loyalty app's content as its repository maps it - unlock levels per brand, the customer's store visits. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LoyaltyContentTest {

    private fun repository(customer: Customer?): LoyaltyRepositoryImpl {
        // Any provider method other than the two listed throws UnsupportedOperationException, so
        // an unexpected call fails the test.
        val provider = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreVisitsProvider::class.java)) { _, method, _ ->
            when (method.name) {
                "getRecentStoreVisits" -> just(DataResource.success(listOf(UnlockLevelEntity(1, "2", "Silver", "boss text", "hugo text"))))
                "getCustomerStoreVisitsPage" -> just(DataResource.success(listOf(
                    StoreVisitEntity(7, "c1", "S1", Date(), "BOSS"), StoreVisitEntity(null, "c1", "S2", Date(), "HUGO"))))
                else -> throw UnsupportedOperationException(method.name)
            }
        } as StoreVisitsProvider
        val customers = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(CustomerRepository::class.java)) { _, method, _ ->
            if (method.name == "getCustomer") customer else throw UnsupportedOperationException(method.name)
        } as CustomerRepository
        return LoyaltyRepositoryImpl(customers, provider, PreferencesSettingsRepository(RuntimeEnvironment.getApplication(), Date(), null))
    }

    @Test
    fun unlockLevelsAndStoreVisits() = runBlocking {
        // Read with a null customer, so the unlock levels are expected to load without one.
        val levels = repository(null).getUnlockLevels(false).first { it.status != ResourceState.Status.LOADING }
        assertEquals(listOf(UnlockLevelModel("2", "Silver", "boss text", "hugo text")), levels.data)

        // the visit without an id is dropped
        val visits = repository(Customer("c1")).getStoreVisits(false, 0, 10).first { it.status != ResourceState.Status.LOADING }
        // Of the two visits only the one with id 7 remains.
        assertEquals(1, visits.data?.size)

        // first() takes the very first emission, without skipping LOADING, so the error is
        // expected to be emitted at once.
        val noCustomer = repository(null).getStoreVisits(false, 0, 10).first()
        assertEquals("customer not found", noCustomer.error?.message)
    }
}
