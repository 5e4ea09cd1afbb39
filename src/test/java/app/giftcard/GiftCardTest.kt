package app.giftcard

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonTextsBinding
import com.brisadex.brisadex.R
import config.HubStart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.AppStartTest
import testing.descendants
import android.widget.TextView

/** P3: Account -> gift card shows the gift card services and their terms; buying a digital card opens the market's gift card shop. */
@RunWith(RobolectricTestRunner::class)
class GiftCardTest : AppStartTest() {
    @Test
    fun digitalGiftCardOpensTheGiftCardShop() {
        val controller = HubStart.accountTab()
        val main = controller.get()
        HubStart.tap(main, R.id.tvGiftCard)
        val screen = HubStart.shown<GiftCardFragment>(main)!!
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)!!
        assertTrue(HubStart.until { list.adapter!!.itemCount > 0 })
        HubStart.layOut(list)
        // the terms row (after the FAQ entries) shows the terms from the legal texts
        assertTrue(HubStart.until { list.adapter!!.itemCount > 16 })
        // the legal texts may arrive after the first rows (a cold cache fetches them), and the list is rebuilt then
        assertTrue(HubStart.until {
            list.scrollToPosition(16)
            HubStart.layOut(list)
            list.findViewHolderForAdapterPosition(16)?.itemView?.descendants()?.any { (it as? TextView)?.text?.toString() == "Gift card terms" } == true
        })
        list.scrollToPosition(0)
        HubStart.layOut(list)
        // each FAQ question has its arrow beside it, on its line
        val questions = list.descendants().filter { it.id == R.id.tv_header_title }
        assertTrue(questions.isNotEmpty())
        assertEquals(emptyList<String>(), questions.filter { question ->
            (question.parent as View).findViewById<View>(R.id.iv_header_indicator)!!.let { it.left < question.right || it.top >= question.bottom }
        }.map { (it as TextView).text.toString() })
        // header, space, then the digital gift card entry
        DataBindingUtil.getBinding<ButtonTextsBinding>(list.findViewHolderForAdapterPosition(2)!!.itemView)!!.actionButton.performClick()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("/giftcard", opened.data!!.path!!.substringAfterLast("/").let { "/$it" })
        controller.pause().stop().destroy()
    }
}
