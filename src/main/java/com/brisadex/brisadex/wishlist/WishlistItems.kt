/*
 * An adapter that turns the wishlist tab's row models into views. Each nested
 * RecyclerViewViewModel subclass fixes its own view type and id, and onCreateViewHolder maps each
 * type to a layout and a holder. A product row starts the add-to-basket flow through its
 * onAddToBasket callback. The chosen size comes back to addToBasket, which adds it through the
 * basket repository and, on success, calls the listener set with setOnBasketClickListener. The
 * edit header and continue-shopping rows share one button layout, while the teaser and divider
 * rows take everything from their layouts.
 */
package com.brisadex.brisadex.wishlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import app.analytics4.PageType
import app.locator2.RepositoryLocator
import androidx.recyclerview.widget.RecyclerView
import app.teaser.setRecyclerView
import app.ui.binding.ArrowListBinding
import app.ui.binding.ButtonBinding2
import app.ui.binding.ImageHeaderBinding
import app.ui.binding.ProfileMenuBaseBinding
import com.brisadex.brisadex.R
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.productlist.ProductListItem
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import product.display.PriceFormatter
import util.observeWithCancel
import view.helpers.loadImage

/**
 * The rows of the wishlist tab: the saved products (view type 0, a grid cell), the empty wishlist
 * for guests (1) and for registered customers (2), and full-width rows for the edit toggle, the
 * recommendations, the footer teaser, dividers and "continue shopping".
 */
class WishlistItems : RecyclerViewAdapter() {

    /**
     * While this is null, a successful add ends without any further call.
     */
    private var onBasketClick: (() -> Unit)? = null

    /** Called once a product of the list has been put into the basket. */
    fun setOnBasketClickListener(listener: () -> Unit) {
        onBasketClick = listener
    }

    /**
     * A saved product. onAddToBasket(variantId, product, handleAddToBasket, onDismiss) opens the size
     * picker; the chosen size comes back through handleAddToBasket. In edit mode the button is hidden.
     */
    class ProductItem(
        val item: ProductListItem,
        val product: Product?,
        val editMode: Boolean,
        val loggedIn: Boolean,
        val onClick: () -> Unit,
        val onAddToBasket: (String, Product?, (String) -> Unit, () -> Unit) -> Unit,
    ) : RecyclerViewViewModel(item.itemId + editMode, PRODUCT)

    /**
     * The auth type picks the view type: REGISTERED gives EMPTY_REGISTERED, and anything else,
     * null included, gives EMPTY_GUEST. Both share the id "empty" and one layout.
     */
    class EmptyItem(val authType: AuthType?, val onLogin: () -> Unit, val onRegister: () -> Unit) :
        RecyclerViewViewModel("empty", if (authType == AuthType.REGISTERED) EMPTY_REGISTERED else EMPTY_GUEST)

    class EditHeaderItem(val pageType: PageType, val editMode: LiveData<Boolean>, val onToggle: () -> Unit) :
        RecyclerViewViewModel("edit", EDIT_HEADER) {
        /**
         * Always answers false, so this row is never treated as having unchanged contents and its
         * button label is bound again from editMode.
         */
        override fun hasSameContentsAs(other: RecyclerViewViewModel) = false
    }

    class ContinueShoppingItem(val onClick: () -> Unit) : RecyclerViewViewModel("continue", CONTINUE_SHOPPING)

    /**
     * The id includes country and gender, so a change of either makes a new row.
     */
    class TeaserItem(val gender: Gender, val mandator: Mandator, val configuration: AppConfiguration?, val countryCode: String) :
        RecyclerViewViewModel("teaser-$countryCode-$gender", TEASER)

    /**
     * Each divider takes the next counter value, so the ids stay distinct, for example
     * "divider-0", "divider-1". The counter is shared by all instances and is never reset.
     */
    class DividerItem : RecyclerViewViewModel("divider-" + counter++, DIVIDER)

    /**
     * The id joins recoId and the indicator flag, for example "reco1true", so toggling the
     * indicator makes a different row.
     */
    class RecommendationsItem(
        val adapter: RecyclerView.Adapter<*>,
        val title: String,
        val recoId: String,
        val showIndicator: Boolean,
    ) : RecyclerViewViewModel(recoId + showIndicator, RECOMMENDATIONS)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        val inflater = LayoutInflater.from(parent.context)
        /**
         * A generic helper so that each branch gets the binding type its holder expects.
         */
        fun <T : ViewDataBinding> inflate(layout: Int): T = DataBindingUtil.inflate(inflater, layout, parent, false)
        return when (viewType) {
            PRODUCT -> ProductHolder(inflate(R.layout.view_wishlist_product_item))
            EMPTY_GUEST, EMPTY_REGISTERED -> EmptyHolder(inflate(R.layout.view_wishlist_login_item))
            // Both button rows share one layout; ButtonHolder tells them apart by model class.
            EDIT_HEADER, CONTINUE_SHOPPING -> ButtonHolder(inflate(R.layout.view_wishlist_edit_item))
            RECOMMENDATIONS -> RecommendationsHolder(inflate(R.layout.view_product_detail_recommended_products))
            TEASER -> PlainHolder(inflate(R.layout.view_wishlist_info_item))
            DIVIDER -> PlainHolder(inflate(R.layout.view_wishlist_divider))
            else -> throw IllegalArgumentException("Unknown wishlist row $viewType")
        }
    }

    private inner class ProductHolder(binding: ProfileMenuBaseBinding) :
        RecyclerViewViewHolder<ProfileMenuBaseBinding, RecyclerViewViewModel>(binding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            // The cast holds because only ProductItem carries view type PRODUCT.
            val row = viewModel as ProductItem
            viewBinding.simpleDraweeView.loadImage(row.item.image.toUri(), this)
            viewBinding.textView.text = row.item.brand
            viewBinding.textView2.text = row.item.name
            viewBinding.textView3.text = PriceFormatter.formatPrice(row.item.price, row.item.currency)
            viewBinding.root.setOnClickListener { row.onClick() }
            // Edit mode hides only the basket button; the row itself stays clickable.
            viewBinding.hbButton.visibility = if (row.editMode) View.GONE else View.VISIBLE
            viewBinding.hbButton.setOnClickListener {
                // Uses the first non-null of variant id, SKU and product id. When all three are
                // null, the click does nothing.
                val variantId = row.item.variantId ?: row.item.sku ?: row.item.productId ?: return@setOnClickListener
                // The dismiss callback does nothing here; the chosen size comes back to
                // addToBasket.
                row.onAddToBasket(variantId, row.product, { sizeId -> addToBasket(sizeId) }, {})
            }
        }
    }

    /** Puts the size chosen in the picker into the basket, then calls the basket listener. */
    private fun addToBasket(sizeId: String) {
        // Adds one piece with the source "wishlist". The observer cancels itself on the first
        // result that is not loading, so an error ends the observation silently and only a success
        // reaches onBasketClick.
        RepositoryLocator.basketRepository.addProductToBasket(sizeId, 1, "wishlist", null).loadInBackground()
            .observeWithCancel { resource, cancel ->
                if (resource.status != DataResource.Status.LOADING) cancel()
                if (resource.status == DataResource.Status.SUCCESS) onBasketClick?.invoke()
            }
    }

    private class EmptyHolder(binding: ImageHeaderBinding) :
        RecyclerViewViewHolder<ImageHeaderBinding, RecyclerViewViewModel>(binding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            val row = viewModel as EmptyItem
            // Registered customers get the registered text and a button that calls onRegister.
            // Everyone else, including a null auth type, gets the guest text and onLogin.
            val registered = row.authType == AuthType.REGISTERED
            viewBinding.titleView.setText(R.string.wishlist_empty_title)
            viewBinding.subtitleView.setText(if (registered) R.string.wishlist_empty_registered else R.string.wishlist_empty_guest)
            viewBinding.actionButton.setText(if (registered) R.string.wishlist_get_inspired else R.string.wishlist_login)
            viewBinding.actionButton.setOnClickListener { if (registered) row.onRegister() else row.onLogin() }
        }
    }

    private class ButtonHolder(binding: ButtonBinding2) :
        RecyclerViewViewHolder<ButtonBinding2, RecyclerViewViewModel>(binding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            // Any other model type leaves the button untouched.
            when (viewModel) {
                is EditHeaderItem -> {
                    // The label is read once, at bind time, from editMode's current value; null
                    // counts as not editing.
                    viewBinding.button.setText(if (viewModel.editMode.value == true) R.string.wishlist_edit_done else R.string.wishlist_edit)
                    viewBinding.button.setOnClickListener { viewModel.onToggle() }
                }
                is ContinueShoppingItem -> {
                    viewBinding.button.setText(R.string.wishlist_continue_shopping)
                    viewBinding.button.setOnClickListener { viewModel.onClick() }
                }
            }
        }
    }

    private class RecommendationsHolder(binding: ArrowListBinding) :
        RecyclerViewViewHolder<ArrowListBinding, RecyclerViewViewModel>(binding) {
        override fun onBind(viewModel: RecyclerViewViewModel) {
            val row = viewModel as RecommendationsItem
            viewBinding.headerText.text = row.title
            // Each bind attaches the row's adapter to the nested list.
            viewBinding.rvRecommendedProducts.adapter = row.adapter
            viewBinding.progressIndicator.visibility = if (row.showIndicator) View.VISIBLE else View.GONE
            // The indicator is linked to the nested list only when it is shown.
            if (row.showIndicator) viewBinding.progressIndicator.setRecyclerView(viewBinding.rvRecommendedProducts)
        }
    }

    /**
     * Used for rows whose layout needs no data, so nothing is bound.
     */
    private class PlainHolder(binding: ViewDataBinding) : RecyclerViewViewHolder<ViewDataBinding, RecyclerViewViewModel>(binding)

    companion object {
        /**
         * The values must stay distinct and match the branches of onCreateViewHolder; any other
         * type throws there.
         */
        const val PRODUCT = 0
        const val EMPTY_GUEST = 1
        const val EMPTY_REGISTERED = 2
        const val EDIT_HEADER = 3
        const val CONTINUE_SHOPPING = 4
        const val RECOMMENDATIONS = 5
        const val TEASER = 6
        const val DIVIDER = 7
        private var counter = 0
    }
}
