package testing

import android.Manifest
import android.content.Intent
import android.os.Looper
import app.bootstrap.AppInitializer
import app.bootstrap.AppLauncher
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.common.permissions.PermissionsServiceActivity
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.settings.SettingsRepository
import config.HubStart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import stubs.server.Backend
import java.time.Duration
import java.util.concurrent.CancellationException

/**
 * The app as Android starts it: Robolectric creates App from the manifest (tests without an
 * application in @Config). Test classes extend [AppStartTest], or call [beforeClass] from their @BeforeClass and [after] from their @After.
 */
object AppStart {
    /** Crashlytics (App.onCreate) ends the JVM on an uncaught exception when no default handler is set: keep them as failures. */
    val crashes = mutableListOf<Throwable>()

    /** The backend stand-in, and each App of the class starting as a fresh process does, whatever other test classes set up. */
    fun beforeClass() {
        Backend.start()
        // the SDKs' https calls (Crashlytics, AppsFlyer, Braze) stay on this machine
        LocalProxy.start()
        forgetRepositories()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> if (!closedByAnEarlierTest(e)) crashes += e }
    }

    /**
     * A Room live data or a resource mediator's load of a database that an earlier test (an earlier App, or a unit test) closed,
     * still running on Room's or the IO threads: it finds the connection closed, or Room's scope cancelled by the close.
     * The app never closes its database, so this is not this app's crash.
     */
    private fun closedByAnEarlierTest(e: Throwable) = e.message.orEmpty().startsWith("Exception while computing database live data") &&
        generateSequence(e.cause) { it.cause }.any { it is CancellationException || "closed" in it.message.orEmpty() } ||
        generateSequence(e) { it.cause }.any { it.message.orEmpty().startsWith("attempt to re-open an already-closed object") }

    /** Lets the app's background answers land while the market is set, forgets it, and fails the test with a crash it had. */
    fun after() {
        repeat(40) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        logOut()
        forgetRepositories()
        crashes.firstOrNull()?.let { crashes.clear(); throw it }
    }

    /** A customer the test logged in stays in the app's database, which outlives its App: log out as the app does, so the next test starts as a guest. */
    fun logOut() {
        RepositoryLocator::class.java.getDeclaredField("delegate").apply { isAccessible = true }.get(null) ?: return
        if (RepositoryLocator.settingsRepository.getCredentials() == null) return
        RepositoryLocator.settingsRepository.setCredentials(null)
        HubStart.await(RepositoryLocator.customerRepository.fetchCustomer(force = true)) { it?.data?.authType == AuthType.GUEST }
    }

    /** The next activity the app started, past the notification-permission screen that a failed push-token fetch opens (no network here). */
    fun nextStartedActivity(): Intent? = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        .firstOrNull { it.component?.className != PermissionsServiceActivity::class.java.name }

    fun settle() = repeat(3) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

    /** A set-up app of [mandator]'s market, as the next cold start after onboarding finds it; its user has allowed notifications (P4 asks otherwise). */
    fun setUp(mandator: Mandator = Mandator.DE) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        GlobalContext.get().get<SettingsRepository>().setMandator(mandator)
        GlobalContext.get().get<AppLauncher>().apply { finishSetup(); reset() }
    }

    /**
     * The next cold start of a set-up app of [mandator]'s market, as App.onCreate runs AppInitializer. Its background part
     * (fetchRemoteConfig) ends before the test does, not under the Koin of the next test's App.
     */
    fun coldStart(mandator: Mandator = Mandator.DE, settings: SettingsRepository.() -> Unit = {}) {
        GlobalContext.get().get<SettingsRepository>().apply { setMandator(mandator); settings() }
        val scope = CoroutineScope(Dispatchers.IO)
        AppInitializer(RuntimeEnvironment.getApplication(), scope, GlobalContext.get().get<AppLauncher>()).start()
        runBlocking { withTimeout(20_000) { scope.coroutineContext.job.children.forEach { it.join() } } }
        settle()
    }

    /** MainActivity of a set-up app, started with [intent] (LauncherActivity forwards its deep link); destroy the controller at the end. */
    fun mainActivity(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): ActivityController<MainActivity> {
        setUp()
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { settle() }
    }
}
