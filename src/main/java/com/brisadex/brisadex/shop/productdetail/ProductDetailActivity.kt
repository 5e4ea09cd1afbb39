/*
 * Hosts a one-tab product detail screen whose root fragment is built from values read out of the
 * launching intent. onPreCreate reads the product id, brand, category, item-list and parent values
 * from the intent's data URI before calling super, and getRootFragment later passes them into
 * ProductDetailFragment2. onCreateView inflates the toolbar layout and uses its coordinator as the
 * tab container. Back and up presses go first to the current fragment, then pop the stack, and
 * finally either finish or navigate up depending on the URI's parentActivity parameter. A new
 * intent carrying a productId extra selects that variant in the existing fragment.
 */
package com.brisadex.brisadex.shop.productdetail

import app.analytics4.PageType
import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NavUtils
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.brisadex.brisadex.R
import com.brisadex.repositories.repository.shop.product.ProductBrand
import app.ui.binding.ToolbarBinding
import app.main.AppNavigationActivity
import app.main.BaseToolbarFragment
import app.tracking.AnalyticsTracker

class ProductDetailActivity : AppNavigationActivity() {

    /**
     * Set in onPreCreate; reading productId or brand before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var productId: String
    private lateinit var brand: ProductBrand

    private var categoryId: String? = null
    private var categoryName: String? = null
    private var itemListId: String? = null
    private var itemListIndex: Int? = null
    /**
     * Becomes "pdp" in onPreCreate when the URI has no parentActivity parameter.
     */
    private var parentActivity = ""

    /**
     * Resolved on first access, so the color is only looked up once the activity can serve as a
     * context.
     */
    private val defaultColor: Lazy<Int> = lazy { ContextCompat.getColor(this, R.color.background) }

    override fun getDefaultColor(): Int =
            defaultColor.value

    override fun clearToolbar() {
        super.clearToolbar()
        // After this, getToolbar returns null until onCreateView binds the layout again.
        binding = null
    }

    override fun getRootFragment(index: Int): BaseToolbarFragment {
        // The index is ignored because tabCount is 1; the fragment is kept so onNewIntent can
        // forward variant selections to it.
        productDetailFragment = ProductDetailFragment2.newInstance(productId, categoryId, categoryName, brand, true, parentActivity, itemListId, itemListIndex)
        return productDetailFragment!!
    }

    private var binding: ToolbarBinding? = null
    private var productDetailFragment: ProductDetailFragment2? = null
    override val tabCount: Int = 1
    fun getToolbar(): Toolbar? = binding?.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeKeyboard()

                // Order matters: the fragment may consume the press (the empty branch), otherwise
                // a non-root stack is popped, otherwise the fallback runs; with no
                // navigationController both checks compare null and are false, so the fallback
                // runs.
                when {
                    // check if fragment handles the back in itself
                    navigationController?.currentFragment?.onBackPressed() == true -> {

                    }
                    // if not root, pop
                    navigationController?.isRootFragment == false -> {
                        this@ProductDetailActivity.popFragment()
                    }
                    // allow activity to handle.
                    else -> {
                        onBackFallback()
                    }
                }
            }
        })
    }

    override fun onCreateView() {
        binding = DataBindingUtil.setContentView<ToolbarBinding>(this, R.layout.activity_product_detail)
        setSupportActionBar(binding?.toolbar)
        binding?.toolbar?.apply {
            // The toolbar starts 300 px above its place and fully transparent.
            translationY = -300f
            alpha = 0f
        }

        // Throws IllegalStateException if the layout has no coordinator view.
        val coord = checkNotNull(binding?.coordinator) { "Missing tabContainer ID" }
        tabContainerId = coord.id
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // Show the product passed with the new intent
        intent.extras?.getString("productId")?.let {
            // Only the productId extra is read here, not the data URI; nothing happens if the
            // fragment has not been created yet.
            productDetailFragment?.selectVariant(it, "pdpLanding", null)
        }
    }

    /**
     * Always returns true, so up is reported as handled even when the fallback runs.
     */
    override fun handleUpNavigation(): Boolean {
        closeKeyboard()
        if (navigationController?.currentFragment?.onUpPressed() == true) {
            return true
        }
        onBackFallback()

        return true
    }

    private fun onBackFallback() {
        // Opened from checkout or galdalio: just close, otherwise navigate up.

        val isCheckoutFlow = intent?.data?.getQueryParameter("parentActivity")
        if (isCheckoutFlow == "checkout" || isCheckoutFlow == "galdalio") {
            finish()
        } else {
            NavUtils.navigateUpFromSameTask(this)
        }
    }

    override fun onPreCreate(savedInstanceState: Bundle?): Boolean {
        // The URI query parameter wins over the extra; if both are absent this throws
        // IllegalArgumentException.
        productId = requireNotNull(intent.data?.getQueryParameter("productId")
                ?: intent.extras?.getString("productId")) { "Need product ID" }
        brand = ProductBrand.fromName(intent.data?.getQueryParameter("productBrand"))
        parentActivity = intent.data?.getQueryParameter("parentActivity") ?: "pdp"
        categoryId = intent.data?.getQueryParameter("categoryId")
        categoryName = intent.data?.getQueryParameter("categoryName")
        itemListId = intent.data?.getQueryParameter("itemListId")
        // A missing or non-numeric index becomes null.
        itemListIndex = intent.data?.getQueryParameter("itemListIndex")?.toIntOrNull()

        brand.toString()

        return super.onPreCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        intent.data?.let {
            // Campaign tracking only runs when the intent has a data URI, after creation has
            // finished.
            AnalyticsTracker.EventTracker.trackCampaign(it, PageType.PDP)
        }
    }
}
