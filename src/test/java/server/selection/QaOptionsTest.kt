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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStart

/** P5: the hub's QA options - code guards open their screen; a picked server environment is stored and the app starts again on it. */
@RunWith(RobolectricTestRunner::class)
class QaOptionsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun start() = AppStart.beforeClass()
    }

    @After
    fun after() = AppStart.after()

    @Test
    fun codeGuardsOpenAndAPickedServerRestartsTheApp() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        HubStart.tap(main, R.id.btnCodeGuards)
        assertEquals(CodeGuardsActivity::class.java.name, app.nextStartedActivity.component!!.className)

        HubStart.tap(main, R.id.btnChangeServer)
        val servers = HubStart.shown<ServerSelectionFragment>(main)!!.childFragmentManager.fragments.filterIsInstance<ServerListFragment>().single()
        val list = servers.requireView() as RecyclerView
        HubStart.layOut(list)
        val before = RepositoryLocator.settingsRepository.getServerEnvironment()
        val other = (list.adapter as CountryListAdapter).viewModels.indexOfFirst { (it as CountryListAdapter.CountryItemViewModel).item.environment != before }
        DataBindingUtil.getBinding<ItemCountryBinding>(list.findViewHolderForAdapterPosition(other)!!.itemView)!!.countryText.performClick()
        AppStart.settle()
        assertNotEquals(before, RepositoryLocator.settingsRepository.getServerEnvironment())
        assertEquals(MainActivity::class.java.name, app.nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }
}
