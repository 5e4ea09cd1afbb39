package config

import android.view.View
import app.locator2.RepositoryLocator
import app.settings.AccountSettingsFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.shownDialog
import org.junit.Assert.assertTrue

/** I1: the Account tab lists the hub's rows (a guest: header, login buttons, services, app info); a tile opens its screen; M1: in a market whose stores have the locator, its row opens the store finder; P1: the privacy settings row opens the consent settings. */
@RunWith(RobolectricTestRunner::class)
class AccountHubTest : AppStartTest() {
    @Test
    fun accountTabListsTheHubAndATileOpensItsScreen() {
        // the app's start loads the stores, whose locator flag the hub's row reads as it binds
        val controller = HubStart.accountTab { RepositoryLocator.settingsRepository.isStoreLocatorEnabled() }
        val main = controller.get()
        val list = HubStart.hubList(main)
        assertEquals(listOf(0, 2, 3, 4), (0 until list.adapter!!.itemCount).map { list.adapter!!.getItemViewType(it) })
        assertEquals(View.VISIBLE, HubStart.hubList(main).findViewById<View>(R.id.tvLocator)!!.visibility)
        HubStart.tap(main, R.id.tvLocator)
        assertNotNull(HubStart.shown<StoreLocatorFragment>(main))
        main.popFragment()
        AppStart.settle()
        // P1: the privacy settings row opens the consent settings
        HubStart.tap(main, R.id.tvConsentSetting)
        shownDialog().dismiss()
        HubStart.tap(main, R.id.tvChangeCountry)
        assertNotNull(HubStart.shown<AccountSettingsFragment>(main))
        // its market row shows its word where it can be tapped
        assertTrue(HubStart.shown<AccountSettingsFragment>(main)!!.requireView().findViewById<View>(R.id.frame_layout)!!.height > 0)
        controller.pause().stop().destroy()
    }
}
