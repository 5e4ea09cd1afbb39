package app.stores.map

import android.Manifest
import android.content.Intent
import android.graphics.Rect
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorActivity
import com.brisadex.brisadex.myhugoboss.storelocator.StoreLocatorFragment
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import playservices.ShadowGoogleMap
import playservices.ShadowMapView
import testing.AppStart
import testing.AppStartTest
import testing.descendants
import testing.rows
import testing.screen
import testing.tap
import testing.waitFor
import android.view.View
import app.storedetail.StoreDetailFragment
import testing.blankButtons

/**
 * M1: the store finder (app.storefinder) maps the stores and, with the location permission granted, centres on the user's location and lists
 * the stores a search finds with their distances from the user;
 * the /findStore link opens it in its own activity.
 */
@RunWith(RobolectricTestRunner::class)
class StoreFinderMapTest : AppStartTest() {
    @Test
    fun theMapShowsTheStoresAroundTheUser() {
        System.setProperty("brisadex.location", "53.55,9.99")
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val main = AppStart.mainActivity(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app.storefinder")).setClass(app, MainActivity::class.java))
        var map: GoogleMap? = null
        waitFor("the store finder's map") {
            val view = main.get().screen<StoreLocatorFragment>()?.view?.descendants()?.filterIsInstance<MapView>()?.singleOrNull()
            map = view?.let { Shadow.extract<ShadowMapView>(it).map }
            map != null
        }
        val markers = { Shadow.extract<ShadowGoogleMap>(map).markers.map { it.title } }
        waitFor("the stores' markers", markers) {
            markers().containsAll(listOf("Store Hamburg Jungfernstieg", "Store Munich Maximilianstrasse", "Outlet Berlin"))
        }
        waitFor("the camera on the user", { map!!.cameraPosition }) { map!!.cameraPosition.target == LatLng(53.55, 9.99) }
        assertEquals(12f, map!!.cameraPosition.zoom)

        // a search of three letters or more lists the stores it matches, nearest to the user first, with their distances from the user
        main.get().supportActionBar!!.customView.descendants().filterIsInstance<EditText>().single().setText("stor")
        fun rows() = main.get().screen<StoreLocatorFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().single().rows()
            .map { it.findViewById<TextView>(R.id.nameText)!!.text.toString() to it.findViewById<TextView>(R.id.distanceText)!!.text.toString() }
        waitFor("the stores near the user", ::rows) {
            rows().take(3) == listOf("Store Hamburg Jungfernstieg" to "0 km", "Store Munich Maximilianstrasse" to "612 km", "Store London Regent Street" to "723 km")
        }
        // a tap on a store's row opens its detail, whose contact buttons say what they do
        // rows() laid the list out at a test size: the screen lays it out again before the finger comes
        val list = main.get().screen<StoreLocatorFragment>()!!.requireView().descendants().filterIsInstance<RecyclerView>().single()
        list.requestLayout()
        AppStart.settle()
        list.getChildAt(0).tap()
        AppStart.settle()
        val detail = main.get().screen<StoreDetailFragment>()!!.requireView()
        assertEquals(emptyList<String>(), detail.blankButtons())
        // and shows the store's address on screen
        waitFor("the store's address") { detail.findViewById<TextView>(R.id.tvAddress)!!.text.startsWith("Jungfernstieg 12") }
        assertTrue(detail.findViewById<View>(R.id.tvAddress)!!.getGlobalVisibleRect(Rect()))

        // the /findStore link opens the store finder's own activity, which lays out its toolbar and map as the app's screens do
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("brisadex://app/findStore")))
        val started = AppStart.nextStartedActivity()!!
        assertEquals(StoreLocatorActivity::class.java.name, started.component!!.className)
        val locator = Robolectric.buildActivity(StoreLocatorActivity::class.java, started).setup()
        waitFor("the store locator's map") { locator.get().screen<StoreLocatorFragment>()?.view?.descendants()?.any { it is MapView } == true }
        assertEquals(locator.get().findViewById<View>(R.id.toolbar)!!.bottom, locator.get().findViewById<View>(R.id.coordinator)!!.top)
        locator.pause().stop().destroy()
        main.pause().stop().destroy()
    }
}
