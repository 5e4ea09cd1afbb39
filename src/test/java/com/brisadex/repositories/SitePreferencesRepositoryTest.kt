package com.brisadex.repositories

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.network.api.DraleLorApi
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.AppConfigurationRepositoryImpl
import com.brisadex.repositories.repository.settings.PreferencesSettingsRepository
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * The market's site preferences and app configuration through the config repository: fetched from the shop,
 * stored in the config tables and read back from there.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SitePreferencesRepositoryTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    private val context = ApplicationProvider.getApplicationContext<android.app.Application>()
    // left open, as the app leaves its own: a close under a load's transaction would end that load with "no current transaction" in a later test
    private val database = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()

    @Test
    fun preferencesAndConfigurationAreStoredAndReadBack() {
        val settings = PreferencesSettingsRepository(context, Date(), null)
        settings.setMandator(Mandator.DE)
        val api = Retrofit.Builder()
            .baseUrl(settings.getCountryServerConfig().apiUriFor(Mandator.DE.dralelorServerCountry))
            .addCallAdapterFactory(CallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(gsonInstance))
            .build()
            .create(DraleLorApi::class.java)
        val repository = AppConfigurationRepositoryImpl(api, database, settings)

        val preferences = repository.getSitePreferences().await().data!!
        // CRM communication codes "2", "3", "5": e-mail, personalised offers (newsletter), text message
        assertEquals(listOf(true, true, true, false), listOf(preferences.showMail, preferences.showPersonalizedOffers, preferences.showSms, preferences.showPhone))
        assertEquals("SFCC", preferences.authenticationProvider)
        assertEquals(3, preferences.stockThreshold)
        assertEquals("Wrap your order as a gift and add a personal message.", preferences.giftWrapInfoText)
        assertTrue(preferences.sizeSeparation!!.getValue("c_size").first().values!!.contains("40"))

        assertTrue(repository.getAppConfiguration().await().data!!.payPalExpressEnabled)
        assertEquals("Free returns within 30 days.", repository.getTranslations().first { it.key == "basket.footer.text" }.value)
        // the cached app configuration reads the stored configuration only
        assertEquals(listOf("BOSS", "HUGO"), repository.cachedAppConfiguration.await().data!!.brandGroupingOrder.map { it.brand })
    }

    /** The first answer that is no longer loading; the main looper runs the repository's main-thread steps. */
    private fun <T> LiveData<DataResource<T>>.await(): DataResource<T> {
        var result: DataResource<T>? = null
        val observer = Observer<DataResource<T>> { if (it.status != DataResource.Status.LOADING) result = it }
        observeForever(observer)
        val end = System.currentTimeMillis() + 20_000
        while (result == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        removeObserver(observer)
        return result ?: throw AssertionError("no answer within 20 s")
    }
}
