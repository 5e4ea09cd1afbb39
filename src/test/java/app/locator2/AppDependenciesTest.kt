/*
 * Checks appDependencies for one market. With no Mandator it throws IllegalStateException. With
 * Mandator.DE, the result is installed as RepositoryLocator's delegate; it reports DE from its
 * settings repository and loads site preferences successfully. Backend.start runs once for the
 * class, and Koin is started with the settings module before each test and stopped after it, so
 * every test gets a fresh Koin context.
 */
package app.locator2

import android.app.Application
import android.os.Looper
import app.di2.SettingsModule
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.appDependencies

/**
 * A1/A3: the RepositoryLocator delegate of one market. A first run has no market, so none is built and the app goes to
 * onboarding; a chosen market is stored and its repositories talk to that market's server (the backend stand-in).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDependenciesTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    /**
     * Koin must be running before appDependencies is called; startKoin throws if a context is
     * already started, which is why stop runs after every test.
     */
    @Before
    fun koin() {
        startKoin {
            androidContext(app)
            modules(SettingsModule.getSettingsModule())
        }
    }

    @After
    fun stop() = stopKoin()

    private fun dependencies(mandator: Mandator?) = appDependencies(mandator)

    @Test
    fun aFirstRunHasNoMarketSoNoDelegateIsBuilt() {
        assertThrows(IllegalStateException::class.java) { dependencies(null) }
    }

    @Test
    fun aChosenMarketIsStoredAndItsSitePreferencesComeFromItsServer() {
        RepositoryLocator.setDelegate(dependencies(Mandator.DE))
        assertEquals(Mandator.DE, RepositoryLocator.settingsRepository.getMandator())

        val preferences = RepositoryLocator.configRepository.getSitePreferences(true)
        preferences.observeForever { }
        // Polls for up to ten seconds: each round runs pending main-looper tasks and sleeps 50 ms,
        // and the loop ends once the status is neither null nor LOADING.
        val deadline = System.currentTimeMillis() + 10_000
        while (preferences.value?.status.let { it == null || it == DataResource.Status.LOADING } &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        // The error's text is passed as the assertion message, so a failed load shows its cause.
        assertEquals(preferences.value?.error?.toString(), DataResource.Status.SUCCESS, preferences.value?.status)
    }
}
