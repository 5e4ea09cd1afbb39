/*
 * Builds many binding classes straight over inflated layouts with a shared empty
 * DataBindingComponent. Each binding must find a named view and clear its root's tag. The inflater
 * is prepared per test instance, with Fresco and the NetworkVideoView cache initialised before any
 * layout is inflated. The first test covers list items, tiles and toolbars, the second the start
 * path's screens up to the main activity.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.brisadex.brisadex.R
import com.facebook.drawee.backends.pipeline.Fresco
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The screens' bindings find the views of the layouts the data binder mapper pairs them with. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ListBindingInflationTest {

    /**
     * A property initializer, so this runs for each test instance before either test inflates
     * anything. Fresco must be initialised before any of its drawee views are created.
     */
    private val inflater = RuntimeEnvironment.getApplication().let {
        Fresco.initialize(it)
        // Sets up NetworkVideoView's cache in the app's cache directory before any layout is
        // inflated.
        de.renrifen.mad.core.view.video.NetworkVideoView.initializeCache(it.cacheDir)
        LayoutInflater.from(ContextThemeWrapper(it, R.style.AppTheme))
    }

    /**
     * An empty component is passed instead of null because create here takes a non-null
     * DataBindingComponent.
     */
    private val component = object : DataBindingComponent {}

    /**
     * After construction over a parentless layout, the root's tag must be null, which shows the
     * binding took the layout's tag off.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, create: (DataBindingComponent, View) -> T): T =
        create(component, inflater.inflate(layout, null, false)).also { assertNull(it.root.tag) }

    @Test
    fun listsTilesAndToolbarsFindTheirViews() {
        // Lambdas wrap the constructors to fit create's non-null component parameter. Each line
        // then reads one field the binding must have found.
        assertNotNull(bind(R.layout.view_instagram_stream_video_teaser_item, { c, v -> VideoBinding4(c, v) }).networkVideoView)
        assertNotNull(bind(R.layout.fragment_content_stream, { c, v -> TabPagerBindingImpl(c, v) }).viewPager2)
        assertNotNull(bind(R.layout.view_product_detail_pager_dots, { c, v -> SeparatorBinding(c, v) }).separator)
        assertNotNull(bind(R.layout.fragment_server_selection, { c, v -> RecyclerBindingImpl(c, v) }).recyclerView)
        assertNotNull(bind(R.layout.view_wishlist_product_item, { c, v -> ProfileMenuBinding(c, v) }).textView9)
        assertNotNull(bind(R.layout.view_basket_gift_product, { c, v -> ProductTileBinding(c, v) }).textView2)
        assertNotNull(bind(R.layout.view_loyalty_terms_and_conditions, { c, v -> ProductDetailBinding6(c, v) }).view)
        assertNotNull(bind(R.layout.view_basket_coupon, { c, v -> LoadingTextBinding3(c, v) }).loadingTextView)
        assertNotNull(bind(R.layout.view_loyalty_icon_with_text, { c, v -> ImageTextCardBinding(c, v) }).textView)
        assertNotNull(bind(R.layout.dialog_gift_options_info, { c, v -> ImageButtonTextBinding(c, v) }).textView)
        assertNotNull(bind(R.layout.view_content_stream_image_tile, { c, v -> ImageCardBinding(c, v) }).textView2)
        assertNotNull(bind(R.layout.activity_login, { c, v -> ToolbarLayoutBindingImpl(c, v) }).toolbar)
        assertNotNull(bind(R.layout.view_basket_product_discount, { c, v -> ImageTextBinding3(c, v) }).subtext)
        assertNotNull(bind(R.layout.view_content_story_footer_crosssale_item, { c, v -> ArticleInfoBinding(c, v) }).linearLayout2)
        assertNotNull(bind(R.layout.fragment_product_detail_image, { c, v -> ArrowIndicatorPagerBinding(c, v) }).arrowIndicator)
        // No field is read, so this line passes if construction and the tag check do.
        bind(R.layout.fragment_adyen_dialog, { c, v -> AbsoluteLayoutBinding(c, v) })
    }

    @Test
    fun startPathLayoutsFindTheirViews() {
        // The start path's layouts, from onboarding through the selection screens to product and
        // scanner views.
        assertNotNull(bind(R.layout.activity_onboarding, { c, v -> CoordinatorBinding(c, v) }).coordinatorLayout)
        assertNotNull(bind(R.layout.fragment_onboarding, { c, v -> FragmentOnboardingBinding(c, v) }).btnCountryConfirm)
        assertNotNull(bind(R.layout.fragment_onboarding_brand_selection, { c, v -> FragmentOnboardingBrandSelectionBinding(c, v) }).allBrandsButton)
        assertNotNull(bind(R.layout.fragment_mandator_selection, { c, v -> FragmentEvlaBexBinding(c, v) }).itemList)
        assertNotNull(bind(R.layout.view_mandator_selection_item, { c, v -> ViewEvlaBexItemBinding(c, v) }).button)
        assertNotNull(bind(R.layout.fragment_remote_alert, { c, v -> ImageCardBinding2(c, v) }).tvMessage)
        assertNotNull(bind(R.layout.view_aem_content_area, { c, v -> ViewAemContentAreaBinding(c, v) }).btnSecond)
        assertNotNull(bind(R.layout.product_detail_view_pager_image, { c, v -> DraweeImageBinding(c, v) }).zoomImage)
        assertNotNull(bind(R.layout.product_detail_color_variant_item, { c, v -> ImageTextBindingImpl(c, v) }).subtitleText)
        assertNotNull(bind(R.layout.fragment_barcode_scanner, { c, v -> CameraPreviewBindingImpl(c, v) }).previewView)
        // Only constructs the binding over the main activity's layout, with no field read.
        bind(R.layout.activity_main, { c, v -> ActivityMainBinding(c, v) })
    }
}
