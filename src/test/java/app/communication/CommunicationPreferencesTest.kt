package app.communication

import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import app.ui.binding.SwitchTextRowBinding
import app.ui.util.getTranslation
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.enums.CommunicationSetting
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStartTest

/** I7: Account -> communication settings lists the channels the market offers; switching one on saves it with the customer. */
@RunWith(RobolectricTestRunner::class)
class CommunicationPreferencesTest : AppStartTest() {
    @Test
    fun switchingAChannelOnSavesIt() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        HubStart.tap(main, R.id.tvCommunicationSettings)
        val screen = HubStart.shown<CommunicationPreferencesFragment>(main)!!
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val adapter = list.adapter as CommunicationSettingsAdapter
        assertTrue(HubStart.until { adapter.itemCount > 0 })
        // the market offers e-mail, SMS and personalised offers (site preferences)
        val rows = { adapter.viewModels.map { it as CommunicationSettingsAdapter.CommunicationSettingViewModel } }
        assertEquals(listOf(CommunicationSetting.SMS, CommunicationSetting.MAIL, CommunicationSetting.OFFERS), rows().map { it.commSetting })
        assertTrue(rows().none { it.isChecked })

        HubStart.layOut(screen.requireView())
        val mail = rows().indexOfFirst { it.commSetting == CommunicationSetting.MAIL }
        DataBindingUtil.getBinding<SwitchTextRowBinding>(list.findViewHolderForAdapterPosition(mail)!!.itemView)!!.toggle.performClick()
        assertTrue(HubStart.until { rows().single { it.commSetting == CommunicationSetting.MAIL }.isChecked })
        controller.pause().stop().destroy()
    }

    // a legal text key the server's translations lack and no local string names: the screen's lookup
    // (its context, the config's translations) falls back to the key instead of crashing
    @Test
    fun aKeyWithNeitherTranslationNorLocalStringFallsBackToTheKey() {
        val controller = HubStart.accountTab(registered = true)
        val main = controller.get()
        HubStart.tap(main, R.id.tvCommunicationSettings)
        val screen = HubStart.shown<CommunicationPreferencesFragment>(main)!!
        val translations = RepositoryLocator.configRepository.getTranslations()
        assertEquals("accountCommSettingsHeaderFax", screen.requireContext().getTranslation(translations, "accountCommSettingsHeaderFax"))
        controller.pause().stop().destroy()
    }
}
