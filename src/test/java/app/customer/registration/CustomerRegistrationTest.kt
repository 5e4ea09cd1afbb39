/*
 * Runs customer registration end to end, with Backend started once for the class. For each
 * mandator, market builds a CustomerRepositoryImpl on Retrofit clients, an in-memory Room database
 * and a RegistrationRouter that holds both the CIAM registrar and the shop handler, which share
 * one registration provider. Each test fetches a customer without credentials and registers
 * through register. It then logs in with the same password to see whether the account exists,
 * while a proxy records every user id sent to the recommendation engine.
 */
package app.customer.registration

import androidx.lifecycle.LiveData
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.checkout2.RegistrationResult
import app.lifecycle2.RegistrationProviderLiveData
import app.locator2.AppComponent
import app.login.usecase.GetLoginProviderUseCase
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.dralelor.DraleLorNullableApi
import app.network.hippo.HippoMailApi
import app.util5.sha256Hex
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.AppConfigurationRepositoryImpl
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepositoryImpl
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recommendations.RecommendationRepository
import registration.EmailRegistrationPolicy
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import testing.result
import java.lang.reflect.Proxy
import java.util.Date

/**
 * I3: registration as DependencyStrategy joins it (RegistrationRouter over the market's registration provider,
 * the shop registration with its e-mail check) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerRegistrationTest {

    /**
     * Runs once before the first test, so both tests share one Backend.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    private val settings = PreferencesSettingsRepository(context, Date(), null)
    // left open, as the app leaves its own: a close under a load's transaction would end that load with "no current transaction" in a later test
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
    /**
     * Filled by the recommendations proxy with each setUserId argument. JUnit builds a new
     * instance per test, so every test starts with an empty list.
     */
    private val recommendationUserIds = mutableListOf<String>()
    private lateinit var repository: CustomerRepositoryImpl
    private lateinit var router: RegistrationRouter

    /**
     * Rebuilds the whole graph for one mandator. The mandator is stored before
     * getCountryServerConfig is called, and the shop, store and base URIs of that config each get
     * their own Retrofit client.
     */
    private fun market(mandator: Mandator) {
        settings.setMandator(mandator)
        val config = settings.getCountryServerConfig()
        val shop = retrofit(config.apiUriFor(mandator.dralelorServerCountry))
        val sitePreferences = AppConfigurationRepositoryImpl(shop.create(DraleLorApi::class.java), database, settings)
        // Every AppComponent call on this proxy returns null.
        val noRepositories = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java)) { _, _, _ -> null } as AppComponent
        repository = CustomerRepositoryImpl(shop.create(DraleLorApi::class.java), retrofit(config.storeApiUriFor()).create(CiamApi::class.java),
            retrofit(config.baseUri.toString()).create(HippoMailApi::class.java), database, settings, noRepositories, null,
            shop.create(DraleLorNullableApi::class.java), GetLoginProviderUseCase(sitePreferences))
        val recommendations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RecommendationRepository::class.java)) { _, method, args ->
            if (method.name == "setUserId") recommendationUserIds += args[0] as String
            null
        } as RecommendationRepository
        // One provider instance is shared by the router and the shop handler, so both see the same
        // registration provider.
        val provider = RegistrationProviderLiveData(sitePreferences)
        router = RegistrationRouter(provider, CiamCustomerRegistrar(repository, mandator, SalutationTranslator()),
            CustomerRegistrationHandler(repository, recommendations, settings, provider, EmailRegistrationPolicy()))
    }

    /**
     * Builds a customer whose login and e-mail are both the given address, runs it through the
     * router and reads the DataResource out of the returned LiveData. The password passed here is
     * the one the tests later log in with.
     */
    @Suppress("UNCHECKED_CAST")
    private fun register(email: String) = (router.loadCustomerAddressDetailed(Customer("").apply {
        login = email; this.email = email; firstName = "Test"; lastName = "Customer"; salutation = "Mr"
    }, null, false, "secret-12", true, null, "APP2001") as LiveData<DataResource<RegistrationResult>>).result()

    @Test
    fun shopRegistrationCreatesTheLoginAndTellsTheRecommendationEngine() {
        market(Mandator.DE) // the shop registration, after the e-mail check
        assertEquals(DataResource.Status.SUCCESS, repository.fetchCustomer().result().status)
        val registered = register("new.customer@example.com")
        assertEquals(DataResource.Status.SUCCESS, registered.status)
        // The recommendation engine must receive exactly one id, the SHA-256 hex of the new
        // customer number. A missing number makes the expected list a single empty string.
        assertEquals(listOf(registered.data?.customerNumber?.sha256Hex() ?: ""), recommendationUserIds)

        // Logging in with the registered address and password shows that the account exists.
        val login = repository.fetchCustomer(SettingsRepository.Credentials("new.customer@example.com", "secret-12")).result()
        assertEquals(AuthType.REGISTERED, login.data?.authType)
    }

    @Test
    fun anUnverifiedAddressStopsTheRegistration() {
        market(Mandator.DE) // the e-mail check calls an address without a proper top-level domain not deliverable
        assertEquals(DataResource.Status.SUCCESS, repository.fetchCustomer().result().status)
        val failed = register("new.customer@example.c")
        // The failure carries this reason string and creates no account, so the login below ends
        // in ERROR and no user id reaches the recommendation engine.
        assertEquals("EmailVerificationFailed", failed.error?.reason)
        val login = repository.fetchCustomer(SettingsRepository.Credentials("new.customer@example.c", "secret-12")).result()
        assertEquals(DataResource.Status.ERROR, login.status)
        assertEquals(emptyList<String>(), recommendationUserIds)
    }

    /**
     * Retrofit rejects a base URL without a trailing slash, so one is added when missing: a base
     * ending in /api becomes /api/.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .build()
}
