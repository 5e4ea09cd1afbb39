/*
 * These tests inflate screen layouts with a themed inflater and hand each view to a generated
 * binding constructor along with an empty DataBindingComponent. They then assert that the
 * binding's named views were found. Most pairings go through bind(), which also requires the
 * root's tag to be null after binding. The expandable header is the exception: it is expected to
 * keep its layout tag on the root.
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
class ScreenBindingInflationTest {

    /**
     * JUnit creates a new instance for each test method, so this initializer runs, and Fresco is
     * initialized, once per test before any layout is inflated.
     */
    private val inflater = RuntimeEnvironment.getApplication().let {
        Fresco.initialize(it)
        // Wrapping the application in AppTheme gives inflation that theme's attributes, which the
        // bare application context would not carry.
        LayoutInflater.from(ContextThemeWrapper(it, R.style.AppTheme))
    }

    /**
     * The component has no members; the binding constructors here only need an instance of it.
     */
    private val component = object : DataBindingComponent {}

    /**
     * Passing a null root with attachToRoot false inflates a detached view, so the constructor
     * alone does the view lookup.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, create: (DataBindingComponent, View) -> T): T =
        create(component, inflater.inflate(layout, null, false)).also { assertNull(it.root.tag) }

    @Test
    fun cardsAndPanelsFindTheirViews() {
        // The layout names and binding classes do not match by name; each pairing is asserted as
        // given.
        bind(R.layout.view_return_label_email_dialog, { c, v -> ButtonCardBinding2(c, v) }).let { assertNotNull(it.actionButton); assertNotNull(it.closeButton) }
        bind(R.layout.view_content_story_chapter_title, { c, v -> ImageCardBinding5(c, v) }).let { assertNotNull(it.image); assertNotNull(it.title) }
        bind(R.layout.view_wishlist_login_item, { c, v -> ImageTextFrameBinding(c, v) }).let { assertNotNull(it.actionButton); assertNotNull(it.titleView) }
        bind(R.layout.view_dashboard_page_teaser, { c, v -> PromoCardBinding(c, v) }).let { assertNotNull(it.image); assertNotNull(it.actionButton) }
        bind(R.layout.dialog_contact, { c, v -> RecyclerFrameBinding(c, v) }).let { assertNotNull(it.itemsList); assertNotNull(it.actionButton) }
        bind(R.layout.view_basket_summary, { c, v -> StoreDetailBindingImpl(c, v) }).let { assertNotNull(it.address); assertNotNull(it.secondaryButton) }
        bind(R.layout.view_loading_fallback, { c, v -> ViewLoadingFallbackBinding(c, v) }).let {
            assertNotNull(it.loadingContainer); assertNotNull(it.reloadContainer); assertNotNull(it.reloadButton)
        }
    }

    @Test
    fun expandableHeaderKeepsItsLayoutTag() {
        val header = ExpandableLayoutHeaderBindingImpl(component, inflater.inflate(R.layout.view_new_expandable_layout_header, null, false))
        // The header binding leaves the tag in the form "layout/<layout name>_0" on its root,
        // which is the opposite of what bind() requires.
        assertEquals("layout/view_new_expandable_layout_header_0", header.root.tag)
        assertNotNull(header.titleText); assertNotNull(header.iconImage)
    }
}
