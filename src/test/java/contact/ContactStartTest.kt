package contact

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.rows
import testing.screen
import testing.waitFor
import testing.blankButtons
import testing.overlappingTexts
import testing.unreadableTexts

/** N6 from the start: Account → contact opens the customer service dialog with the market's contact options; calling dials the number. */
@RunWith(RobolectricTestRunner::class)
class ContactStartTest : AppStartTest() {
    @Test
    fun contactListsTheServiceOptionsAndCallingDials() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        HubStart.tap(main, R.id.tvContact)
        val dialog = main.screen<CustomerServiceDialog>()!!
        val list = dialog.requireView().descendants().filterIsInstance<RecyclerView>().single()
        waitFor("the contact options", { list.adapter?.itemCount }) { (list.adapter?.itemCount ?: 0) > 0 }
        // the dialog's texts lie one under another, and its close button says so
        AppStart.settle()
        assertEquals(emptyList<String>(), dialog.requireView().overlappingTexts())
        // its rows and close button lie on its own panel, not over the Account tab, and the close button's word reads on it
        assertEquals(emptyList<String>(), dialog.requireView().unreadableTexts())
        assertEquals(emptyList<String>(), dialog.requireView().blankButtons())
        val titles = list.rows().map { it.descendants().filterIsInstance<TextView>().first().text.toString() }
        assertEquals(listOf("Call us", "Returns", "FAQ"), titles.filter { it != "Chat with us" })

        list.rows().first().performClick()
        val dial = AppStart.nextStartedActivity()!!
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:+49 800 1234567", dial.dataString)
        controller.pause().stop().destroy()
    }
}
