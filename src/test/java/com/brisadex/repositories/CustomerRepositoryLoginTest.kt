/*
 * Runs CustomerRepositoryImpl wired much as the app wires it: settings set to the DE market, an
 * in-memory Room database, and Retrofit clients for the shop, store and mail APIs, all pointed at
 * Backend. setUp rebuilds these before each test, so each test starts from fresh settings and a
 * fresh database. The login test goes through guest, registration, credential login, token reuse
 * and token renewal in that order, each step reading what the one before stored. Results arrive
 * through LiveData, so await drives the main looper until a non-loading answer comes.
 */
package com.brisadex.repositories

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.locator2.AppComponent
import app.login.usecase.GetLoginProviderUseCase
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.dralelor.DraleLorNullableApi
import app.network.hippo.HippoMailApi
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
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import java.util.Date

/**
 * Login through the customer repository as the app wires it (shop API, Room database, settings) against
 * the backend stand-in: the tokens are stored, reused while valid and renewed five minutes before expiry.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CustomerRepositoryLoginTest {

    /**
     * Starts the server once before any test in the class.
     */
    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    // left open, as the app leaves its own: a close under a load's transaction would end that load with "no current transaction" in a later test
    private lateinit var database: AppDatabase
    /**
     * The assertions read back the access token and credentials that the repository stores here.
     */
    private lateinit var settings: SettingsRepository
    private lateinit var repository: CustomerRepositoryImpl

    @Before
    fun setUp() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        settings = PreferencesSettingsRepository(context, Date(), null)
        // The market is set first, since the server config below is taken from these settings.
        settings.setMandator(Mandator.DE)
        // allowMainThreadQueries lets Room queries run on the main thread, which await drains
        // through the looper.
        database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        val config = settings.getCountryServerConfig()
        val shop = retrofit(config.apiUriFor(Mandator.DE.dralelorServerCountry))
        val dralelorApi = shop.create(DraleLorApi::class.java)
        // Supplies GetLoginProviderUseCase with site preferences built from the same API, database
        // and settings.
        val sitePreferences = AppConfigurationRepositoryImpl(dralelorApi, database, settings)
        // The arguments are positional: the shop API, the store API at storeApiUriFor, the mail
        // API at the base URI, then the database, settings, NoRepositories, null and the nullable
        // shop API from the same Retrofit.
        repository = CustomerRepositoryImpl(
            dralelorApi,
            retrofit(config.storeApiUriFor()).create(CiamApi::class.java),
            retrofit(config.baseUri.toString()).create(HippoMailApi::class.java),
            database,
            settings,
            NoRepositories,
            null,
            shop.create(DraleLorNullableApi::class.java),
            GetLoginProviderUseCase(sitePreferences),
        )
    }

    @Test
    fun loginStoresTokensAndRenewsThemBeforeExpiry() {
        // With nothing stored, fetchCustomer logs in as a guest and stores the guest's token in
        // settings.
        val guest = repository.fetchCustomer().await()
        assertEquals(DataResource.Status.SUCCESS, guest.status)
        assertEquals(AuthType.GUEST, repository.customer?.authType)
        assertEquals(repository.customer?.authToken, settings.getAccessToken())

        val newCustomer = Customer("").apply {
            login = "login.test@example.com"; email = login; firstName = "Test"; lastName = "Customer"; salutation = "Mr"
        }
        // Registers with password secret-1, which the credential login below uses.
        assertEquals(DataResource.Status.SUCCESS, repository.registerCustomer(newCustomer, null, false, "secret-1").await().status)

        val credentials = SettingsRepository.Credentials("login.test@example.com", "secret-1")
        // Logging in with credentials makes the customer REGISTERED and stores the username and
        // the new token in settings.
        val registered = repository.fetchCustomer(credentials).await().data!!
        assertEquals(AuthType.REGISTERED, registered.authType)
        assertTrue(repository.isLoggedIn)
        assertEquals("login.test@example.com", settings.getCredentials()?.username)
        val token = registered.authToken
        assertEquals(token, settings.getAccessToken())
        assertTrue(registered.authTokenExpiryData.after(Date()))

        // a valid token is used as stored
        assertEquals(token, repository.fetchCustomer().await().data?.authToken)

        // four minutes before expiry the stored credentials log in again: a new token for the same customer
        database.getCustomerDao().saveCustomer(registered.apply { authTokenExpiryData = Date(System.currentTimeMillis() + 4 * 60_000) })
        // The saved expiry now has four minutes left, inside the five-minute renewal window, so
        // this fetch logs in again with the stored credentials. The answer is a new token for the
        // same customer id, stored in settings and valid for more than ten more minutes.
        val renewed = repository.fetchCustomer().await().data!!
        assertNotEquals(token, renewed.authToken)
        assertEquals(registered.customerId, renewed.customerId)
        assertEquals(renewed.authToken, settings.getAccessToken())
        assertTrue(renewed.authTokenExpiryData.after(Date(System.currentTimeMillis() + 10 * 60_000)))
    }

    @Test
    fun wrongPasswordIsAnErrorAndKeepsTheGuest() {
        // Establishes the guest first, so the failed login below has a customer to keep.
        assertEquals(DataResource.Status.SUCCESS, repository.fetchCustomer().await().status)
        // Unknown credentials give ERROR, the customer stays GUEST, and no credentials are saved.
        val failed = repository.fetchCustomer(SettingsRepository.Credentials("nobody@example.com", "wrong")).await()
        assertEquals(DataResource.Status.ERROR, failed.status)
        assertEquals(AuthType.GUEST, repository.customer?.authType)
        assertEquals(null, settings.getCredentials())
    }

    /**
     * Appends a trailing slash when it is missing, since Retrofit rejects a base URL that does not
     * end in "/". Conversion uses the shared gsonInstance.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .build()

    /** The first answer that is no longer loading; the main looper runs the repository's main-thread steps. */
    private fun <T> LiveData<DataResource<T>>.await(): DataResource<T> {
        var result: DataResource<T>? = null
        val observer = Observer<DataResource<T>> { if (it.status != DataResource.Status.LOADING) result = it }
        observeForever(observer)
        // Polls for up to 20 000 ms, idling the main looper and sleeping 10 ms per round so work
        // posted to the main thread can deliver a value.
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The observer is removed whether or not an answer came, and a missing answer becomes an
        // AssertionError.
        removeObserver(observer)
        return result ?: throw AssertionError("no answer within 20 s")
    }

    /** The market's other repositories play no part in the login. */
    private object NoRepositories : AppComponent {
        /**
         * Every component accessor returns null and clear does nothing, so the repository gets no
         * other repository through this component.
         */
        override fun aemPageRepository() = null
        override fun sitePreferencesSource() = null
        override fun basketRepository() = null
        override fun locationRepository() = null
        override fun streamDao() = null
        override fun customerRepository() = null
        override fun obbeRaRepository() = null
        override fun liveDataRepository() = null
        override fun storeVisitsProvider() = null
        override fun orderRepository() = null
        override fun conversationDataSource() = null
        override fun recommendationRepository() = null
        override fun settingsRepository() = null
        override fun productRepository() = null
        override fun storeRepository() = null
        override fun loyaltyRepository() = null
        override fun clear(clearLevel: AppComponent.AuthSource) {}
    }
}
