/*
 * Checks two view models of the click and collect flow against the server that Backend.start
 * brings up once for the whole class. The store selection view model turns a store id into store
 * details, and the ship-to-store view model runs the availability check. Before each test,
 * startRepositories sets up the repositories, and stopKoin after it ends the Koin context, so no
 * context carries over into the next test.
 */
package app.model3

import android.app.Application
import com.brisadex.repositories.config.Mandator
import de.renrifen.mad.core.resources.DataResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.result
import testing.startRepositories

/**
 * H4: the click & collect method step loads the picked store from the market's server (the backend stand-in); only a
 * store that takes in-store appointments offers try-on. The date step checks no availability before a date is chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClickAndCollectStoreTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() {
            Backend.start()
        }
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun market() {
        startRepositories()
    }

    @After
    fun stop() = stopKoin()

    /**
     * The id is set before storeDetails is read through the result helper, so the details are
     * looked up for that id.
     */
    private fun store(id: String) = StoreSelectionViewModel(app).run {
        storeId.value = id
        storeDetails.result()
    }

    @Test
    fun onlyAStoreTakingAppointmentsOffersTryOn() {
        val withAppointments = store("1001")
        assertEquals(DataResource.Status.SUCCESS, withAppointments.status)
        assertEquals(1001, withAppointments.data?.id)
        assertEquals(true, withAppointments.data?.allowsInstoreAppointment)

        assertEquals(false, store("1002").data?.allowsInstoreAppointment)
        // A store id the server does not know ends as ERROR, not as a success that carries null
        // data.
        assertEquals(DataResource.Status.ERROR, store("9999").status)
    }

    @Test
    fun noAvailabilityCheckBeforeADateIsChosen() {
        val dates = ShipToStoreViewModel(app).apply { storeId.value = "1001" }
        assertEquals(DataResource.Status.ERROR, dates.checkAvailability().result().status)
    }
}
