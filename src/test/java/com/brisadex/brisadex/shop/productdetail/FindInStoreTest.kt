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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.google.android.gms.maps.MapView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.robolectric.shadow.api.Shadow
import playservices.ShadowGoogleMap
import playservices.ShadowMapView
import testing.AppStart
import testing.AppStartTest
import testing.screen
import testing.descendants
import testing.idleUntil
import testing.rows
import testing.tap
import testing.unreadableTexts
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
        // as the sheet lays itself out (rows() laid its list out alone) and once up (as the shopper drags it), its texts lie on its own
        // background, not over the page, and the size's row is on the screen, where a tap picks it
        sheet.requireView().descendants().forEach { it.requestLayout() }
        (sheet.dialog as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        AppStart.settle()
        assertEquals(emptyList<String>(), sheet.requireView().unreadableTexts())
        sheet.requireView().findViewById<RecyclerView>(R.id.rvSizes)!!.getChildAt(0).findViewById<View>(R.id.clSizeContainer)!!.tap()
        shadowOf(Looper.getMainLooper()).idle()
        val mapView = activity.screen<ProductStoresMapFragment>()!!.requireView().descendants().filterIsInstance<MapView>().single()
        val map = Shadow.extract<ShadowMapView>(mapView).map!!
        val stores = { Shadow.extract<ShadowGoogleMap>(map).markers.map { it.title to it.position } }
        waitFor("the stores with stock", stores) { stores().map { it.first }.toSet() == setOf("Store Munich Maximilianstrasse", "Store New York Fifth Avenue") }
        waitFor("the stores framed", { map.cameraPosition }) { stores().all { map.projection.visibleRegion.latLngBounds.contains(it.second) } }
        controller.pause().stop().destroy()
    }
}
