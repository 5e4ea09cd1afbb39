package app.info

import android.content.Intent
import android.net.Uri
import android.view.Window
import android.widget.ImageButton
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.consentManager.UsercentricsConsentManagerActivity
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.database.AppDatabase
import config.HubStart
import licenses.LicensesDialog
import login.ui.IconTextViewModel
import login.ui.LegalLinkAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import testing.AppStart
import testing.AppStartTest
import testing.overlappingTexts

/** P2: the hub's app info lists the market's legal links (the UK's with its modern slavery statement) and opens them; a legal page offers the licence list. */
@RunWith(RobolectricTestRunner::class)
class LegalPagesTest : AppStartTest() {
    @Test
    fun legalLinkOpensItsPageAndThePageShowsTheLicences() {
        // the app fetches the legal links only while none are cached, and an earlier test's market left its own: a UK app's first start finds none
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).getAemContentDao().deleteAllLegalItems()
        val controller = HubStart.accountTab(mandator = Mandator.GB)
        try {
            val main = controller.get()
            val links = HubStart.hubList(main).findViewById<RecyclerView>(R.id.recyclerView)!!
            assertTrue(HubStart.until { links.adapter!!.itemCount == 4 })
            assertEquals("Modern slavery statement", ((links.adapter as LegalLinkAdapter).viewModels.last() as IconTextViewModel).text)
            val first = (links.adapter as LegalLinkAdapter).viewModels.first() as IconTextViewModel
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.imprint), first.text)
            HubStart.layOut(links)
            links.getChildAt(0).findViewById<android.view.View>(R.id.container)!!.performClick()
            val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(first.subtitle, opened.dataString)
        } finally {
            controller.pause().stop().destroy()
        }

        // the legal host the link names opens the page (UsercentricsConsentManagerActivity), whose menu shows the licences
        val page = Robolectric.buildActivity(UsercentricsConsentManagerActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://imprint.shopapp.example"))).setup()
        AppStart.settle()
        page.get().onMenuItemSelected(Window.FEATURE_OPTIONS_PANEL, RoboMenuItem(R.id.showLicensesItem))
        AppStart.settle()
        val licences = page.get().supportFragmentManager.fragments.filterIsInstance<LicensesDialog>().single()
        assertTrue(licences.requireView().findViewById<RecyclerView>(R.id.library_list)!!.adapter!!.itemCount > 0)
        // as the dialog lays itself out, its title lies above the first entry, and its close button shows its mark and says Close
        assertEquals(emptyList<String>(), licences.requireView().overlappingTexts())
        val close = licences.requireView().findViewById<ImageButton>(R.id.close_button)!!
        assertTrue(close.drawable != null && close.contentDescription == RuntimeEnvironment.getApplication().getString(R.string.close))
        page.pause().stop().destroy()
    }
}
