package com.brisadex.brisadex.shop.productdetail

import org.junit.After
import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brisadex.brisadex.R
import com.brisadex.brisadex.shop.productdetail.dialogs.ProductAvailabilityDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.maps.MapView
import org.robolectric.shadow.api.Shadow
import playservices.ShadowGoogleMap
import playservices.ShadowMapView
import testing.AppStart
import testing.AppStartTest
import testing.screen
import testing.descendants
import testing.idleUntil
import testing.rows
import testing.waitFor

/**
 * E4: "Find in store" on the product page opens the size sheet; the size picked there opens the store map, which
 * shows the stores that stock it near the user's location (the location permission granted) and frames them.
 */
@RunWith(RobolectricTestRunner::class)
class FindInStoreTest : AppStartTest() {
    @After
    fun forgetTheLocation() {
        System.clearProperty("brisadex.location")
    }

    @Test
    fun pickedSizeOpensTheStoreMap() {
        AppStart.setUp()
        System.setProperty("brisadex.location", "53.55,9.99")
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val intent = Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity::class.java).putExtra("productId", "50470003")
        val controller = Robolectric.buildActivity(ProductDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ProductDetailFragment2>().first()
        // the page's "Find in store" row (ProductDetailAdapter's StoreFinder row) under the product card
        var find: View? = null
        waitFor("the find-in-store row") {
            find = page.requireView().findViewById<RecyclerView>(R.id.detailList)!!.rows().firstNotNullOfOrNull { it.findViewById(R.id.material_button) }
            find?.isShown == true
        }
        find!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = page.childFragmentManager.findFragmentByTag("availability") as ProductAvailabilityDialog
        // the sheet lists the variant's sizes (its products, asked by their SKUs); a size row picks it
        var size: View? = null
        waitFor("the sheet's sizes") {
            size = sheet.view?.descendants().orEmpty().filterIsInstance<RecyclerView>().firstOrNull()?.rows()?.firstOrNull()?.findViewById(R.id.clSizeContainer)
            size != null
        }
        size!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val mapView = activity.screen<ProductStoresMapFragment>()!!.requireView().descendants().filterIsInstance<MapView>().single()
        val map = Shadow.extract<ShadowMapView>(mapView).map!!
        val stores = { Shadow.extract<ShadowGoogleMap>(map).markers.map { it.title to it.position } }
        waitFor("the stores with stock", stores) { stores().map { it.first }.toSet() == setOf("Store Munich Maximilianstrasse", "Store New York Fifth Avenue") }
        waitFor("the stores framed", { map.cameraPosition }) { stores().all { map.projection.visibleRegion.latLngBounds.contains(it.second) } }
        controller.pause().stop().destroy()
    }
}
