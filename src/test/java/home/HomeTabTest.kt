package home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallevan.ValleVanFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import com.google.android.material.button.MaterialButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.blankButtons
import testing.descendants
import testing.overlappingTexts
import testing.reads
import testing.rows
import testing.screen
import testing.waitFor

/** B1: the Home tab of a set-up app renders the AEM page of its slot and brand; a teaser's link opens its category's product list, the story teaser's its story. */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest : AppStartTest() {
    @Test
    fun aTeaserOfTheHomePageOpensItsCategory() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        // the selected brand's button (ALL BRANDS) shows its white word on its brand's colour
        val selected = main.findViewById<MaterialButton>(R.id.allBrandsButton)!!
        assertTrue(selected.reads())
        var link: View? = null
        waitFor("the home page's teaser link") {
            val teasers = main.screen<HomeSlotFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.rows().orEmpty()
            link = teasers.flatMap { it.descendants() }.firstOrNull { (it as? TextView)?.text == "Herren" && it.hasOnClickListeners() }
            link != null
        }
        // the teasers' texts and buttons lie apart, and the brand switch's buttons carry their brands
        val teasers = main.screen<HomeSlotFragment>()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!.rows()
        assertEquals(emptyList<String>(), teasers.flatMap { it.overlappingTexts() })
        assertEquals(emptyList<String>(), (main.findViewById<View>(R.id.hugoButton)!!.parent as View).blankButtons())
        link!!.performClick()
        waitFor("the men's product list") {
            main.screen<ProductListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler)?.rows()
                ?.any { it.findViewById<TextView>(R.id.tvProductName)?.text == "Regular-fit suit in virgin wool" } == true
        }
        controller.pause().stop().destroy()
    }

    @Test
    fun theStoryTeaserOpensTheStory() {
        val controller = AppStart.mainActivity()
        val main = controller.get()
        var link: View? = null
        waitFor("the story teaser's link") {
            val teasers = main.screen<HomeSlotFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.rows().orEmpty()
            link = teasers.flatMap { it.descendants() }.firstOrNull { (it as? TextView)?.text == "Herbst-Tailoring" && it.hasOnClickListeners() }
            link != null
        }
        link!!.performClick()
        // its rows (header, headline, chapter title with its button) lie apart
        fun rows() = main.screen<ValleVanFragment>()?.view?.descendants()?.filterIsInstance<RecyclerView>()?.firstOrNull()?.rows().orEmpty()
        waitFor("the story's rows") { rows().size >= 3 }
        assertEquals(emptyList<String>(), rows().flatMap { it.overlappingTexts() })
        controller.pause().stop().destroy()
    }
}
