/*
 * Shows the customer's wishlist as a grid RecyclerView backed by a fragment-scoped
 * WishlistViewModel, whose adapter, data and click callbacks are wired up here. onCreate links
 * customer and wishlist data into the view model and sends each items emission to the adapter.
 * onViewCreated builds the grid, the loading-state view and the analytics observers. A resume
 * while items are shown resets the matching recommendations and sets needsReload and
 * scrollToTopPending. The items observers then ignore emissions until a finished result arrives,
 * and the next completed layout scrolls to position 0.
 */
package com.brisadex.brisadex.wishlist

import analytics2.Analytics
import app.basket.BasketResultController
import app.ui.binding.LoadingRecyclerBindingBase
import app.chat.TrackingFragment
import view.helpers.SwipeActionTouchListener
import view.helpers.attachSwipeHandler
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.SizeDialogController
import app.analytics4.PageType
import app.scroll.ImpressionScrollListener
import app.tracking.AnalyticsTracker
import app.tracking.basketParams
import app.tracking.productListParams
import app.util5.filterLatest
import app.util5.observeUntilFinished
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.myhugoboss.login.LoginFragment2
import com.brisadex.brisadex.wishlist.WishlistItems.RecommendationsItem as SectionTitleItem
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.Brand
import de.renrifen.mad.core.extensions.isPortrait
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.clearFragmentResultListener
import actions.ProductActions
import carousel.RecommendationActions
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class WishlistFragment : BaseToolbarFragment(), ImpressionScrollListener.ListHost {

    /**
     * Set only between onCreateView and onDestroyView; every use goes through ?. so calls made
     * while no view exists do nothing.
     */
    private var binding: LoadingRecyclerBindingBase? = null
    /**
     * Scoped to the fragment rather than its view, so the adapter and the reload flags survive
     * view recreation.
     */
    private val wishlistViewModel by viewModels<WishlistViewModel>(factoryProducer = { WishlistViewModel.Companion.Factory() })
    private val customerViewModel by viewModels<CustomerViewModel>(factoryProducer = { CustomerViewModel.Companion.ViewModelFactory() })

    // Set on resume together with needsReload; the next layout pass alone scrolls to the top.
    private var scrollToTopPending = false

    companion object {
        fun newInstance() = WishlistFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setToolbarVisible(false)

        // Copies each customer emission into the wishlist view model; the span lookup in
        // onViewCreated reads authType from that copy.
        customerViewModel.customer.observe { customer ->


            wishlistViewModel.customer.value = customer
        }

        // Both action sets take their callbacks from controllers built with this fragment.
        wishlistViewModel.recommendationActions = BasketResultController(this).let { RecommendationActions(it.openProduct, it.selectSize, it.addToBasketCallback) }
        wishlistViewModel.productActions = SizeDialogController(this).let { ProductActions(it.sizeCallback, it.addToBasketCallback) }

        // Must be assigned before the wishlistResource observers below and in onViewCreated
        // subscribe to it.
        wishlistViewModel.wishlistResource = customerViewModel.productListSource

        // The options menu appears only when the list holds at least one product; a null resource,
        // null data or no items all count as empty.
        wishlistViewModel.wishlistResource.observe { wishlistResource ->
            setHasOptionsMenu(wishlistResource?.data?.productItems?.isNotEmpty() == true)
        }

        // While needsReload is set, null and LOADING emissions are dropped so the old items stay
        // visible; the first other emission clears the flag and replaces them. Without a reload
        // every emission is applied, and null data empties the adapter.
        wishlistViewModel.items.observe { productList ->
            if (wishlistViewModel.needsReload) {
                // only the first finished result replaces the current items
                if (productList == null || productList.status == DataResource.Status.LOADING) {
                    return@observe
                }
                wishlistViewModel.needsReload = false

                // An ERROR result without data also leaves the adapter empty here.
                wishlistViewModel.adapter.viewModels = productList.data ?: emptyList()
            } else {
                wishlistViewModel.adapter.viewModels = productList?.data ?: emptyList()
            }

        }

        wishlistViewModel.onRegisterClick = this::onGetInspiredClicked
        wishlistViewModel.onLoginClick = this::onLoginClicked
        wishlistViewModel.onContinueShoppingClick = this::onHelpClicked

        wishlistViewModel.adapter.setOnBasketClickListener {
            onBasketTabClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wishlist, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Cleared on fragment destruction, not on view destruction, so the listener under this key
        // lasts across view recreation.
        clearFragmentResultListener("snackbarAddToBasketResultListener")

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter lives in the view model, so it is detached here to drop its link to the
        // destroyed RecyclerView before the binding is released.
        binding?.recyclerView?.adapter = null
        binding = null

        AnalyticsTracker.LandingPageState.setWishlistLanding(false)
    }

    override fun onResume() {
        super.onResume()

        // Nothing happens when the adapter is empty. isInitialLoad decides whether the
        // empty-wishlist or the filled-wishlist recommendations are reset.
        if (wishlistViewModel.adapter.viewModels.isNotEmpty()) {
            if (wishlistViewModel.isInitialLoad) {
                wishlistViewModel.emptyWishlistRecommendations.reset()
            } else {
                wishlistViewModel.filledWishlistRecommendations.reset()
            }

            wishlistViewModel.needsReload = true
            scrollToTopPending = true
        }
    }

    override fun onStop() {
        super.onStop()

        // Leaving the screen always ends edit mode.
        wishlistViewModel.isEditMode.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingId, this)
        // Passes a value only when it is not LOADING and differs from the previous one, then
        // resets the recommendations that match whether the list now has products.
        wishlistViewModel.wishlistResource.filterLatest { wishlistResource: DataResource<ProductList>?, newWishlistResource: DataResource<ProductList>? ->
            newWishlistResource?.status != DataResource.Status.LOADING && newWishlistResource != wishlistResource
        }.viewObserve { wishlistResource ->

            if (wishlistResource?.data?.productItems?.isNotEmpty() == true) {
                wishlistViewModel.filledWishlistRecommendations.reset()
            } else {
                wishlistViewModel.emptyWishlistRecommendations.reset()
            }
        }

                // For every changed wishlist that has data, the basket is fetched and one wishlist
                // view is tracked after the basket leaves LOADING.
                wishlistViewModel.wishlistResource.filterLatest { wishlistResource: DataResource<ProductList>?, newWishlistResource: DataResource<ProductList>? ->
                    newWishlistResource != wishlistResource
                }.observeUntilFinished(viewLifecycleOwner) { wishlistResource ->

                    wishlistResource.data?.let { wishlistItems ->
                        RepositoryLocator.basketService.getBasket().observeUntilFinished(viewLifecycleOwner) { basketResource ->

                            when (basketResource?.status) {
                                DataResource.Status.LOADING -> { }
                                else -> {

                                    // Empty lists are sent as a single empty entry, and a missing
                                    // basket gives value 0.0 and empty basketData. wishlistValue
                                    // sums the non-null prices, so prices 50.0, null and 30.0 give
                                    // 80.0.
                                    Analytics.WishlistTracking.trackWishlistView(
                                        fragment = this@WishlistFragment,
                                        pageCategory = getScreenModel(),
                                        skus = wishlistItems.productItems.map { it.sku.orEmpty() }.ifEmpty { listOf("") },
                                        value = basketResource?.data?.orderTotal ?: 0.toDouble(),
                                        wishlistValue = wishlistItems.productItems.map { it.price }.filterNotNull().sum(),
                                        shippingMethodIds = basketResource?.data?.shipments?.map { it.shippingMethod?.id.orEmpty() }?.ifEmpty { listOf("") } ?: listOf(""),
                                        couponCodes = basketResource?.data?.coupons?.map { it.code }?.ifEmpty { listOf("") } ?: listOf(""),
                                        basketData = basketResource?.data?.productItems?.basketParams() ?: emptyMap(),
                                        wishlistData = wishlistItems.productListParams()
                                    )
                                }

                            }

                        }

                    }

                }


        // Gives 4 columns on a tablet in portrait, 6 on a tablet in landscape and 2 on any other
        // device.
        val columns: Int = if (requireContext().isTablet && requireContext().isPortrait) {
            4
        } else if (requireContext().isTablet) {
            6
        } else {
            2
        }

        // Runs after every layout, so a scroll queued by onResume happens once the reloaded items
        // have been laid out.
        val layoutManager = object : GridLayoutManager(context, columns) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // One layout pass after a resume brings the list back to the top. needsReload is
                // left to the items observer, which clears it once the finished result has
                // replaced the items.
                if (scrollToTopPending) {
                    scrollToTopPending = false
                    binding?.recyclerView?.scrollToPosition(0)
                }
            }
        }

        val span = columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 always takes 2 spans. Types 1 and 2 take the full width on phones
                // and for registered customers. Other customers on a tablet get 2 of 4 spans in
                // portrait, giving two per row, or 3 of 6 in landscape. Any other type fills the
                // row.
                return when (wishlistViewModel.adapter.getItemViewType(position)) {
                    0 -> 2
                    1, 2 -> {
                        if (requireContext().isTablet) {
                            if (wishlistViewModel.customer.value?.authType == AuthType.REGISTERED) {
                                span
                            } else if (requireContext().isPortrait) {
                                2
                            } else {
                                3
                            }
                        } else {
                            span
                        }
                    }
                    else -> span
                }
            }
        }

        layoutManager.spanSizeLookup.isSpanIndexCacheEnabled = true

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = wishlistViewModel.adapter
        // The padding decoration gets the same column count and lookup, so its spacing follows the
        // spans above.
        binding?.recyclerView?.addItemDecoration(PaddingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.margin), columns, layoutManager.spanSizeLookup))
        binding?.recyclerView?.attachSwipeHandler(SwipeActionTouchListener())

        // Skipped while needsReload is set. LOADING and ERROR change the fallback view only when
        // the adapter is empty, so existing items are never covered; every other case hides it.
        wishlistViewModel.items.viewObserve { resource ->
            if (wishlistViewModel.needsReload) {
                return@viewObserve
            }

            when {
                resource?.status == DataResource.Status.LOADING && wishlistViewModel.adapter.viewModels.isEmpty() -> {
                    binding?.loadingView?.setState(LoadingFallbackView.LoadingState.LOADING)
                }
                resource?.status == DataResource.Status.ERROR && wishlistViewModel.adapter.viewModels.isEmpty() -> {
                    binding?.loadingView?.setState(LoadingFallbackView.LoadingState.RELOAD)
                }
                else -> {
                    binding?.loadingView?.setState(LoadingFallbackView.LoadingState.NONE)
                }
            }
        }

        // The reload button resets the items source, which starts a new load through the observers
        // above.
        binding?.loadingView?.setOnReloadListener(this::reloadWishlist)

        binding?.recyclerView?.addOnScrollListener(ImpressionScrollListener(this))
    }

    override fun getScreenModel(): PageType
        = PageType.WISHLIST

    override fun getPageType(): PageType
        = getScreenModel()

    override fun getScreenId(): String
        = "wishlist"

    /**
     * No item is sent for impression tracking through this host.
     */
    override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
        return false
    }

    /**
     * Only SectionTitleItem entries count as visible for tracking.
     */
    override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean {
        return viewModel is SectionTitleItem
    }

    override fun getListName(): String {
        return ""
    }

    override fun getCategoryName(): String {
        return ""
    }


    /**
     * The mandator locale is lowercased with Locale.ROOT, so the path does not depend on the
     * device language; a locale printed as "de_DE" gives "/de_de/wishlist".
     */
    override fun getScreenName(): String
        = "/${RepositoryLocator.settingsRepository.getMandator().locale.toString().lowercase(Locale.ROOT)}/wishlist"

    /**
     * Returns null for every item.
     */
    override fun buildBundle(productViewModel: RecyclerViewViewModel, absoluteIndex: Int): Bundle? {
        if (productViewModel is SectionTitleItem) {
            productViewModel.title
        }

        return null
    }



    /**
     * Records the button event before switching tabs.
     */
    private fun onGetInspiredClicked() {
        getScreenModel().let { AnalyticsTracker.WishlistEvents.trackWishlistButton(it, "get_inspired") }

        switchTab(0)
    }

    /**
     * Records the login button event, then pushes a new LoginFragment2.
     */
    private fun onLoginClicked() {
        getScreenModel().let { AnalyticsTracker.WishlistEvents.trackWishlistButton(it, "login") }

        pushFragment(LoginFragment2.newInstance(true))
    }

    private fun onHelpClicked() {
        // Shown on the activity's fragment manager under a fixed tag.
        val dialog = TrackingFragment.newInstance("helpButton")
        dialog.show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    private fun onBasketTabClicked() {
        // Runs when the adapter reports a basket click.
        switchTab(3)
    }

    private fun reloadWishlist() {
        wishlistViewModel.items.reset()
    }
}
