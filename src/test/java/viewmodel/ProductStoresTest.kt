/*
 * Runs the product detail view model against the stub backend, which starts once for the whole
 * class. Each test starts the repositories and forgets them afterwards, so none outlive a test.
 * The test sets a variant id and a location, then checks which stores come back and that the map
 * bounds cover all of them.
 */
package viewmodel

import android.app.Application
import android.location.Location
import com.brisadex.repositories.repository.store.BaseStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.server.Backend
import testing.forgetRepositories
import testing.result
import testing.startRepositories

/**
 * E4: the find-in-store map asks the shop which stores near the user stock the picked variant,
 * loads those stores and frames them on the map.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductStoresTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            Backend.start()
        }
    }

    @After
    fun stop() = forgetRepositories()

    @Test
    fun storesStockingTheVariantNearTheUser() {
        startRepositories()
        val model = ProductDetailViewModel()
        model.variantId.value = "hbeu50470003_402"
        model.location.value = Location("test").apply { latitude = 53.55; longitude = 9.99 }

        val stores: List<BaseStore> = model.storesResource.result().data!!
        // The names are compared as sets, so the order the stores come back in does not matter.
        assertEquals(setOf("Store Munich Maximilianstrasse", "Store New York Fifth Avenue"), stores.map { it.name }.toSet())
        val bounds = model.getBoundsFor(stores)
        assertTrue(stores.all { bounds.contains(com.google.android.gms.maps.model.LatLng(it.latitude!!, it.longitude!!)) })
    }
}
