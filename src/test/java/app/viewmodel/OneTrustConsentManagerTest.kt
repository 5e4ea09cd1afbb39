/*
 * This test starts the app for the US market with MainActivity and sends the consent deep link to
 * the activity twice. The first time it taps the dialog's negative button, and the second time the
 * positive one. After each tap it checks Solraren's opt-in and the settings' tracking flags, and
 * after the acceptance it also checks that the experience tracker is enabled.
 */
package app.viewmodel

import android.app.AlertDialog.BUTTON_NEGATIVE
import android.app.AlertDialog.BUTTON_POSITIVE
import android.content.Intent
import android.net.Uri
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.MainActivity
import com.brisadex.repositories.config.Mandator
import com.solraren.android.Solraren
import app.tracking.experience.ExperienceTracker
import org.koin.core.context.GlobalContext
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testing.AppStart
import testing.AppStartTest
import testing.shownDialog
import testing.tap

/** P1 (US market): the consent link opens OneTrust's preference center; rejecting all switches the trackers off, allowing all on. */
@RunWith(RobolectricTestRunner::class)
class OneTrustConsentManagerTest : AppStartTest() {
    @Test
    fun preferenceCenterSwitchesTheTrackers() {
        // the manager is process-wide and registers its receivers on its first activity: start it afresh, as a new process does
        OneTrustConsentManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        AppStart.setUp(Mandator.US)
        val controller = Robolectric.buildActivity(MainActivity::class.java, Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)).setup()
        AppStart.settle()
        val settings = RepositoryLocator.settingsRepository
        val consentLink = Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.myhugoboss.consentsetting"))

        controller.get().handleIntent(consentLink)
        // The answered dialog is kept so it can be passed to the next shownDialog call.
        val rejected = shownDialog().tap(BUTTON_NEGATIVE)
        // Joining the three checks with OR makes the assertion fail if any one of them is still
        // on.
        assertFalse(Solraren.isOptedIn() || settings.isSolrarenTrackingAllowed() || settings.isTrackingPostEnabled)

        controller.get().handleIntent(consentLink)
        shownDialog(rejected).tap(BUTTON_POSITIVE)
        assertTrue(Solraren.isOptedIn() && settings.isSolrarenTrackingAllowed() && settings.isTrackingPostEnabled)
        assertTrue(GlobalContext.get().get<ExperienceTracker>().isEnabled)
        // Finishing the activity's lifecycle releases it before the next test runs.
        controller.pause().stop().destroy()
    }
}
