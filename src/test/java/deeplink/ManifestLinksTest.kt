/*
 * Checks that a link arriving from another app is routed by the manifest's intent filters to
 * LauncherActivity, and that the screen it leads to appears in MainActivity. `open` asks the
 * package manager which activity takes a browsable VIEW intent and requires that to be
 * LauncherActivity. It then starts LauncherActivity with the same intent, takes the intent that
 * activity started, and builds MainActivity from it. Each test then polls until the expected
 * screen shows and runs the activity down through pause, stop and destroy.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.vallevan.ValleVanFragment
import com.brisadex.brisadex.LauncherActivity
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productlist.ProductListFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testing.AppStart
import testing.AppStartTest
import testing.rows
import testing.screen
import testing.waitFor

/** Q3/Q4: a link from outside the app resolves, through the manifest's filters, to LauncherActivity, which opens its screen. */
@RunWith(RobolectricTestRunner::class)
class ManifestLinksTest : AppStartTest() {
    /** Resolves [link] as another app's browsable VIEW intent would and starts the set-up app with it; gives MainActivity. */
    private fun open(link: String): ActivityController<MainActivity> {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(link)).addCategory(Intent.CATEGORY_BROWSABLE)
        // `single()` fails the test if no filter matches the link, or if more than one does.
        val target = app.packageManager.queryIntentActivities(intent, 0).single().activityInfo
        assertEquals(LauncherActivity::class.java.name, target.name)
        AppStart.setUp()
        // `setClassName` makes the intent explicit for the resolved activity, while keeping the
        // link's data and the BROWSABLE category a real launch would carry.
        Robolectric.buildActivity(LauncherActivity::class.java, intent.setClassName(app, target.name)).setup()
        // Robolectric records activities that are started instead of launching them, so the intent
        // LauncherActivity sent is read here and built into an activity by hand.
        val main = shadowOf(app).nextStartedActivity
        return Robolectric.buildActivity(MainActivity::class.java, main).setup().also { AppStart.settle() }
    }

    @Test
    fun anAppSchemeLinkOpensTheStory() {
        // This link uses the app's own scheme, with the story id in the query.
        val controller = open("brisadex://app.content.story?id=story-autumn")
        waitFor("the story") { controller.get().screen<ValleVanFragment>() != null }
        controller.pause().stop().destroy()
    }

    @Test
    fun aShopLinkThatTheResolverMapsToACategoryOpensItsProductList() {
        val controller = open("https://www.shop.example/men/clothing/shirts")
        waitFor("the shirts' list") {
            // Any null along the safe-call chain gives null, and `== true` turns that into false,
            // so the wait keeps polling until the row with that name is bound.
            controller.get().screen<ProductListFragment>()?.view?.findViewById<RecyclerView>(R.id.recycler)?.rows()
                ?.any { it.findViewById<TextView>(R.id.tvProductName)?.text == "Oversized shirt with logo" } == true
        }
        controller.pause().stop().destroy()
    }
}
