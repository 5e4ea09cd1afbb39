/*
 * Drives the store locator's view model and list adapter against repositories faked with JDK
 * proxies and registered through locate before each test. The store proxy answers every search
 * with the same three stores and logs each query in searched, so a test can tell whether a search
 * ran and with what text. Each test builds its view model after its repositories are in place,
 * sets searchQuery and reads nearbyStores. The last two tests swap in a location repository
 * without a fix, and the last one also binds one row holder twice.
 */
package app.stores.locator

import android.Manifest
import android.location.Location
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.locator2.RepositoryLocator
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.store.Store
import com.brisadex.repositories.repository.store.StoreHours
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.resources.DataResource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import location.LocationRepository
import store.StoreRepository
import stores.StoreListAdapter
import testing.fake
import testing.locate

/**
 * M1: the store finder's search list - nothing is searched below three characters, results are
 * ordered by their distance from the user, in km or miles as the store's unit says; each row shows its own store's phone, hours and distance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StoreSearchTest {
    /**
     * Queries that reached searchStores, in call order. JUnit builds a fresh test instance for
     * each test method, so this list starts empty in every test.
     */
    private val searched = mutableListOf<String>()

    /** A location repository without a fix: the location answers an error. */
    private fun noFix() = fake(LocationRepository::class.java) { name, _ ->
        if (name == "getLocation") just(DataResource.error<Location>("Location not fixed yet")) else null
    }

    /**
     * Every store sits on the user's longitude 13.4, so its distance comes from the latitude gap
     * alone. Unit is what the expected distance is given in: "km" or "mi" here.
     */
    private fun store(id: Int, lat: Double, unit: String) = Store().apply {
        this.id = id
        name = "Store $id"
        latitude = lat
        longitude = 13.4
        distanceUnit = unit
    }

    /**
     * Runs before each test, so every test starts with a user fixed at 52.5, 13.4 and the
     * three-store search. A test that needs other repositories calls locate again after this.
     */
    @Before
    fun repositories() {
        val user = Location("test").apply { latitude = 52.5; longitude = 13.4 }
        val locations = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(LocationRepository::class.java)) { _, method, _ ->
            if (method.name == "getLocation") just(DataResource.success(user)) else null
        }
        // The answer never depends on the query. Store 1 is 0.2 degrees north with unit km. Stores
        // 2 and 3 are 0.1 degrees north; store 2 is in miles and store 3 in km.
        val stores = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(StoreRepository::class.java)) { _, method, args ->
            if (method.name == "searchStores") {
                // The query exactly as the view model passed it, so the tests see its letter case
                // and whether short input ever got this far.
                searched.add(args[0] as String)
                // 0.1 degrees of latitude are about 11.1 km, 0.2 about 22.2 km.
                just(DataResource.success(listOf(store(1, 52.7, "km"), store(2, 52.6, "mi"), store(3, 52.6, "km"))))
            } else null
        }
        locate("locationRepository" to locations, "storeRepository" to stores)
    }

    @Test
    fun shortQueriesSearchNothingAndResultsComeNearestFirst() {
        val viewModel = StoreLocatorViewModel(RuntimeEnvironment.getApplication())
        // An observer keeps nearbyStores active, so its value follows searchQuery.
        viewModel.nearbyStores.observeForever { }

        // Two characters are below the three-character minimum: the list comes out empty and the
        // repository is never asked.
        viewModel.searchQuery.value = "Be"
        assertEquals(emptyList<Any>(), viewModel.nearbyStores.value)
        assertTrue(searched.isEmpty())

        // The search runs, and the repository receives the query lowercased.
        viewModel.searchQuery.value = "BERLIN"
        assertEquals(listOf("berlin"), searched)
        val results = viewModel.nearbyStores.value!!
        // Stores 2 and 3 tie at about 11.1 km, and store 2 comes first. It holds about 6.9, that
        // is 11.1 km × 0.62137119 in miles. Store 1, at about 22.2 km, comes last.
        assertEquals(listOf(2, 3, 1), results.map { it.store.id })
        assertEquals(11.1 * 0.62137119, results[0].store.distance!!, 0.1)
        assertEquals(11.1, results[1].store.distance!!, 0.1)
        assertEquals(22.2, results[2].store.distance!!, 0.2)

        var selected: Int? = null
        viewModel.onStoreSelected = { selected = it?.store?.id }
        // A row's onClick takes the row itself; clicking the second result, store 3, must report
        // id 3 to onStoreSelected.
        results[1].onClick(results[1])
        assertEquals(3, selected)
    }

    /** Without a location fix (the location answers an error) the stores are listed without a distance. */
    @Test
    fun withoutALocationFixNoDistanceIsShown() {
        // Only the location repository changes. The store repository is handed back from
        // RepositoryLocator, and the searched assertion below expects it to still be the proxy
        // from repositories().
        locate("locationRepository" to noFix(), "storeRepository" to RepositoryLocator.instance.getStoreRepository())
        val viewModel = StoreLocatorViewModel(RuntimeEnvironment.getApplication())
        viewModel.nearbyStores.observeForever { }

        viewModel.searchQuery.value = "BERLIN"
        assertEquals(listOf("berlin"), searched)
        // A missing fix does not stop the search, but no store gets a distance.
        assertEquals(listOf<Double?>(null, null, null), viewModel.nearbyStores.value!!.map { it.store.distance })
    }

    /**
     * The list's rows, location allowed but not fixed yet: a store shows no distance, and a row the list reuses for the next store
     * shows that store's phone and not the hours of the store it showed before.
     */
    @Test
    fun aReusedRowShowsItsOwnStoresPhoneAndHoursAndNoDistanceWithoutAFix() {
        // Granting fine location makes this the case where location is allowed while noFix still
        // gives no fix.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val open = listOf("10:00", "20:00")
        // withHours opens at the same times every day and has no phone; withPhone has a phone and
        // no hours.
        val withHours = store(1, 52.6, "km").apply {
            storeHours = StoreHours().apply {
                mondayHours = open; tuesdayHours = open; wednesdayHours = open; thurdayHours = open; fridayHours = open; saturdayHours = open; sundayHours = open
            }
        }
        val withPhone = store(2, 52.7, "km").apply { phone = "+49 30 1234567" }
        val stores = fake(StoreRepository::class.java) { name, _ ->
            if (name == "searchStores") just(DataResource.success(listOf(withHours, withPhone))) else null
        }
        locate("locationRepository" to noFix(), "storeRepository" to stores)
        val viewModel = StoreLocatorViewModel(RuntimeEnvironment.getApplication())
        viewModel.nearbyStores.observeForever { }
        viewModel.searchQuery.value = "BERLIN"

        val list = RecyclerView(RuntimeEnvironment.getApplication()).apply { layoutManager = LinearLayoutManager(context) }
        // The adapter gets the two row view models the search produced, in list order; the
        // RecyclerView above is only the parent the row is inflated into.
        val adapter = StoreListAdapter().also { list.adapter = it; it.viewModels = viewModel.nearbyStores.value!! }
        val row = adapter.onCreateViewHolder(list, 0)
        // Text of the phone, hours and distance views, or null for a view that is not visible.
        fun shown() = listOf(R.id.phoneText, R.id.hoursText, R.id.distanceText).map { id ->
            row.itemView.findViewById<TextView>(id)!!.let { if (it.visibility == View.VISIBLE) it.text.toString() else null }
        }
        // Binds one holder to position 0 and then to 1, the way a reused row is bound, and
        // captures what it shows after each bind.
        val rows = (0..1).map { adapter.onBindViewHolder(row, it); shown() }
        // Row 0 hides the phone and shows "10:00 - 20:00 " with a trailing space and an empty
        // distance. Row 1 shows the phone and empty hours, so store 1's hours do not linger.
        assertEquals(listOf(listOf(null, "10:00 - 20:00 ", ""), listOf("+49 30 1234567", "", "")), rows)
    }
}
