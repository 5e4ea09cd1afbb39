/*
 * Runs the availability sheet in a bare activity with stubbed repositories, then checks that
 * tapping the second size row posts a fragment result holding that size id and the product and
 * category ids passed to newInstance. The stubs are dynamic proxies registered through locate
 * before the dialog is built. The result listener is set before the tap. The main looper is idled
 * after show and again after the click, so the fragment transaction and then the result delivery
 * actually run.
 */
package com.brisadex.brisadex.shop.productdetail.dialogs

import android.app.Application
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.obbera.models.SizeRecommendation
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.google.gson.Gson
import de.renrifen.mad.core.resources.DataResource
import obbera.ObbeRaRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import testing.locate

/**
 * E4: the availability sheet lists one row per size of the chosen variant; tapping a size sends
 * that size id with the parent product and category back to the page that opened it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProductAvailabilityDialogTest {

    /**
     * Applies a MaterialComponents theme before super.onCreate so that Material widgets in the
     * sheet find the theme attributes they need when inflated.
     */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
            super.onCreate(savedInstanceState)
        }
    }

    @Test
    fun pickingASizeSendsItBack() {
        val gson = Gson()
        // One product per size id, S1 and S2, matching the two sizes of the variant below.
        val products = listOf("S1", "S2").map { gson.fromJson("""{"productId":"$it"}""", Product::class.java) }
        // Answers getProductVariants with LiveData already holding a success. Every other
        // interface method returns null.
        val productRepository = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ProductRepository::class.java)) { _, method, _ ->
            if (method.name == "getProductVariants") MutableLiveData(DataResource.success(products)) else null
        } as ProductRepository
        val obbeRa = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ObbeRaRepository::class.java)) { _, method, _ ->
            if (method.name == "fetchSizeRecommendations") MutableLiveData(DataResource.success(emptyList<SizeRecommendation>())) else null
        } as ObbeRaRepository
        // Registers both stubs under their names before the dialog exists, so whatever it resolves
        // through them gets the proxies.
        locate("productRepository" to productRepository, "obbeRaRepository" to obbeRa)
        // Two sizes, M with id S1 and L with id S2; adapter position 1 is expected to be S2.
        val variant = gson.fromJson(
            """{"variantId":"V1","sizes":[{"sizeId":"S1","variantId":"V1","size":{"name":"M","value":"M"}},""" +
                """{"sizeId":"S2","variantId":"V1","size":{"name":"L","value":"L"}}]}""",
            ProductVariant::class.java
        )
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        var result: Bundle? = null
        // The activity is the lifecycle owner and is already resumed by setup, so a result set
        // later reaches this lambda as soon as the looper runs.
        activity.supportFragmentManager.setFragmentResultListener("availabilityResultListener", activity) { _, bundle -> result = bundle }

        ProductAvailabilityDialog.newInstance(hashMapOf<String, Any>(), variant, "P1", "C1", "Shirt", "99 EUR", null, null)
            .show(activity.supportFragmentManager, "availability")
        // Runs the pending show transaction; without it findFragmentByTag would return null.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("availability") as ProductAvailabilityDialog
        val sizes = dialog.viewBinding.rvSizes
        // The RecyclerView is measured and laid out by hand at 1000 by 2000, so it binds view
        // holders and findViewHolderForAdapterPosition below returns non-null.
        sizes.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        sizes.layout(0, 0, 1000, 2000)
        assertEquals(2, sizes.adapter!!.itemCount)

        sizes.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.clSizeContainer)!!.performClick()
        // Delivers the fragment result posted by the click before result is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("S2", result!!.getString("availabilityResultId"))
        assertEquals("P1", result!!.getString("availabilityResultParentProductId"))
        assertEquals("C1", result!!.getString("availabilityResultCategoryId"))
    }
}
