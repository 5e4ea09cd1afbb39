/*
 * Builds RegistrationViewModel from real repositories, using Retrofit against the Backend (started
 * once per class) and an in-memory Room database. form() sets up DE settings, loads the site
 * preferences once, and wires a customer repository and a registration router. The parts the test
 * does not exercise get one proxy that answers every call with null. The test fills in the form
 * and shows that validation fails until the e-mail availability check has answered. It then checks
 * the password match and the consent box before submitting and waiting for onSuccess.
 */
package app.registration.viewmodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.customer.registration.CiamCustomerRegistrar
import app.customer.registration.CustomerRegistrationHandler
import app.customer.registration.RegistrationRouter
import app.customer.registration.SalutationTranslator
import app.lifecycle2.RegistrationProviderLiveData
import app.locator2.AppComponent
import app.login.usecase.GetLoginProviderUseCase
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.dralelor.DraleLorNullableApi
import app.network.hippo.HippoMailApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.AppConfigurationRepositoryImpl
import com.brisadex.repositories.repository.customer.CustomerRepositoryImpl
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import recommendations.RecommendationRepository
import registration.EmailRegistrationPolicy
import registration.IsEmailRegisteredUseCaseImpl
import registration.RegistrationStatusRepository
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import stubs.server.Backend
import testing.idleUntil
import testing.result
import java.lang.reflect.Proxy
import java.util.Date

/**
 * I3: the registration form (RegistrationViewModel as RegistrationFragment drives it) against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RegistrationFormTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    /**
     * Application context provided by Robolectric, shared by the database, the settings and the
     * string lookups.
     */
    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    // left open, as the app leaves its own: a close under a load's transaction would end that load with "no current transaction" in a later test
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    /**
     * Each call builds a new view model and new repositories, all on the one database of this test
     * instance.
     */
    private fun form(): RegistrationViewModel {
        val settings = PreferencesSettingsRepository(context, Date(), null)
        settings.setMandator(Mandator.DE)
        // The country server config supplies three base URIs: the shop API, the store API used for
        // CiamApi, and the base URI used for HippoMailApi.
        val config = settings.getCountryServerConfig()
        val shop = retrofit(config.apiUriFor(Mandator.DE.dralelorServerCountry))
        val sitePreferences = AppConfigurationRepositoryImpl(shop.create(DraleLorApi::class.java), database, settings)
        // as the app's start (AppInitializer2) does: the stored preferences then change under no screen's registration
        sitePreferences.getSitePreferences(true).result()
        // A single proxy implementing both AppComponent and RecommendationRepository, cast to each
        // where needed; any call on it returns null.
        val none = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AppComponent::class.java, RecommendationRepository::class.java)) { _, _, _ -> null }
        val repository = CustomerRepositoryImpl(shop.create(DraleLorApi::class.java), retrofit(config.storeApiUriFor()).create(CiamApi::class.java),
            retrofit(config.baseUri.toString()).create(HippoMailApi::class.java), database, settings, none as AppComponent, null,
            shop.create(DraleLorNullableApi::class.java), GetLoginProviderUseCase(sitePreferences))
        // The same provider is passed to the router, the registration handler and the registration
        // status repository, so all of them read one value.
        val provider = RegistrationProviderLiveData(sitePreferences)
        val router = RegistrationRouter(provider, CiamCustomerRegistrar(repository, Mandator.DE, SalutationTranslator()),
            CustomerRegistrationHandler(repository, none as RecommendationRepository, settings, provider, EmailRegistrationPolicy()))
        // String lookups resolve against the app's resources; the two-argument lambda formats a
        // string id with one argument.
        return RegistrationViewModel({ context.getString(it) }, { 0 }, null, settings, sitePreferences, "APP2001",
            { id, arg -> context.getString(id, arg) }, IsEmailRegisteredUseCaseImpl(repository, RegistrationStatusRepository(repository, provider)),
            router, SalutationTranslator())
    }

    @Test
    fun theFormRegistersOnlyOnceTheEmailCheckAcceptsTheAddress() {
        val viewModel = form()
        viewModel.registrationResource.observeForever { } // as the screen does while resumed
        viewModel.salutationSelection.data.value = 1
        viewModel.firstName.data.value = "Test"
        viewModel.lastName.data.value = "Customer"
        viewModel.emailLabel.input.value = "form.customer@example.com"
        viewModel.password.data.value = "Secret-12"
        viewModel.passwordConfirmation.value = "Secret-12"
        assertFalse(viewModel.validateForm(false, false)) // the e-mail check has not answered yet

        // Set by the check's callback; idleUntil keeps running pending work until the flag turns
        // true.
        var checked = false
        viewModel.checkEmailRegistered("form.customer@example.com") { checked = true }
        idleUntil { checked }
        // The check has answered, and the address counts as available.
        assertTrue(viewModel.isEmailAvailable)
        // Even with an available address, a confirmation that does not match the password fails
        // validation.
        viewModel.passwordConfirmation.value = "Secret-13"
        assertFalse(viewModel.validateForm(false, false))
        viewModel.passwordConfirmation.value = "Secret-12"
        assertFalse(viewModel.validateForm(true, false)) // a shown consent box must be ticked
        // With matching passwords, an available address and no consent box shown, the form
        // validates.
        assertTrue(viewModel.validateForm(false, false))

        var registered = false
        // The callback is set before submitting, so the success cannot come before it is in place.
        viewModel.onSuccess = { registered = true }
        viewModel.submitRegistration(context)
        idleUntil { registered }
        assertTrue(registered)
    }

    /**
     * Retrofit rejects a base URL that lacks a trailing slash, so one is added when missing;
     * responses are parsed with the shared gsonInstance.
     */
    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .build()
}
