/*
 * Drives the app from the account tab through account settings to the market list, picks Austria,
 * and confirms the dialog. It then checks that the mandator is stored and that MainActivity is
 * started again. Every tap is followed by AppStart.settle, so the next screen is shown before the
 * test looks it up.
 */
package app.settings

import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import config.HubStart
import evlabex.MandatorAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import testing.AppStart
import testing.AppStartTest
import testing.unreadableTexts

/** A5: Account -> market -> market list: a confirmed market is stored and the app starts again on it. */
@RunWith(RobolectricTestRunner::class)
class ChangeMarketTest : AppStartTest() {
    @Test
    fun confirmedMarketIsAppliedAndTheAppRestarts() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        HubStart.tap(main, R.id.tvChangeCountry)
        val settings = HubStart.shown<AccountSettingsFragment>(main)!!
        settings.requireView().performClickOn(R.id.frame_layout)
        val markets = HubStart.shown<MandatorListFragment>(main)!!
        val list = markets.requireView().findViewById<RecyclerView>(R.id.recyclerView)!!
        // the list spans the screen, its countries and languages on the screen's white
        assertEquals(main.window.decorView.width, list.width)
        // An empty list means every text in the market list was judged readable.
        assertEquals(emptyList<String>(), list.unreadableTexts())
        // Lays the list out so that the view holder for Austria's position exists; otherwise
        // findViewHolderForAdapterPosition returns null and the !! below fails.
        HubStart.layOut(list)
        // Casts each row to MandatorViewModel until it finds Austria's position in the adapter.
        val austria = (list.adapter as MandatorAdapter).viewModels.indexOfFirst { (it as MandatorAdapter.MandatorViewModel).mandator == Mandator.AT }
        list.findViewHolderForAdapterPosition(austria)!!.itemView.performClick()
        AppStart.settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        AppStart.settle()
        // The confirmed market is read back through the locator's settings repository.
        assertEquals(Mandator.AT, RepositoryLocator.settingsRepository.getMandator())
        // Robolectric records started activities; the next one must target MainActivity.
        assertEquals(MainActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)
        controller.pause().stop().destroy()
    }

    /**
     * Clicks the view with that id under this view, then lets the app settle.
     */
    private fun android.view.View.performClickOn(id: Int) {
        findViewById<android.view.View>(id)!!.performClick()
        AppStart.settle()
    }
}
