/*
 * Constructs binding classes directly over inflated layouts and checks that each exposes the views
 * it declares. The bind helper inflates a layout with no parent and hands it to a binding
 * constructor with a null component. It then asserts that the root's tag was cleared, and most
 * calls go on to check fields for null. A second test goes through DataBindingUtil instead, for a
 * layout of the core library.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.ContextThemeWrapper
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.brisadex.brisadex.R
import de.renrifen.mad.core.databinding.ViewExpandableLayoutHeaderBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Each binding finds the views of the layout it is mapped to, as the data binder mapper builds it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BindingInflationTest {

    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))

    /**
     * create is a binding constructor taking a nullable component and the root view. The helper
     * returns the binding so callers can read its fields.
     */
    private fun <T : ViewDataBinding> bind(layout: Int, create: (DataBindingComponent?, View) -> T): T {
        val binding = create(null, inflater.inflate(layout, null, false))
        // The binding takes the layout's tag off its views once it has found them.
        assertNull(binding.root.tag)
        return binding
    }

    @Test
    fun bindingsFindTheirViews() {
        // Each line pairs a layout with the binding class built over it; assertNotNull fails if
        // the binding left a declared view null.
        assertNotNull(bind(R.layout.view_product_search_item, ::ButtonBinding).button)
        bind(R.layout.view_search, ::EditTextBinding2).let { assertNotNull(it.editText); assertNotNull(it.clearButton) }
        bind(R.layout.view_no_products_link, ::FlexTagsBinding).let {
            // The binding's tagsLayout field is the root view itself, not a child.
            assertEquals(it.root, it.tagsLayout)
            assertNotNull(it.icon); assertNotNull(it.firstLabel); assertNotNull(it.secondLabel)
        }
        assertNotNull(bind(R.layout.fragment_order_summary, ::RecyclerBinding).recyclerView)
        assertNotNull(bind(R.layout.fragment_native_gift_card_landingpage, ::RecyclerSectionBinding).list)
        assertNotNull(bind(R.layout.view_wishlist_edit_item, ::SingleButtonContentBinding).button)
        // Only construction and the tag check run here; no field of SingleViewBinding is asserted.
        bind(R.layout.view_wishlist_divider, ::SingleViewBinding)
        bind(R.layout.view_account_communication_settings_item, ::SwitchTextRowBindingImpl).let {
            assertNotNull(it.toggle); assertNotNull(it.titleText); assertNotNull(it.subtitleText); assertNotNull(it.valueText)
        }
        assertNotNull(bind(R.layout.view_content_story_category_selector_item, ::TextBinding3).textView)
        assertNotNull(bind(R.layout.view_product_detail_accordion_subline, ::TextBindingImpl).textView)
        // The binding's own inflate factory is used instead of the helper, so no tag check runs;
        // the input layout is the root.
        TextInputBinding.inflate(inflater, null, false).let { assertEquals(it.root, it.inputLayout); assertNotNull(it.inputEditText) }
    }

    @Test
    fun coreLayoutsInflateThroughDataBindingUtil() {
        // A null result from inflate makes the field reads below fail.
        val header = DataBindingUtil.inflate<ViewExpandableLayoutHeaderBinding>(
            inflater, de.renrifen.mad.core.R.layout.view_expandable_layout_header, null, false
        )
        assertNotNull(header.tvHeaderTitle)
        assertNotNull(header.ivHeaderIndicator)
    }
}
