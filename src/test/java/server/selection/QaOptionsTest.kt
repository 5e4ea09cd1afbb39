/*
 * Drives the account hub's QA entries in one test. It first checks the labels of the code-guard
 * and clear-data buttons. Tapping code guards records an intent, which the test launches itself,
 * and a switch in that screen's settings fragment is clicked. Next, the server picker is opened,
 * and an entry whose environment differs from the stored one is tapped. The test then checks that
 * the stored environment changed and that MainActivity was started again. AppStartTest supplies
 * the per-class start and the per-test cleanup.
 */
package server.selection

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import databinding.ItemCountryBinding
import app.country.picker.CountryListAdapter
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.codeguards.CodeGuardsActivity
import config.HubStart
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart
import androidx.preference.SwitchPreferenceCompat
import app.capability.CodeGuardSettingsImpl
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import settings.codeguard.CodeGuardSettingsFragment
import testing.AppStartTest

/** P5: the hub's QA options - code guards open their screen, whose switches set their flags; a picked server environment is stored and the app starts again on it. */
@RunWith(RobolectricTestRunner::class)
class QaOptionsTest : AppStartTest() {
    @Test
    fun codeGuardsOpenAndAPickedServerRestartsTheApp() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        assertEquals(listOf("Code guards", "Clear data"), listOf(R.id.btnCodeGuards, R.id.btnClearData).map { HubStart.hubList(main).findViewById<TextView>(it)!!.text.toString() })
        HubStart.tap(main, R.id.btnCodeGuards)
        // Robolectric only records the started intent, so the activity is built from it by hand
        // below.
        val guards = app.nextStartedActivity
        assertEquals(CodeGuardsActivity::class.java.name, guards.component!!.className)
        // a code guard's switch turns its flag on (here the deep link router)
        val screen = Robolectric.buildActivity(CodeGuardsActivity::class.java, guards).setup()
        screen.get().supportFragmentManager.fragments.filterIsInstance<CodeGuardSettingsFragment>().single()
            .findPreference<SwitchPreferenceCompat>("codeguard_settings_isDeepLinkRouterEnabled")!!.performClick()
        // The flag is read back through a new CodeGuardSettingsImpl built on the application, not
        // through the screen that set it.
        assertTrue(CodeGuardSettingsImpl(RuntimeEnvironment.getApplication()).isSupported())
        // The code-guard activity is torn down before the test returns to the hub.
        screen.pause().stop().destroy()

        HubStart.tap(main, R.id.btnChangeServer)
        val servers = HubStart.shown<ServerSelectionFragment>(main)!!.childFragmentManager.fragments.filterIsInstance<ServerListFragment>().single()
        val list = servers.requireView() as RecyclerView
        // The list is laid out so that findViewHolderForAdapterPosition below can find a holder.
        HubStart.layOut(list)
        val before = RepositoryLocator.settingsRepository.getServerEnvironment()
        // Picks the first entry whose environment differs from the stored one. If none differs,
        // indexOfFirst gives -1 and the holder lookup fails the test.
        val other = (list.adapter as CountryListAdapter).viewModels.indexOfFirst { (it as CountryListAdapter.CountryItemViewModel).item.environment != before }
        DataBindingUtil.getBinding<ItemCountryBinding>(list.findViewHolderForAdapterPosition(other)!!.itemView)!!.countryText.performClick()
        // Settling the main looper lets the tap's store and restart run before the checks.
        AppStart.settle()
        assertNotEquals(before, RepositoryLocator.settingsRepository.getServerEnvironment())
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }
}
