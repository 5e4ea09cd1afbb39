package com.brisadex.brisadex.wishlist

import analytics2.Analytics
import app.basket.BasketResultController
import app.ui.binding.LoadingRecyclerBindingBase
import app.chat.TrackingFragment
import view.helpers.SwipeActionTouchListener
import helpers.attachSwipeHandler
import app.locator2.RepositoryLocator
import app.main.BaseToolbarFragment
import app.main.SizeDialogController
import app.analytics4.PageType
import app.scroll.ImpressionScrollListener
import app.tracking.AnalyticsTracker
import tracking.toBasketParams
import tracking.toProductListParams
import util.filterLatest
import util.observeUntilFinished
import com.brisadex.brisadex.CustomerViewModel
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.view.LoadingFallbackView
import com.brisadex.brisadex.myhugoboss.login.LoginFragment2
import com.brisadex.brisadex.wishlist.SectionTitleItem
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
import androidx.fragment.app.B_2
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class WishlistFragment : BaseToolbarFragment(), ImpressionScrollListener.ListHost {

    private var binding: LoadingRecyclerBindingBase? = null
    private val wishlistViewModel by viewModels<WishlistViewModel>(factoryProducer = { WishlistViewModel.Companion.Factory() })
    private val basketViewModel by viewModels<CustomerViewModel>(factoryProducer = { CustomerViewModel.Companion.Factory() })

    companion object {
        fun newInstance() = WishlistFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        toolbarVisible = false

        // The span lookup reads authType from customerLiveData, so the customer is mirrored into
        // the wishlist view model.
        basketViewModel.customer.observe { customer ->


            wishlistViewModel.customerLiveData.value = customer
        }

        wishlistViewModel.actionHandlers = BasketResultController(this)
        wishlistViewModel.actionsProvider = SizeDialogController(this)

        // The wishlist view model reads the same product list source as the customer view model.
        wishlistViewModel.wishlistResource = basketViewModel.productListSource

        // The options menu is shown only when the wishlist has at least one product. A null
        // resource or missing data hides it.
        wishlistViewModel.wishlistResource.observe { wishlistResource ->
            setHasOptionsMenu(wishlistResource?.data?.productItems?.isNotEmpty() == true)
        }

        // While isActive, null and LOADING emissions are skipped and only the first finished
        // result replaces the items, clearing the flag. Otherwise every emission replaces them,
        // with null data becoming an empty list.
        wishlistViewModel.customerWishlist.observe { productList ->
            if (wishlistViewModel.isActive) {
                // only the first finished result replaces the current items
                if (productList == null || productList.status == DataResource.Status.LOADING) {
                    return@observe
                }
                wishlistViewModel.isActive = false

                wishlistViewModel.items.viewModels = productList.data ?: emptyList()
            } else {
                wishlistViewModel.items.viewModels = productList?.data ?: emptyList()
            }

        }

        wishlistViewModel.onRegisterClick = this::onGetInspiredClicked
        wishlistViewModel.onLoginClick = this::onLoginClicked
        wishlistViewModel.onRetry = this::onHelpClicked

        wishlistViewModel.items.setOnBasketClickListener {
            onBasketTabClicked()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wishlist, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        B_2.b(this, "snackbarAddToBasketResultListener")

        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding belongs to the view lifecycle, so every later access goes through a null
        // check.
        binding = null

        AnalyticsTracker.LandingPageState.setWishlistLanding(false)
    }

    override fun onResume() {
        super.onResume()

        // Only runs when items are already shown. Setting isActive makes the next finished
        // wishlist result replace the list once, and keeps the loading view untouched meanwhile.
        if (wishlistViewModel.items.viewModels.isNotEmpty()) {
            if (wishlistViewModel.isInitial) {
                wishlistViewModel.recommendationsTwo.reset()
            } else {
                wishlistViewModel.recommendationsOne.reset()
            }

            wishlistViewModel.isActive = true
        }
    }

    override fun onStop() {
        super.onStop()

        // Edit mode never survives the fragment being stopped.
        wishlistViewModel.editMode.value = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AnalyticsTracker.EventTracker.trackScreenView(Brand.ALL_BRANDS.trackingName, this)
        // Passes only finished emissions that differ from the previous one. A non-empty wishlist
        // resets recommendationsOne and an empty or missing one resets recommendationsTwo.
        wishlistViewModel.wishlistResource.filterLatest { wishlistResource: DataResource<ProductList>?, newWishlistResource: DataResource<ProductList>? ->
            newWishlistResource?.status != DataResource.Status.LOADING && newWishlistResource != wishlistResource
        }.viewObserve { wishlistResource ->

            if (wishlistResource?.data?.productItems?.isNotEmpty() == true) {
                wishlistViewModel.recommendationsOne.reset()
            } else {
                wishlistViewModel.recommendationsTwo.reset()
            }
        }

                // Tracking fires once per changed wishlist resource, and only after the basket
                // request has finished. A LOADING basket is ignored.
                wishlistViewModel.wishlistResource.filterLatest { wishlistResource: DataResource<ProductList>?, newWishlistResource: DataResource<ProductList>? ->
                    newWishlistResource != wishlistResource
                }.observeUntilFinished(viewLifecycleOwner) { wishlistResource ->

                    wishlistResource.data?.let { wishlistItems ->
                        RepositoryLocator.basketService.getBasket().observeUntilFinished(viewLifecycleOwner) { basketResource ->

                            when (basketResource?.status) {
                                DataResource.Status.LOADING -> { }
                                else -> {

                                    // Empty id, shipping and coupon lists are sent as a single
                                    // empty string, and a missing basket total as 0.0.
                                    // productValue skips null prices, so prices 10.0, null and 5.5
                                    // give 15.5.
                                    Analytics.WishlistTracking.trackWishlistView(
                                        fragment = this@WishlistFragment,
                                        pageType = screenModel,
                                        productId = wishlistItems.productItems.map { it.sku.orEmpty() }.ifEmpty { listOf("") },
                                        totalValue = basketResource?.data?.orderTotal ?: 0.toDouble(),
                                        productValue = wishlistItems.productItems.map { it.price }.filterNotNull().sum(),
                                        shippingMethod = basketResource?.data?.shipments?.map { it.shippingMethod?.id.orEmpty() }?.ifEmpty { listOf("") } ?: listOf(""),
                                        discountCode = basketResource?.data?.coupons?.map { it.code }?.ifEmpty { listOf("") } ?: listOf(""),
                                        cartItemVariants = basketResource?.data?.productItems?.toBasketParams() ?: emptyMap(),
                                        wishListVariants = wishlistItems.toProductListParams()
                                    )
                                }

                            }

                        }

                    }

                }


        // Tablet portrait gets 4 columns, tablet landscape 6, and everything else 2.
        val columns: Int = if (requireContext().isTablet && requireContext().isPortrait) {
            4
        } else if (requireContext().isTablet) {
            6
        } else {
            2
        }

        val layoutManager = object : GridLayoutManager(context, columns) {
            override fun onLayoutCompleted(state: RecyclerView.State?) {
                super.onLayoutCompleted(state)

                // The flag is cleared before acting, so one pending request is handled on one
                // layout pass only.
                wishlistViewModel.pending?.let { pending ->
                    if (pending) {
                        wishlistViewModel.pending = false
                        binding?.recyclerView?.A1(0)
                    }
                }
            }
        }

        val span = columns
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // View type 0 always takes 2 spans. Types 1 and 2 span the full row on phones and
                // for registered customers. Other tablet customers get half a row: 2 of 4 in
                // portrait, 3 of 6 in landscape.
                return when (wishlistViewModel.items.getItemViewType(position)) {
                    0 -> 2
                    1, 2 -> {
                        if (requireContext().isTablet) {
                            if (wishlistViewModel.customerLiveData.value?.authType == AuthType.REGISTERED) {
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

        layoutManager.spanSizeLookup.i(true)

        binding?.recyclerView?.layoutManager = layoutManager
        binding?.recyclerView?.adapter = wishlistViewModel.items
        // Gets the same column count and span lookup as the layout manager, so padding follows the
        // real span sizes.
        binding?.recyclerView?.addItemDecoration(PaddingItemDecoration(requireContext().resources.getDimensionPixelSize(R.dimen.margin), columns, layoutManager.spanSizeLookup))
        binding?.recyclerView?.attachSwipeHandler(SwipeActionTouchListener())

        // While isActive, the loading state is left as it is. LOADING and RELOAD show only over an
        // empty list, so items already shown stay visible during a refresh or after an error.
        wishlistViewModel.customerWishlist.viewObserve { resource ->
            if (wishlistViewModel.isActive) {
                return@viewObserve
            }

            when {
                resource?.status == DataResource.Status.LOADING && wishlistViewModel.items.viewModels.isEmpty() -> {
                    binding?.loadingView?.state = LoadingFallbackView.LoadingState.LOADING
                }
                resource?.status == DataResource.Status.ERROR && wishlistViewModel.items.viewModels.isEmpty() -> {
                    binding?.loadingView?.state = LoadingFallbackView.LoadingState.RELOAD
                }
                else -> {
                    binding?.loadingView?.state = LoadingFallbackView.LoadingState.NONE
                }
            }
        }

        // Resetting customerWishlist makes the observer above drive the loading view again.
        binding?.loadingView?.onReloadListener = this::reloadWishlist

        binding?.recyclerView?.addOnScrollListener(ImpressionScrollListener(this))
    }

    override val screenModel: PageType
        get() = PageType.WISHLIST

    override val trackingPageType: PageType
        get() = screenModel

    override val screenId: String
        get() = "wishlist"

    override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean {
        return false
    }

    /**
     * Only section titles count as visible, and shouldTrack is always false.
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
     * Locale.ROOT keeps the lowercasing independent of the device locale, so a locale "de_DE"
     * gives "/de_de/wishlist".
     */
    override val screenName: String
        get() = "/${RepositoryLocator.settings.brand.locale.lowercase(Locale.ROOT)}/wishlist"

    override fun buildBundle(productViewModel: RecyclerViewViewModel, absoluteIndex: Int): Bundle? {
        if (productViewModel is SectionTitleItem) {
            productViewModel.title
        }

        return null
    }



    private fun onGetInspiredClicked() {
        screenModel.let { AnalyticsTracker.WishlistEvents.trackWishlistButton(it, "get_inspired") }

        switchTab(0)
    }

    private fun onLoginClicked() {
        screenModel.let { AnalyticsTracker.WishlistEvents.trackWishlistButton(it, "login") }

        pushFragment(LoginFragment2.newInstance(true))
    }

    private fun onHelpClicked() {
        val dialog = TrackingFragment.newInstance("helpButton")
        dialog.show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    private fun onBasketTabClicked() {
        switchTab(3)
    }

    private fun reloadWishlist() {
        wishlistViewModel.customerWishlist.reset()
    }
}
