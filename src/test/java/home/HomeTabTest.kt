package home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallevan.ValleVanFragment
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppStart
import testing.AppStartTest
import testing.descendants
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
        var link: View? = null
        waitFor("the home page's teaser link") {
            val teasers = main.screen<HomeSlotFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.rows().orEmpty()
            link = teasers.flatMap { it.descendants() }.firstOrNull { (it as? TextView)?.text == "Herren" && it.hasOnClickListeners() }
            link != null
        }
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
        waitFor("the story") { main.screen<ValleVanFragment>() != null }
        controller.pause().stop().destroy()
    }
}
