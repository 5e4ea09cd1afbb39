/*
 * Shows one category's products as a grid, with category tabs, a brand selector, a left filter
 * drawer, a right sort drawer, quick-shop size dialogs and analytics tracking. onCreate creates
 * the adapter and ProductListViewModel, routes the view model's callbacks to private navigation
 * methods, and observes the listing, category tree and refinement LiveData. onViewCreated builds
 * the RecyclerView and the brand selector, and feeds refinement counts into
 * setBrandSortFilterViews. Refinements are staged in pendingRefinements and committed to
 * appliedRefinements by applyFilters, by the pre-set filter path or by a brand click; the current
 * brand is read from and written to the settings repository. Quick shop runs openSizeDialog, then
 * a fragment result decoded in onSizeDialogResult, then addToBasket and onAddToBasketResult.
 */
package com.brisadex.brisadex.shop.productlist

import analytics2.Analytics
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.clearFragmentResultListener
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.main.BaseToolbarFragment as BaseFragment
import app.ui.binding.FragmentProductListBinding
import app.ui.binding.ItemBrandFilterBinding
import ui.brand.BrandViewModel as BrandHeaderViewModel
import app.brand.view.BrandViewModel as BrandTeaserViewModel
import app.chat.TrackingFragment as LivePersonChatFragment
import com.google.android.material.tabs.TabLayout
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.search.SearchFragment
import com.brisadex.brisadex.myhugoboss.login.LoginFragment as LoginDialogFragment
import com.brisadex.brisadex.shop.productdetail.AddToBasketResultDialog
import com.brisadex.brisadex.shop.productdetail.ProductDetailFragment
import com.brisadex.brisadex.shop.productdetail.dialogs.SizeRecommendationDialog
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.Brand
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.product.ProductVariantSize
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementType
import com.brisadex.repositories.repository.shop.productsearch.ProductSearchRefinementValue
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import com.brisadex.repositories.repository.shop.productsearch.toRefinementType as refinementType
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.extensions.isTablet
import de.renrifen.mad.core.extensions.setGone
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.gson.safeFromJson
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import de.renrifen.mad.core.view.recyclerview.decorator.PaddingItemDecoration
import deeplink.DeepLink as DeepLinkIntent
import app.alerts.ErrorDialogs
import app.errors.toApiError
import product.display.PriceFormatter
import product.display.brandIcon
import product.display.createTrackingInfo
import app.scroll.ImpressionScrollListener
import androidx.recyclerview.widget.LinearLayoutManager
import app.productlist.ProductListAdapter
import app.productlist.ProductListViewModel
import app.util5.filterLoaded as filterNotLoading
import app.locator2.RepositoryLocator
import locator.ServiceLocator
import productavailability.AvailabilityNotifier as NotifyMeHandler
import app.analytics4.PageType
import app.productlist2.SearchProductViewModel as ProductTileViewModel
import app.teaser.TeaserAdapter.TeaserViewModel
import app.tracking.AnalyticsTracker
import app.tracking.basketParams as toBasketItemParams
import app.tracking.searchProductBundle as toImpressionBundle
import app.tracking.basketItemBundles as toTrackingItems
import app.tracking.productParams as toTrackingParams
import app.tracking.productListParams as toWishlistParams
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt
import kotlin.properties.Delegates

/**
 * createAdapter and createViewModel are open hooks, and the rest of the class reads their results
 * only through the adapter and viewModel fields set once in onCreate. ListHost lets the
 * ImpressionScrollListener added in onViewCreated ask this fragment which rows to track and how to
 * build their bundles.
 */
open class ProductListFragment : BaseFragment(), ImpressionScrollListener.ListHost {
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists;
     * every access goes through ?. and does nothing in that case.
     */
    private var binding: FragmentProductListBinding? = null
    /**
     * Assigned once in onCreate; the default createViewModel scopes it to this fragment through
     * ViewModelProvider(this).
     */
    private var viewModel: ProductListViewModel? = null
    /**
     * Created in onCreate before any view exists and attached to each new RecyclerView in
     * onViewCreated; onProductListResource replaces its whole viewModels list.
     */
    private var adapter: ProductListAdapter? = null
    /**
     * Widest brand selector width measured so far, in pixels. updateBrandOptions and
     * resizeBrandSelector only ever raise it with max, so the selector never becomes narrower
     * while this fragment instance lives.
     */
    private var maxBrandWidth: Int = 0
    /**
     * Lets onRefinementsLoaded register the pre-set listing observer once, even when
     * refinementsData reports SUCCESS more than once.
     */
    private var preSetListingObserved = false
    /**
     * Latched true by the first finished pre-set listing and never reset.
     */
    private var preSetListingDone = false
    /**
     * Observer that onResume registers with observeForever while no category is selected; it is
     * kept here so onPause can detach it, because observeForever is not bound to any lifecycle.
     */
    private var categoryObserver: Observer<Category?>? = null

    /**
     * The same instance is re-added to every new recycler in onViewCreated. It acts only when no
     * brand filter is set (selectedBrand is NONE) and inspects the last visible row. If that row
     * is a brand header (view type 0) or a brand teaser (view type 2) whose brand is not NONE, the
     * toolbar title is replaced by that brand's icon.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val selectedBrand: ProductBrand? = getListViewModel()?.selectedBrand
            val productBrandNone: ProductBrand = ProductBrand.NONE
            if (selectedBrand == productBrandNone) {
                val layoutManager: RecyclerView.LayoutManager? = recyclerView.layoutManager
                // The GridLayoutManager set in onViewCreated extends LinearLayoutManager, so this
                // cast succeeds; any other manager gives 0. An empty list yields NO_POSITION (-1),
                // which the range check below rejects.
                val lastVisibleItemPos: Int =
                    (layoutManager as? LinearLayoutManager)?.findLastVisibleItemPosition() ?: 0
                // Keeps getItemViewType and viewModels.get inside the adapter's bounds; a null
                // adapter counts as 0 items and fails the check.
                if (lastVisibleItemPos >= 0 && lastVisibleItemPos < (getListAdapter()?.itemCount ?: 0)) {
                    val position: Int = lastVisibleItemPos
                    val viewType: Int? = getListAdapter()?.getItemViewType(position)
                    if (viewType == 0 || viewType == 2) {
                        // The model must match its view type. A mismatched or missing model falls
                        // back to NONE, and the toolbar is then left unchanged.
                        val brand: ProductBrand = if (viewType == 0) {
                            val model = getListAdapter()?.viewModels?.get(position)
                            (model as? BrandHeaderViewModel)?.brand ?: productBrandNone
                        } else {
                            val model = getListAdapter()?.viewModels?.get(position)
                            (model as? BrandTeaserViewModel)?.brand ?: productBrandNone
                        }
                        if (brand != productBrandNone) {
                            val context = recyclerView.context
                            if (context != null) {
                                // The title is cleared before the icon is set, so only the brand
                                // icon shows.
                                setTitle(null)
                                setIcon(ContextCompat.getDrawable(context, brand.brandIcon()))
                            }
                        }
                    }
                }
            }
        }
    }

    companion object {
        private val TAG: String = ProductListFragment::class.java.name

        /**
         * Each argument key written here is read back by name: productBrand, brand and
         * preSetFilters in onCreate, SOURCE_CODE in onViewCreated, and CATEGORY_ID and
         * CATEGORY_NAME in the animation-end handler of onCreateAnimation. Brand and ProductBrand
         * are stored with putSerializable and read back with a safe cast. A null preSetFilters or
         * sourceCode turns off the pre-set filter path or the login suggestion.
         */
        fun newInstance(
            categoryId: String,
            categoryName: String?,
            brand: Brand,
            productBrand: ProductBrand,
            preSetFilters: String? = null,
            sourceCode: String? = null
        ): ProductListFragment {
            return ProductListFragment().apply {
                arguments = Bundle().apply {
                    this.putString("CATEGORY_ID", categoryId)
                    this.putString("CATEGORY_NAME", categoryName)
                    this.putSerializable("brand", brand)
                    this.putSerializable("productBrand", productBrand)
                    this.putString("preSetFilters", preSetFilters)
                    this.putString("SOURCE_CODE", sourceCode)
                }
            }
        }
    }

    /**
     * Called once, from onCreate. A replacement adapter must keep the view type numbers that the
     * scroll listener (0, 2) and the span lookup (2 to 5) interpret.
     */
    protected open fun createAdapter(): ProductListAdapter {
        return ProductListAdapter()
    }

    /**
     * Called once, from onCreate; the result is stored in the viewModel field.
     */
    open fun createViewModel(): ProductListViewModel {
        return ViewModelProvider(this).get(ProductListViewModel::class.java)
    }

    /**
     * Both accessors serve the anonymous listeners and subclasses, because the backing fields are
     * private.
     */
    protected fun getListAdapter(): ProductListAdapter? = adapter

    protected fun getListViewModel(): ProductListViewModel? = viewModel

    /**
     * The filter drawer is the LEFT one. The title button opens it and applyFilters closes it;
     * without a binding this call does nothing.
     */
    fun showFilterDrawer(show: Boolean) {
        if (show) {
            binding?.drawer?.openDrawer(Gravity.LEFT)
        } else {
            binding?.drawer?.closeDrawer(Gravity.LEFT)
        }
    }

    /**
     * The sort drawer is the RIGHT one, opened by the clear button wired in onViewCreated.
     */
    fun showSortDrawer(show: Boolean) {
        if (show) {
            binding?.drawer?.openDrawer(Gravity.RIGHT)
        } else {
            binding?.drawer?.closeDrawer(Gravity.RIGHT)
        }
    }

    /**
     * Only product tiles count here, while isVisibleForTracking below also accepts teasers.
     * buildBundle makes a bundle only for product tiles and fires a teaser's own trackImpression
     * otherwise.
     */
    override fun shouldTrack(viewModel: RecyclerViewViewModel): Boolean =
        viewModel is ProductTileViewModel

    override fun getScreenModel(): PageType = getPageType()

    override fun isVisibleForTracking(viewModel: RecyclerViewViewModel): Boolean =
        viewModel is ProductTileViewModel || viewModel is TeaserViewModel

    /**
     * This method and getListName both read currentCategory rather than selectedCategory, and both
     * return an empty string before a category is loaded.
     */
    fun getItemListId(): String {
        val currentCat = this.viewModel?.currentCategory?.value
        return currentCat?.categoryId ?: ""
    }

    override fun getListName(): String {
        val currentCat = this.viewModel?.currentCategory?.value
        return currentCat?.categoryId ?: ""
    }

    /**
     * selectedCategory is the tab chosen in the UI and can differ from currentCategory; the result
     * is null until a selection exists.
     */
    fun getTrackingCategoryId(): String? = this.viewModel?.selectedCategory?.value?.categoryId

    override fun getCategoryName(): String = this.viewModel?.selectedCategory?.value?.name ?: ""

    /**
     * Lowercasing with Locale.ROOT keeps the result independent of the device locale. Example:
     * language code DE and selected category c123 give /de/c123. The same string keys the category
     * path saved in onCategorySelected and onTabSelected.
     */
    override fun getScreenName(): String {
        val localePath = RepositoryLocator.settingsRepository.getLanguageCode().lowercase(Locale.ROOT)
        val categoryId = this.viewModel?.selectedCategory?.value?.categoryId
        return "/$localePath/$categoryId"
    }

    override fun getScreenId(): String = "productListPage"

    override fun getPageType(): PageType = PageType.PLP

    /**
     * Runs before any view exists, so it only touches the view model, the arguments and the child
     * drawer fragments. The selection is reset and the brand scope is set before the category and
     * listing observers are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.adapter = this.createAdapter()
        val viewModel = this.createViewModel()
        this.viewModel = viewModel
        // Clearing the selection makes onCategoriesLoaded pick an initial category again, and
        // makes onResume wait for that choice before it tracks the screen.
        viewModel.selectedCategory?.value = null

        // A missing argument, or one that is not a ProductBrand, falls back to ProductBrand.NONE.
        // NONE is the only state in which the scroll listener swaps the toolbar icon.
        val filterBrand = this.arguments?.getSerializable("productBrand") as? ProductBrand
        this.viewModel?.selectedBrand = filterBrand ?: ProductBrand.NONE
        // The brand scope comes from the argument if present, otherwise from the brand stored in
        // the settings repository.
        val brand = this.arguments?.getSerializable("brand") as? Brand
        if (brand != null) {
            this.viewModel?.setBrandScope(brand)
        } else {
            this.viewModel?.setBrandScope(
                RepositoryLocator.settingsRepository.getBrand()
            )
        }

        // Parsed once; the loop below reads the numbered pairs from its query.
        val preSetFiltersUri: Uri? = if (this.arguments?.getString("preSetFilters") != null) {
            Uri.parse(this.arguments?.getString("preSetFilters"))
        } else {
            null
        }

        // Pre-set filters arrive as numbered prefn/prefv query parameter pairs
        val filters = mutableListOf<Pair<String, String>>()
        // Example: ?prefn1=color&prefv1=red&prefn2=size&prefv2=m&prefn4=fit gives [(color, red),
        // (size, m)]. Numbering must run consecutively from 1, because the loop stops at the first
        // missing or empty prefn, here prefn3. A prefn without a prefv is skipped and does not end
        // the loop. With no URI, prefn is null and the loop ends at once.
        var paramIndex = 1
        while (true) {
            val prefn = preSetFiltersUri?.getQueryParameter("prefn$paramIndex")
            val prefv = preSetFiltersUri?.getQueryParameter("prefv$paramIndex")
            if (prefn.isNullOrEmpty()) {
                break
            }
            if (prefv != null) {
                filters.add(Pair(prefn.toString(), prefv))
            }
            paramIndex++
        }
        // The refinement observer is needed only when at least one pair was parsed; it maps the
        // pairs to refinement values once the refinements arrive.
        if (filters.isNotEmpty() && preSetFiltersUri != null) {
            this.viewModel?.refinementsData?.let {
                observe(it) { resource -> this.onRefinementsLoaded(filters, preSetFiltersUri, resource) }
            }
        }

        // Each listener below sends a view model event to a private method of this fragment.
        // onSizeDialogResult invokes the push and open listeners back through the view model.
        this.viewModel?.setOnOpenTabTwoListener { this.openTabTwo() }
        this.viewModel?.setOnOpenTabThreeListener { this.openTabThree() }
        this.viewModel?.setOnOpenProductDetailListener { productId, categoryId, categoryName, productBrand, itemListId, itemListIndex ->
            this.openProductDetail(productId, categoryId, categoryName, productBrand, itemListId, itemListIndex)
        }
        this.viewModel?.setOnProductQuickShopListener { product, primaryCategoryId, variant, itemListId, itemListIndex ->
            this.onProductQuickShop(product, primaryCategoryId, variant, itemListId, itemListIndex)
        }
        this.viewModel?.setOnLoginRequestListener { source -> this.openLoginFromSource(source) }
        this.viewModel?.setOnSearchProductQuickShopListener { searchProduct, requiresLogin, itemListId, itemListIndex ->
            this.onSearchProductQuickShop(searchProduct, requiresLogin, itemListId, itemListIndex)
        }
        this.viewModel?.setOnHelpListener { this.openLiveChatHelp() }
        // This listener ends in pushProductDetail; onSizeDialogResult also triggers it through
        // onPushProductDetailListener.
        this.viewModel?.setOnPushProductDetailListener { variant, hbClass, name, productId, currency, primaryCategoryId,
                                                         categoryId, price, productBrand, productLine, itemListId, itemListIndex ->
            this.pushProductDetail(
                variant, hbClass, name, productId, currency, primaryCategoryId, categoryId, price, productBrand,
                productLine, itemListId, itemListIndex
            )
        }
        this.viewModel?.setOnOpenSearchProductDetailListener { product, categoryId, itemListId, itemListIndex ->
            this.openSearchProductDetail(product, categoryId, itemListId, itemListIndex)
        }
        this.viewModel?.setOnApplyFiltersListener { this.applyFilters() }
        // currentCategory drives the toolbar title and the saved path, categoryTreeData drives the
        // tabs, and listingData drives the adapter rows and the loading text.
        this.viewModel?.currentCategory?.let {
            observe(it) { category -> this.onCategorySelected(category) }
        }
        this.viewModel?.categoryTreeData?.let {
            observe(it) { resource -> this.onCategoriesLoaded(resource) }
        }
        this.viewModel?.listingData?.let {
            observe(it) { resource -> this.onProductListResource(resource) }
        }
        // Receives the action chosen in the add-to-basket snackbar dialog that onAddToBasketResult
        // shows; onDestroy removes this listener.
        setFragmentResultListener("snackbarAddToBasketResultListener") { requestKey, bundle ->
            this.onSnackbarResult(requestKey, bundle)
        }
        setNavigationIconRes(R.drawable.ic_menu)
        // On recreation the FragmentManager restores both drawer fragments itself, so adding them
        // again would put duplicates into the same containers.
        if (savedInstanceState == null) {
            this.childFragmentManager.beginTransaction()
                .add(
                    R.id.drawerFilters,
                    ProductListFilterDrawerFragment()
                )
                .add(
                    R.id.drawerSortBy,
                    SortOrderDrawerFragment()
                )
                .commit()
        }
    }

    /**
     * Called on every refinementsData emission, but acts only on SUCCESS, and then reads the view
     * model's current value instead of the resource passed in. Each matching refinement value is
     * added to pendingRefinements, and the whole pending set is then copied to appliedRefinements,
     * so pre-set filters take effect without the drawer. If pendingRefinements holds null, plus
     * also yields null and nothing is added.
     */
    private fun onRefinementsLoaded(
        filters: List<Pair<String, String>>,
        preSetFiltersUri: Uri,
        resource: DataResource<*>?
    ) {
        if (resource?.status == DataResource.Status.SUCCESS) {
            val refinements = this.viewModel?.refinementsData?.value?.data
            if (refinements != null) {
                for (refinement in refinements) {
                    // Types with a c_ prefix lose it: c_color splits into ["", "color"] and
                    // matches a prefn of color, while a type without the prefix, such as brand,
                    // stays as it is.
                    val attribute = if (refinement.type.split("c_").size > 1) {
                        refinement.type.split("c_")[1]
                    } else {
                        refinement.type
                    }
                    // Several pairs can name the same attribute. Each pair is compared with every
                    // value of the refinement, and each match is added to the pending set, where
                    // duplicates collapse.
                    for (filter in filters.filter { it.first == attribute }) {
                        val filterValue = filter.second
                        for (value in refinement.values) {
                            if (value.value == filterValue) {
                                this.viewModel?.pendingRefinements?.value =
                                    this.viewModel?.pendingRefinements?.value?.plus(value)
                                // A brand pre-filter also switches the global brand. The value is
                                // upper-cased before lookup, and a null lookup leaves the stored
                                // brand unchanged.
                                if (attribute == "brand") {
                                    val brand = Brand.findByTitle(filterValue.uppercase(Locale.ROOT))
                                    if (brand != null) {
                                        RepositoryLocator.settingsRepository.setBrand(brand)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // The copy happens even when nothing matched; appliedRefinements then equals the
            // unchanged pending set.
            this.viewModel?.appliedRefinements?.value = this.viewModel?.pendingRefinements?.value
            // Later SUCCESS emissions still re-add matches and copy the set again, but they add no
            // second listing observer.
            if (!this.preSetListingObserved) {
                this.preSetListingObserved = true
                this.viewModel?.listingData?.let {
                    observe(it) { listing -> this.onPreSetListingLoaded(preSetFiltersUri, listing) }
                }
            }
        }
    }

    /**
     * The listing is observed only after the pre-set refinements are applied. Only the first
     * finished result counts: with no items, or no data at all, it sends the original filter URI to
     * MainActivity.openDeepLink. Any other host activity gets nothing.
     */
    private fun onPreSetListingLoaded(preSetFiltersUri: Uri, resource: DataResource<ProductListViewModel.ListingResult>?) {
        if (!this.preSetListingDone && resource != null && resource.status != DataResource.Status.LOADING) {
            this.preSetListingDone = true
            val count: Int? = resource.data?.items?.size
            if (count == null || count == 0) {
                val activity = this.activity
                if (activity is MainActivity) {
                    activity.openDeepLink(preSetFiltersUri)
                }
            }
        }
    }

    /**
     * Builds a deep link to the main host with path /tab, id 2 and nosplash=true, and opens it
     * with this fragment's context. openTabThree differs only in id 3. requireContext throws if
     * the fragment is detached.
     */
    private fun openTabTwo() {
        DeepLinkIntent(DeepLinkIntent.Host.MAIN).setPath("/tab").addQueryParameter("id", "2").addQueryParameter("nosplash", "true")
            .open(requireContext())
    }

    private fun openTabThree() {
        DeepLinkIntent(DeepLinkIntent.Host.MAIN).setPath("/tab").addQueryParameter("id", "3").addQueryParameter("nosplash", "true")
            .open(requireContext())
    }

    /**
     * Null category id, name and brand are sent as empty query values. The list id falls back from
     * itemListId to the current category id and then to the literal plp. A missing index is sent
     * as -1, the same sentinel that onSizeDialogResult maps back to null.
     */
    private fun openProductDetail(
        productId: String,
        categoryId: String?,
        categoryName: String?,
        productBrand: String?,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        val intent = DeepLinkIntent(DeepLinkIntent.Host.PRODUCTDETAIL).addQueryParameter("productId", productId)
            .addQueryParameter("categoryId", categoryId ?: "")
            .addQueryParameter("categoryName", categoryName ?: "")
            .addQueryParameter("productBrand", productBrand ?: "")
        val listId = itemListId ?: this.viewModel?.currentCategory?.value?.categoryId ?: "plp"
        intent.addQueryParameter("itemListId", listId)
            .addQueryParameter("itemListIndex", (itemListIndex ?: -1).toString())
            .open(requireContext())
    }

    private fun onProductQuickShop(
        product: Product,
        primaryCategoryId: String?,
        variant: ProductVariant?,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        // Prices are looked up under keys built from the mandator currency. Currency EUR gives
        // eur-list-prices, eur-sale-prices, eur-private-sale-prices and eur-reference-prices, and
        // a missing key gives a null price. Content values are converted to Double, and
        // openSizeDialog receives the product's own id.
        val currencyKey = RepositoryLocator.settingsRepository.getMandator().currency.lowercase(Locale.ROOT)
        val listPrice = product.prices["$currencyKey-list-prices"] as Double?
        val salePrice = product.prices["$currencyKey-sale-prices"] as Double?
        val privateSalePrice = product.prices["$currencyKey-private-sale-prices"] as Double?
        val referencePrice = product.prices["$currencyKey-reference-prices"] as Double?
        this.openSizeDialog(
            product.productId, primaryCategoryId, privateSalePrice, salePrice, product.price, listPrice,
            referencePrice, product.referencePricePercent, product.currency, product.compareContent?.toDouble(),
            product.netContent?.toDouble(), product.compareUnit, variant, product.styleNumber, product.title,
            product.hbClass, product.brand.title, product.productLine, itemListId, itemListIndex
        )
    }

    /**
     * Target of the login-request listener; it only forwards the source to openLogin.
     */
    private fun openLoginFromSource(source: String?) {
        this.openLogin(source)
    }

    /**
     * When requiresLogin is true, no dialog opens and openLogin runs with source plp. Otherwise
     * the variant id is used as the product id and the first variant is preselected. With no
     * variants that variant is null: openSizeDialog still tracks the quick-shop open, but
     * showSizeDialog shows nothing.
     */
    private fun onSearchProductQuickShop(
        searchProduct: SearchProduct,
        requiresLogin: Boolean,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        if (requiresLogin) {
            this.openLogin("plp")
        } else {
            this.openSizeDialog(
                searchProduct.variantId, searchProduct.primaryCategoryId, searchProduct.privateSalePrice,
                searchProduct.salePrice, searchProduct.price, searchProduct.listPrice, searchProduct.referencePrice,
                searchProduct.referencePricePercent, searchProduct.currency, searchProduct.compareContent,
                searchProduct.netContent, searchProduct.compareUnit, searchProduct.variants.firstOrNull(),
                searchProduct.styleNumber, searchProduct.name, searchProduct.hbClass, searchProduct.brand,
                searchProduct.productLine, itemListId, itemListIndex
            )
        }
    }

    /**
     * Shown on the activity's fragment manager, not this fragment's child manager, under a fixed
     * tag.
     */
    private fun openLiveChatHelp() {
        LivePersonChatFragment.newInstance("helpButton")
            .show(requireActivity().supportFragmentManager, "LIVE_PERSON_CHAT_FRAGMENT")
    }

    /**
     * Does nothing without a variant. The image id drops the first four characters of the variant
     * id and all underscores, so ab_c12_3 becomes 123, and then gets a fixed prefix. The variant
     * id needs at least four characters, or substring throws. A null category id becomes an empty
     * string and a null price becomes 0.0.
     */
    private fun pushProductDetail(
        variant: ProductVariant?,
        hbClass: String?,
        name: String,
        productId: String,
        currency: String,
        primaryCategoryId: String?,
        categoryId: String?,
        price: Double?,
        productBrand: String?,
        productLine: ProductLine?,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        if (variant != null) {
            val imageId = variant.variantId.substring(4, variant.variantId.length).replace("_", "")
            pushFragment(
                ProductDetailFragment.newInstance(
                    hbClass, name, productId, currency, "boss-$imageId", variant, categoryId ?: "",
                    primaryCategoryId, productBrand, productLine, price ?: 0.0, itemListId, itemListIndex
                )
            )
        }
    }

    /**
     * The variant is null when the product is null or has no variants. The detail screen receives
     * the variant id as product id, and the list price, or the regular price when there is no list
     * price. The image id follows the same rule as pushProductDetail.
     */
    private fun openSearchProductDetail(
        product: SearchProduct?,
        categoryId: String?,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        val variant = product?.variants?.firstOrNull()
        safeLet(product, variant) { searchProduct, firstVariant ->
            val imageId = firstVariant.variantId.substring(4, firstVariant.variantId.length).replace("_", "")
            val listPrice = searchProduct.listPrice
            pushFragment(
                ProductDetailFragment.newInstance(
                    searchProduct.hbClass, searchProduct.name, searchProduct.variantId, searchProduct.currency,
                    "boss-$imageId", firstVariant, categoryId ?: "", searchProduct.primaryCategoryId,
                    searchProduct.brand, searchProduct.productLine, listPrice ?: searchProduct.price,
                    itemListId, itemListIndex
                )
            )
        }
    }

    /**
     * Observer of currentCategory. The headline wins over the name for the title, and a null
     * category clears the title. Parent category names, with nulls dropped, are saved under
     * getScreenName(), which reads selectedCategory rather than the category passed in; the
     * returned work goes to loadInBackground and its result is not observed.
     */
    private fun onCategorySelected(category: Category?) {
        setTitle(category?.headline ?: category?.name)
        val categoryPath = category?.parentCategoryTree?.mapNotNull { it.name } ?: emptyList()
        ServiceLocator.categoryPaths().saveCategoryPath(categoryPath, getScreenName()).loadInBackground()
    }

    /**
     * Null and still-loading resources are ignored; errors still reach updateCategoryTabs, which
     * does nothing with null data. An initial selection is made only when none exists: the
     * category whose name equals searchQuery, which onCreateAnimation fills. If no name matches,
     * the first tab that updateCategoryTabs adds gets selected instead. Once the tab listener from
     * onViewCreated is attached, that selection sets selectedCategory.
     */
    private fun onCategoriesLoaded(resource: DataResource<List<Category>>?) {
        if (resource == null) {
            return
        }
        if (resource.status == DataResource.Status.LOADING) {
            return
        }
        if (this.viewModel?.selectedCategory?.value == null) {
            this.viewModel?.selectedCategory?.value =
                resource.data?.firstOrNull { it.name == this.viewModel?.searchQuery?.value }
        }
        this.updateCategoryTabs(resource.data)
    }

    /**
     * Works in two modes. While isLoading is set (onResume sets it when rows already exist),
     * loading emissions are ignored and the old rows stay visible; the first finished result
     * replaces them, clears the flag and returns without calling updateLoadingState. Otherwise a
     * loading emission empties the list, a finished one shows its items (an empty list if an error
     * carries no data), and updateLoadingState refreshes the loading text and brand views.
     */
    private fun onProductListResource(resource: DataResource<ProductListViewModel.ListingResult>?) {
        val data = resource?.data
        if (this.viewModel?.isLoading == true) {
            if (resource != null && resource.status != DataResource.Status.LOADING) {
                this.viewModel?.isLoading = false
                this.adapter?.viewModels = data?.items ?: emptyList()
            }
            return
        }
        if (resource != null && resource.status != DataResource.Status.LOADING) {
            this.adapter?.viewModels = data?.items ?: emptyList()
        } else {
            this.adapter?.viewModels = emptyList()
        }
        this.updateLoadingState()
    }

    /**
     * requestKey is unused; only the action string matters. The two known actions call the view
     * model's basket or wishlist callbacks, and any other or missing action is ignored.
     */
    private fun onSnackbarResult(requestKey: String, bundle: Bundle) {
        when (bundle.getString("snackbarAddToBasketResultAction")) {
            "snackbarAddToBasketResultActionGoToBasket" -> this.viewModel?.onGoToBasket?.invoke()
            "snackbarAddToBasketResultActionGoToWishlist" -> this.viewModel?.onGoToWishlist?.invoke()
        }
    }

    /**
     * switchMap pairs every basket emission with a fresh default-wishlist load, so a new basket
     * value restarts the wishlist load. The observer forwards every pair to trackPageContext,
     * which skips pairs that are still loading. It removes itself once both have finished, so each
     * call sends at most one page-context event. viewLifecycleOwner requires an existing view; the
     * callers are onResume, the deferred category observer and the tab listener.
     */
    private fun observeBasketForPageContext(fragment: BaseFragment) {
        val source = RepositoryLocator.basketRepository.getBasket().switchMap { basketResource ->
            RepositoryLocator.wishlistRepository.loadDefaultWishlist().map { wishlistResource -> basketResource to wishlistResource }
        }
        source.observe(this.viewLifecycleOwner, object : Observer<Pair<DataResource<Basket>, DataResource<ProductList>>> {
            override fun onChanged(value: Pair<DataResource<Basket>, DataResource<ProductList>>) {
                if (value.first.status != DataResource.Status.LOADING && value.second.status != DataResource.Status.LOADING) {
                    source.removeObserver(this)
                }
                this@ProductListFragment.trackPageContext(fragment, value.first, value.second)
            }
        })
    }

    /**
     * Tracks only when both resources have finished, whether with success or error. A missing
     * order total counts as 0.0, and the wishlist total sums only non-null item prices: 10.0, null
     * and 5.5 give 15.5. A null or empty source list becomes a single empty string, so each list
     * argument has at least one element.
     */
    private fun trackPageContext(
        fragment: BaseFragment,
        basketResource: DataResource<Basket>,
        wishlistResource: DataResource<ProductList>
    ) {
        val loading = DataResource.Status.LOADING
        if (basketResource.status != loading && wishlistResource.status != loading) {
            val orderTotal: Double = basketResource.data?.orderTotal ?: 0.0
            var wishlistTotal = 0.0
            val wishlistItems = wishlistResource.data?.productItems
            if (wishlistItems != null) {
                wishlistTotal = wishlistItems.mapNotNull { it.price }.sum()
            }
            val shippingMethodIds = (basketResource.data?.shipments?.map { it.shippingMethod?.id ?: "" }
                ?: listOf("")).ifEmpty { listOf("") }
            val couponCodes = (basketResource.data?.coupons?.map { it.code } ?: listOf("")).ifEmpty { listOf("") }
            val skus = (wishlistResource.data?.productItems?.map { it.sku ?: "" } ?: listOf("")).ifEmpty { listOf("") }
            val basketItemParams = basketResource.data?.productItems?.toBasketItemParams() ?: emptyMap()
            val wishlistParams = wishlistResource.data?.toWishlistParams() ?: emptyMap()
            Analytics.PlpTracking.trackPlp(
                fragment, getPageType(), orderTotal, wishlistTotal, shippingMethodIds, couponCodes, skus, null,
                basketItemParams, wishlistParams
            )
        }
    }

    /**
     * Shows a dialog in the child fragment manager that closes on login. The lifecycle callback is
     * registered non-recursively, so it sees only this manager's direct children. It unregisters
     * itself when the dialog's view is destroyed and takes no other action.
     */
    private fun showLoginDialog() {
        val dialog = LoginDialogFragment.create(closeOnLogin = true, isDialog = true)
        dialog.show(this.childFragmentManager, "dialog")
        this.childFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
                    super.onFragmentViewDestroyed(fm, f)
                    if (f == dialog) {
                        fm.unregisterFragmentLifecycleCallbacks(this)
                    }
                }
            },
            false
        )
    }

    /**
     * Measures the selector at wrap_content with unspecified specs (measure(0, 0)), raises
     * maxBrandWidth to at least that width and fixes the selector to it. Example: rows measured
     * 178 px earlier and the selector now measures 150 px, so the width stays 178. The selector's
     * header row then takes the header view's measured height; at height 0 the header is made
     * INVISIBLE, which hides it but keeps its space.
     */
    private fun resizeBrandSelector() {
        val layoutParams = binding?.expandable?.layoutParams
        layoutParams?.width = ViewGroup.LayoutParams.WRAP_CONTENT
        binding?.expandable?.layoutParams = layoutParams
        binding?.expandable?.measure(0, 0)
        binding?.header?.measure(0, 0)
        maxBrandWidth = max(maxBrandWidth, binding?.expandable?.measuredWidth ?: 0)
        val widthParams = binding?.expandable?.layoutParams
        widthParams?.width = maxBrandWidth
        binding?.expandable?.layoutParams = widthParams
        val headerParams = binding?.expandable?.headerViewBinding?.root?.layoutParams
        if (headerParams != null) {
            headerParams.height = binding?.header?.measuredHeight ?: 0
        }
        binding?.expandable?.headerViewBinding?.root?.layoutParams = headerParams
        if ((headerParams?.height ?: 0) > 0) {
            binding?.header?.visibility = View.VISIBLE
        } else {
            binding?.header?.visibility = View.INVISIBLE
        }
    }

    /**
     * Sets the selector's minimum width, not a height, from the font scale: 1.7 or more gives 280
     * dp, 1.3 or more 260 dp, 1.1 or more 220 dp, anything smaller 150 dp. Example: scale 1.2
     * gives 220 dp, which is 440 px at density 2.0 after rounding.
     */
    private fun setupHeight() {
        val fontScale = resources.configuration.fontScale
        val minWidthDp = if (fontScale >= 1.7f) 280.0f else if (fontScale >= 1.3) 260.0f else if (fontScale >= 1.1f) 220.0f else 150.0f
        binding?.expandable?.minimumWidth =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, minWidthDp, resources.displayMetrics).roundToInt()
    }

    /**
     * Reads the global brand on each call. The when covers every Brand constant. The all-brands
     * count is the sum of the view model's two single-brand counts only when both are known, so 12
     * and 30 give 42, and it is null otherwise. A null count falls back to the listing's
     * totalCount.
     */
    private fun updateBrandHeader() {
        val brand = RepositoryLocator.settingsRepository.getBrand()
        var count: Int? = when (brand) {
            Brand.HUGO -> this.viewModel?.hugoCount
            Brand.BOSS -> this.viewModel?.bossCount
            Brand.ALL_BRANDS -> this.viewModel?.bossCount?.let { bossCount ->
                this.viewModel?.hugoCount?.let { hugoCount -> hugoCount + bossCount }
            }
        }
        if (count == null) {
            count = this.viewModel?.listingData?.value?.data?.totalCount
        }
        val headerBinding = binding?.expandable?.headerViewBinding
        val iconName: CharSequence? = brand.logo
        // Brands with a non-empty logo name show the logo, tinted in the brand text color, instead
        // of text. The others show their title and clear any drawable left by a previous brand.
        if (!iconName.isNullOrEmpty()) {
            headerBinding?.titleText?.text = ""
            headerBinding?.titleText?.contentDescription = ""
            val logo = Brand.getLogoDrawable(brand, requireContext())
            val logoColor = Brand.getColor(brand.textColor, requireContext())
            if (logo != null) {
                DrawableCompat.setTint(logo, logoColor)
            }
            headerBinding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(logo, null, null, null)
        } else {
            binding?.expandable?.title = brand.title
            headerBinding?.titleText?.contentDescription = brand.title
            headerBinding?.titleText?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        // With no count from either source the badge is hidden; otherwise 42 shows as (42).
        if (count == null) {
            headerBinding?.badgeText?.visibility = View.GONE
        } else {
            headerBinding?.badgeText?.visibility = View.VISIBLE
            headerBinding?.badgeText?.text = "($count)"
        }
        val textColor = Brand.getColor(brand.textColor, requireContext())
        headerBinding?.titleText?.setTextColor(textColor)
        headerBinding?.badgeText?.setTextColor(textColor)
        // Picks one of two indicator drawables by comparing the brand text color with a fixed
        // color resource.
        binding?.expandable?.indicator = (
            ContextCompat.getDrawable(
                requireContext(),
                if (textColor == ContextCompat.getColor(requireContext(), 2131100899)) 2131231230 else 2131231229
            )
        )
    }

    /**
     * Rebuilds the option rows and also edits pendingRefinements for the current brand. Every
     * brand except the current one gets a clickable row. The current brand's entry syncs
     * refinements instead: all brands removes every brand refinement, and a single brand removes
     * other brands' values and adds its own refinement value when it has one. Each plus or minus
     * assigns a new set, while the loop walks the set read before the edits.
     */
    private fun updateBrandOptions(brands: List<Triple<Brand, Int?, ProductSearchRefinementValue?>>) {
        binding?.brandOptions?.removeAllViews()
        for (entry in brands) {
            val brand = entry.first
            val currentBrand = RepositoryLocator.settingsRepository.getBrand()
            if (brand != currentBrand) {
                // Inflated with attachToParent true, so rows are appended to brandOptions in list
                // order.
                val optionBinding: ItemBrandFilterBinding =
                    DataBindingUtil.inflate(layoutInflater, 2131559103, binding?.brandOptions, true)
                val iconName: CharSequence? = brand.logo
                if (!iconName.isNullOrEmpty()) {
                    val logo = Brand.getLogoDrawable(brand, requireContext())
                    if (logo != null) {
                        DrawableCompat.setTint(logo, ContextCompat.getColor(requireContext(), 2131100899))
                    }
                    optionBinding.name.setCompoundDrawablesWithIntrinsicBounds(logo, null, null, null)
                } else {
                    optionBinding.name.text = brand.title
                }
                optionBinding.name.contentDescription = brand.title
                // A null count hides the count view, as happens for entries built before
                // refinements arrive.
                if (entry.second != null) {
                    optionBinding.count.text = "(${entry.second})"
                } else {
                    optionBinding.count.visibility = View.GONE
                }
                // INVISIBLE rather than GONE, so the check mark still takes space, and it is
                // measured below.
                optionBinding.check.visibility = View.INVISIBLE
                optionBinding.name.measure(0, 0)
                optionBinding.count.measure(0, 0)
                optionBinding.check.measure(0, 0)
                // Row width is name + gap + count + twice the count padding + check + gap, taken
                // from two dimension resources. Example with name 100, count 30, check 24, gap 8
                // and padding 4: 100+8+30+8+24+8 = 178 px. Only the widest row is kept.
                maxBrandWidth = max(
                    optionBinding.name.measuredWidth + resources.getDimensionPixelSize(2131166362) +
                        (optionBinding.count.measuredWidth + resources.getDimensionPixelSize(2131166367) * 2) +
                        (optionBinding.check.measuredWidth + resources.getDimensionPixelSize(2131166362)),
                    maxBrandWidth
                )
                // The handler receives the whole list so it can redraw the rows with the same
                // counts after the brand switch.
                optionBinding.root.setOnClickListener { this.onBrandOptionClick(brand, entry, brands) }
                // Rows for non-current brands never touch the refinements.
                continue
            }
            if (brand == Brand.ALL_BRANDS) {
                val pending = this.viewModel?.pendingRefinements?.value
                if (pending != null) {
                    for (value in pending) {
                        if (value.type == ProductSearchRefinementType.BRAND.type) {
                            this.viewModel?.pendingRefinements?.value =
                                this.viewModel?.pendingRefinements?.value?.minus(value)
                        }
                    }
                }
                continue
            }
            val pending = this.viewModel?.pendingRefinements?.value
            if (pending != null) {
                for (value in pending) {
                    // Only brand values equal to the current brand's title are kept.
                    if (value.type == ProductSearchRefinementType.BRAND.type && value.value != brand.title) {
                        this.viewModel?.pendingRefinements?.value =
                            this.viewModel?.pendingRefinements?.value?.minus(value)
                    }
                }
            }
            val refinementValue = entry.third
            if (refinementValue != null) {
                this.viewModel?.pendingRefinements?.value =
                    this.viewModel?.pendingRefinements?.value?.plus(refinementValue)
            }
        }
    }

    /**
     * Switches the global brand, tracks the switch and rescopes the view model. It then edits
     * appliedRefinements the way updateBrandOptions edits the pending set: all brands strips every
     * brand value, while a single brand keeps only its own title and adds its refinement value.
     * The new applied set is tracked, and the rows are redrawn from the same list, which now hides
     * the clicked brand and lists the previous one. Finally the selector collapses.
     */
    private fun onBrandOptionClick(
        brand: Brand,
        entry: Triple<Brand, Int?, ProductSearchRefinementValue?>,
        brands: List<Triple<Brand, Int?, ProductSearchRefinementValue?>>
    ) {
        RepositoryLocator.settingsRepository.setBrand(brand)
        AnalyticsTracker.ListingEvents.trackBrandSwitchFilter(brand)
        this.viewModel?.setBrandScope(brand)
        if (brand == Brand.ALL_BRANDS) {
            val applied = this.viewModel?.appliedRefinements?.value
            if (applied != null) {
                for (value in applied) {
                    if (value.type == ProductSearchRefinementType.BRAND.type) {
                        this.viewModel?.appliedRefinements?.value =
                            this.viewModel?.appliedRefinements?.value?.minus(value)
                    }
                }
            }
        } else {
            val applied = this.viewModel?.appliedRefinements?.value
            if (applied != null) {
                for (value in applied) {
                    if (value.type == ProductSearchRefinementType.BRAND.type && value.value != brand.title) {
                        this.viewModel?.appliedRefinements?.value =
                            this.viewModel?.appliedRefinements?.value?.minus(value)
                    }
                }
            }
            val refinementValue = entry.third
            if (refinementValue != null) {
                this.viewModel?.appliedRefinements?.value =
                    this.viewModel?.appliedRefinements?.value?.plus(refinementValue)
            }
        }
        val applied = this.viewModel?.appliedRefinements?.value
        if (applied != null) {
            AnalyticsTracker.ListingEvents.trackFilter(applied, this.viewModel?.selectedCategory?.value?.categoryId ?: "")
        }
        this.setBrandSortFilterViews(brands)
        binding?.expandable?.expanded = false
    }

    /**
     * Colors the selector from the current brand. The background layer is filled with the brand
     * background color, and the border layer is opaque only while the selector is expanded. The
     * title button is inverted: its background is tinted with the text color and its text uses the
     * background color. The clear button uses the text color for stroke, text and its right-hand
     * drawable, which is index 2 of compoundDrawables (left, top, right, bottom).
     */
    private fun applyBrandColors() {
        val brand = RepositoryLocator.settingsRepository.getBrand()
        val backgroundColor = Brand.getColor(brand.backgroundColor, requireContext())
        val textColor = Brand.getColor(brand.textColor, requireContext())
        val headerBackground = ContextCompat.getDrawable(requireContext(), 2131230906) as LayerDrawable
        (headerBackground.findDrawableByLayerId(2131363740) as GradientDrawable).setColor(backgroundColor)
        val border = headerBackground.findDrawableByLayerId(2131361976) as GradientDrawable
        border.alpha = if (binding?.expandable?.expanded == true) 255 else 0
        binding?.expandable?.headerViewBinding?.root?.background = headerBackground
        val headerShape = ContextCompat.getDrawable(requireContext(), 2131230911) as GradientDrawable
        headerShape.setColor(backgroundColor)
        binding?.header?.background = headerShape
        binding?.title?.backgroundTintList = ColorStateList.valueOf(textColor)
        binding?.title?.setTextColor(ColorStateList.valueOf(backgroundColor))
        val titleEndDrawable = binding?.title?.compoundDrawables?.get(2)
        if (titleEndDrawable != null) {
            val wrapped = DrawableCompat.wrap(titleEndDrawable)
            DrawableCompat.setTint(titleEndDrawable, backgroundColor)
            binding?.title?.setCompoundDrawables(null, null, wrapped, null)
        }
        binding?.clear?.strokeColor = ColorStateList.valueOf(textColor)
        binding?.clear?.setTextColor(ColorStateList.valueOf(textColor))
        val clearEndDrawable = binding?.clear?.compoundDrawables?.get(2)
        if (clearEndDrawable != null) {
            val wrapped = DrawableCompat.wrap(clearEndDrawable)
            DrawableCompat.setTint(clearEndDrawable, textColor)
            binding?.clear?.setCompoundDrawables(null, null, wrapped, null)
        }
    }

    /**
     * Refreshes the header, option rows, colors, filter label and size in that order;
     * resizeBrandSelector comes last because it measures the rows and text just set. With brands
     * null, as called from updateLoadingState and the expand listener, the existing option rows
     * stay as they are.
     */
    private fun setBrandSortFilterViews(brands: List<Triple<Brand, Int?, ProductSearchRefinementValue?>>? = null) {
        this.updateBrandHeader()
        if (brands == null) {
            val defaultBrands = mutableListOf<Triple<Brand, Int?, ProductSearchRefinementValue?>>()
            for (brand in Brand.values()) {
                defaultBrands.add(Triple(brand, null, null))
            }
            var brandOptions: List<Triple<Brand, Int?, ProductSearchRefinementValue?>> by Delegates.observable(
                defaultBrands
            ) { _, _, newValue -> this.updateBrandOptions(newValue) }
        } else {
            this.updateBrandOptions(brands)
        }
        this.applyBrandColors()
        this.updateFilterButtonText()
        this.resizeBrandSelector()
    }

    /**
     * Counts only the applied refinements that filterDisplayedRefinements keeps. None gives a
     * fixed label string, and three give the productresources plural for 3. Without a view model
     * the fixed label shows.
     */
    private fun updateFilterButtonText() {
        val viewModel = this.viewModel
        var selected: Set<ProductSearchRefinementValue>? = null
        if (viewModel != null) {
            selected = viewModel.appliedRefinements?.value
            selected = viewModel.filterDisplayedRefinements(selected)
        }
        binding?.title?.text = if (selected.isNullOrEmpty()) {
            requireContext().resources.getString(2131954421)
        } else {
            resources.getQuantityString(R.plurals.productresources, selected.size, selected.size)
        }
    }

    private fun openSizeDialog(
        productId: String,
        primaryCategoryId: String?,
        privateSalePrice: Double?,
        salePrice: Double?,
        price: Double,
        listPrice: Double?,
        referencePrice: Double?,
        referencePricePercent: String?,
        currency: String,
        compareContent: Double?,
        netContent: Double?,
        compareUnit: String?,
        variant: ProductVariant?,
        styleNumber: String?,
        name: String,
        hbClass: String?,
        brand: String?,
        productLine: ProductLine?,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        // The options map is created here and filled later by showSizeDialog. The quick-shop open
        // is tracked at once, and the dialog waits for the customer's availability entries. The
        // size-result listener is registered on every call and replaces the previous listener for
        // the same key, so results reach the listener that captured the most recently opened
        // product.
        val options = HashMap<String, Any>()
        AnalyticsTracker.ListingEvents.trackQuickshopOpen(getPageType(), productId)
        viewObserve(RepositoryLocator.customerRepository.getProductAvailabilityEntries().loadInBackground()) { resource ->
            this.showSizeDialog(
                options, primaryCategoryId, price, salePrice, privateSalePrice, listPrice, currency, referencePrice,
                referencePricePercent, compareContent, netContent, compareUnit, variant, productId, styleNumber, name,
                itemListId, itemListIndex, resource
            )
        }
        setFragmentResultListener("sizeResultListener") { requestKey, bundle ->
            this.onSizeDialogResult(
                variant, hbClass, name, productId, currency, primaryCategoryId, listPrice, brand, productLine,
                requestKey, bundle
            )
        }
    }

    /**
     * Runs for each availability emission and does nothing while loading; a null resource counts
     * as finished with no entries. Prices are formatted with the login state of this moment.
     * Without a variant no dialog appears. The dialog goes to parentFragmentManager, the same
     * manager on which openSizeDialog registered its result listener.
     */
    private fun showSizeDialog(
        options: HashMap<String, Any>,
        primaryCategoryId: String?,
        price: Double,
        salePrice: Double?,
        privateSalePrice: Double?,
        listPrice: Double?,
        currency: String,
        referencePrice: Double?,
        referencePricePercent: String?,
        compareContent: Double?,
        netContent: Double?,
        compareUnit: String?,
        variant: ProductVariant?,
        productId: String,
        styleNumber: String?,
        name: String,
        itemListId: String?,
        itemListIndex: Int?,
        resource: DataResource<*>?
    ) {
        if (resource?.status != DataResource.Status.LOADING) {
            options["variantOptionSizeNotifications"] = resource?.data ?: emptyList<Any>()
            options["variantPrimaryCategoryId"] = primaryCategoryId ?: ""
            options["variantOptionTracking"] = "quickshop"
            options["variantOptionOpenNewPdp"] = true
            val isLoggedIn = RepositoryLocator.customerRepository.isLoggedIn
            val priceText = PriceFormatter.buildProductPriceSpans(
                requireContext(), isLoggedIn, price,
                salePrice = salePrice,
                privateSalePrice = privateSalePrice,
                listPrice = listPrice,
                currencyCode = currency
            )
            val referencePriceText = PriceFormatter.buildReferencePriceSpans(
                requireContext(), price, referencePrice, salePrice, privateSalePrice, currency, referencePricePercent
            )
            val basePriceText = PriceFormatter.formatComparePrice(compareContent, netContent, compareUnit, price, currency)
            if (variant != null) {
                SizeRecommendationDialog.newInstance(
                    options, productId, variant, styleNumber, name, priceText, referencePriceText, basePriceText,
                    itemListId, itemListIndex
                ).show(parentFragmentManager, "PLP_SIZE")
            }
        }
    }

    /**
     * Dispatches on the action stored under sizeDialogResultTypeAddToBasket. An index of -1, the
     * default when the key is absent, maps back to null. Bundle.getString with a default returns
     * that default when the key is missing or holds null, so the !! calls below always receive a
     * string.
     */
    private fun onSizeDialogResult(
        variant: ProductVariant?,
        hbClass: String?,
        name: String,
        productId: String,
        currency: String,
        primaryCategoryId: String?,
        listPrice: Double?,
        brand: String?,
        productLine: ProductLine?,
        requestKey: String,
        bundle: Bundle
    ) {
        bundle.getString("sizeDialogResultTypeAddToBasket")
        when (bundle.getString("sizeDialogResultTypeAddToBasket")) {
            "sizeDialogResultActionOpenObbeRa" -> {
                val itemListId = bundle.getString("sizeDialogResultItemListId")
                val itemListIndex = bundle.getInt("sizeDialogResultItemListIndex", -1).takeIf { it != -1 }
                // Goes through the view model's push listener to pushProductDetail, with category
                // id shop, the list price as price and the variant and names captured when the
                // dialog opened.
                this.viewModel?.onPushProductDetailListener?.onPush(
                    variant, hbClass, name, productId, currency, primaryCategoryId, "shop", listPrice, brand,
                    productLine, itemListId, itemListIndex
                )
            }
            "sizeDialogResultActionHotReload" -> {
                val reloadProductId = bundle.getString("sizeDialogResultProductId", "")
                val itemListId = bundle.getString("sizeDialogResultItemListId")
                val itemListIndex = bundle.getInt("sizeDialogResultItemListIndex", -1).takeIf { it != -1 }
                // Goes through the view model's open listener to openProductDetail, with the
                // bundle's product id and no category name or brand.
                this.viewModel?.onOpenProductDetailListener?.onOpen(
                    reloadProductId!!, primaryCategoryId, null, null, itemListId, itemListIndex
                )
            }
            "sizeDialogResultActionAddToBasket" -> {
                val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                val trackingSrc = bundle.getString("sizeDialogResultTrackingSrc", "")
                // Size and product arrive as JSON strings. The basket call runs only when the
                // decoded size is non-null; the product may be null, which leaves the basket call
                // without tracking info.
                val size = gsonInstance.safeFromJson(
                    bundle.getString("sizeDialogResultSize", ""),
                    ProductVariantSize::class.java
                )
                val product = gsonInstance.safeFromJson(
                    bundle.getString("sizeDialogResultSizeProduct", ""),
                    Product::class.java
                )
                val categoryId = bundle.getString("sizeDialogResultPrimaryCategoryId", "")
                val isSizeRecommendation = bundle.getBoolean("sizeDialogResultIsSizeRecommendation", false)
                val itemListId = bundle.getString("sizeDialogResultItemListId")
                val itemListIndex = bundle.getInt("sizeDialogResultItemListIndex", -1).takeIf { it != -1 }
                if (size != null) {
                    // The size id is what gets added to the basket; addToBasket fixes the quantity
                    // at 1.
                    this.addToBasket(
                        sizeId!!, trackingSrc, size, product, categoryId, isSizeRecommendation, itemListId,
                        itemListIndex
                    )
                }
            }
            "sizeDialogResultActionAddToNotify" -> {
                val sizeId = bundle.getString("sizeDialogResultSizeId", "")
                val baseId = bundle.getString("sizeDialogResultBaseId", "")
                val sizeLabel = bundle.getString("sizeDialogResultSizeLabel", "")
                val notifyProductId = bundle.getString("sizeDialogResultProductId", "")
                val categoryId = bundle.getString("sizeDialogResultPrimaryCategoryId", "")
                val addItem = bundle.getBoolean("sizeDialogResultAddItem", false)
                // addItem is passed on unchanged as the add flag, together with the ids and label
                // read above.
                this.showNotifyMeDialog(addItem, sizeId!!, baseId!!, sizeLabel!!, notifyProductId, categoryId)
            }
            "sizeDialogResultActionDismiss" -> Unit
        }
    }

    private fun showEmptyState() {}

    /**
     * Commits the pending set as the applied set, tracks it with the selected category id (an
     * empty string when none is selected) and closes the left filter drawer.
     */
    private fun applyFilters() {
        this.viewModel?.appliedRefinements?.value = this.viewModel?.pendingRefinements?.value
        val applied = this.viewModel?.appliedRefinements?.value
        if (applied != null) {
            AnalyticsTracker.ListingEvents.trackFilter(applied, this.viewModel?.selectedCategory?.value?.categoryId ?: "")
        }
        binding?.drawer?.closeDrawer(Gravity.LEFT)
    }

    /**
     * A finished listing hides the loading text, calls the empty-state hook when totalCount is 0
     * or below or no data exists, and refreshes the brand views without rebuilding the option
     * rows. With no value, or a loading value, the loading text shows.
     */
    private fun updateLoadingState() {
        val data = this.viewModel?.listingData?.value?.data
        val status = this.viewModel?.listingData?.value?.status
        if (status != null && status != DataResource.Status.LOADING) {
            binding?.loadingText?.setGone(true)
            if ((data?.totalCount ?: 0) <= 0) {
                this.showEmptyState()
            }
            this.setBrandSortFilterViews()
            return
        }
        binding?.loadingText?.setGone(false)
    }

    /**
     * A null list keeps the current tabs. Otherwise the tabs are rebuilt from scratch, and the
     * activity's shop toolbar is styled for them; requireViewById throws if that toolbar is
     * missing. With two or more categories the toolbar loses its elevation and its children move
     * to the bottom. With one or none the tabs are hidden and the elevation returns to 4.
     * onDestroyView undoes the gravity and margin changes.
     */
    private fun updateCategoryTabs(selectableCategories: List<Category>?) {
        if (selectableCategories != null) {
            val tabs = binding?.tabs
            if (tabs != null) {
                tabs.removeAllTabs()
                val toolbar: Toolbar = requireActivity().requireViewById(R.id.shopToolBar)
                if (selectableCategories.size > 1) {
                    toolbar.elevation = 0.0f
                    for (child in toolbar.children) {
                        // Children whose layoutParams are not Toolbar.LayoutParams fail the
                        // cast and are skipped by the catch. Only the vertical gravity changes, so
                        // the centered title stays centered.
                        try {
                            val params = child.layoutParams as Toolbar.LayoutParams
                            // Example: CENTER_HORIZONTAL|CENTER_VERTICAL (0x11) keeps its
                            // horizontal part 0x01 and becomes 0x51 with BOTTOM (0x50).
                            params.gravity = (params.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) or Gravity.BOTTOM
                            child.layoutParams = params
                            val childClass = child.javaClass
                            AppCompatTextView(requireContext())
                            // Only children whose class is exactly AppCompatTextView, not a
                            // subclass, get a bottom margin from a dimension resource; their top
                            // and right margins are set to 0.
                            if (childClass == AppCompatTextView::class.java) {
                                params.setMargins(
                                    params.leftMargin, 0, 0,
                                    resources.getDimensionPixelSize(2131166367)
                                )
                            }
                        } catch (e: Exception) {
                        }
                    }
                    tabs.visibility = View.VISIBLE
                    val selectedId = this.viewModel?.selectedCategory?.value?.categoryId
                    // Each tab stores its Category as tag for onTabSelected. The selected tab is
                    // the one matching selectedCategory. With no selection the first tab is
                    // selected, because tabCount is 0 only while that tab is being added.
                    selectableCategories.map { category ->
                        val tab = tabs.newTab()
                        tab.setCustomView(2131559116)
                        tab.customView?.findViewById<TextView>(2131363972)?.text = category.name
                        tab.setContentDescription(category.name)
                        tab.tag = category
                        tabs.addTab(tab, if (selectedId != null) category.categoryId == selectedId else tabs.tabCount == 0)
                    }
                } else {
                    toolbar.elevation = 4.0f
                    tabs.visibility = View.GONE
                }
            }
        }
    }

    private fun addToBasket(
        productId: String,
        trackingSrc: String?,
        trackingSizeVariant: ProductVariantSize,
        trackingBaseProduct: Product?,
        primaryCategoryId: String?,
        isSizeRecommendation: Boolean,
        itemListId: String?,
        itemListIndex: Int?
    ) {
        // Tracking info is built only when the decoded base product exists.
        val info = if (trackingBaseProduct != null) {
            trackingBaseProduct.createTrackingInfo(primaryCategoryId, itemListId, itemListIndex)
        } else {
            null
        }
        // The basket result is filtered to finished values. For each finished basket, the base
        // product is loaded for the same id with both flags false, and the pair reaches
        // onAddToBasketResult once that load has also finished.
        this.viewModel?.addToBasket(productId, 1, trackingInfo = info)
            ?.loadInBackground()
            ?.filterNotLoading()
            ?.switchMap { basket ->
                (RepositoryLocator.getProductRepository().getBaseProduct(productId, false, false) as LiveData<DataResource<Product>>).loadInBackground().filterNotLoading()
                    .map { baseProduct -> basket to baseProduct }
            }
            ?.let {
                viewObserve(it) { pair ->
                    this.onAddToBasketResult(primaryCategoryId, trackingSizeVariant, trackingBaseProduct, pair)
                }
            }
    }

    /**
     * An error shows the API error dialog. Success sends two add-to-cart events and shows the
     * snackbar dialog on parentFragmentManager, the manager on which onCreate registered the
     * snackbar result listener. A null pair or any other status does nothing.
     */
    private fun onAddToBasketResult(
        primaryCategoryId: String?,
        size: ProductVariantSize,
        product: Product?,
        pair: Pair<DataResource<Basket>, DataResource<Product>>?
    ) {
        val basketResource = pair?.first
        val productResource = pair?.second
        when (basketResource?.status) {
            DataResource.Status.ERROR -> {
                ErrorDialogs.showApiError(requireContext(), basketResource.toApiError())
            }
            DataResource.Status.SUCCESS -> {
                AnalyticsTracker.ECommerceEvents.trackAddToCart(
                    getPageType(), requireActivity(), 1, primaryCategoryId, size.sizeId, size.variantId,
                    product?.price ?: 0.0, product?.currency ?: "",
                    basketResource.data?.productItems?.toTrackingItems() ?: emptyList()
                )
                // Item params start from the product's tracking params, or an empty map. An empty
                // or missing first item_category is replaced by the primary category, so [""] with
                // primary category c1 becomes [c1]; a null primary category leaves the params
                // untouched.
                val itemParams: MutableMap<String, Any> =
                    product?.toTrackingParams()?.toMutableMap() ?: LinkedHashMap()
                val categories = itemParams["item_category"] as? List<*>
                val firstCategory = categories?.firstOrNull() as? String
                if (firstCategory.isNullOrEmpty() && primaryCategoryId != null) {
                    itemParams["item_category"] = listOf(primaryCategoryId)
                }
                // The product id comes from the freshly loaded base product if present, then from
                // the decoded product, and is otherwise an empty string.
                val productId = productResource?.data?.productId
                    ?: if (product != null) product.productId else ""
                // Shipping methods and coupons follow the same rule as in trackPageContext: an
                // empty or missing list becomes one empty string.
                val shippingMethodIds = (basketResource.data?.shipments?.map { it.shippingMethod?.id ?: "" }
                    ?: listOf("")).ifEmpty { listOf("") }
                val couponCodes = (basketResource.data?.coupons?.map { it.code } ?: listOf("")).ifEmpty { listOf("") }
                val basketItemParams = basketResource.data?.productItems?.toBasketItemParams() ?: emptyMap()
                Analytics.CartTracking.addToCart(
                    product?.price ?: 0.0, size.sizeId, productId, size.variantId, size.size.value, 1,
                    shippingMethodIds, couponCodes, itemParams, basketItemParams
                )
                AddToBasketResultDialog.newInstance("BASKET").show(parentFragmentManager, "PLP_BASKET_SNACKBAR")
            }
            else -> Unit
        }
    }

    private fun showNotifyMeDialog(
        add: Boolean,
        sizeId: String,
        baseId: String,
        sizeLabel: String,
        productId: String?,
        productPrimaryCategoryId: String?
    ) {
        // Hands the update to the notifier, built with this fragment's context and parent manager.
        // The trailing lambda tracks the notification with the product and primary category
        // whenever the notifier invokes it.
        NotifyMeHandler(requireContext(), parentFragmentManager).updateNotification(add, sizeId, baseId, sizeLabel) {
            AnalyticsTracker.ProductEvents.trackAvailabilityNotification(getPageType(), productId, productPrimaryCategoryId)
        }
    }

    /**
     * Tracks the members-only click with the given source, or plp when none is given. It then
     * opens the login deep link with parentActivity and returnToPrevious set, and overrides the
     * activity transition with two animation resources.
     */
    private fun openLogin(source: String?) {
        AnalyticsTracker.PaymentEvents.trackMembersOnlyClick(getPageType(), source ?: "plp")
        DeepLinkIntent(DeepLinkIntent.Host.LOGIN).addQueryParameter("parentActivity", "app.category")
            .addQueryParameter("returnToPrevious", "true")
            .open(requireContext())
        requireActivity().overridePendingTransition(2130772050, 2130771980)
    }

    /**
     * With nextAnim 0 the base implementation handles the animation and no category is pushed. For
     * any other animation, entering or exiting, the category arguments are pushed into the view
     * model when the animation ends. A missing CATEGORY_ID throws IllegalArgumentException from
     * inside that listener.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        return if (nextAnim == 0) {
            super.onCreateAnimation(transit, enter, nextAnim)
        } else {
            val animation = AnimationUtils.loadAnimation(this.context, nextAnim)
            animation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(anim: Animation) {
                }

                override fun onAnimationRepeat(anim: Animation) {
                }

                override fun onAnimationEnd(anim: Animation) {
                    // The id becomes currentCategoryId. searchQuery gets CATEGORY_NAME, or the
                    // fetched category's name when there is none, and onCategoriesLoaded uses it
                    // to pick the initial tab.
                    val categoryId: String = arguments?.getString("CATEGORY_ID")
                        ?: throw IllegalArgumentException("You need to pass a categoryId")
                    getListViewModel()?.currentCategoryId?.value = categoryId

                    val categoryName: String? = arguments?.getString("CATEGORY_NAME")
                    if (categoryName != null) {
                        getListViewModel()?.searchQuery?.value = categoryName
                    } else {
                        // Fetched with the all-brands id and observed with the fragment as
                        // lifecycle owner. The observer removes itself after the first finished
                        // value; an error sets searchQuery to null.
                        val dataSource = RepositoryLocator.getProductRepository().getCategory(
                            categoryId,
                            Brand.ALL_BRANDS.id,
                            null,
                            true
                        ) as LiveData<DataResource<Category>>

                        dataSource.observe(
                            this@ProductListFragment,
                            object : Observer<DataResource<Category>> {
                                override fun onChanged(value: DataResource<Category>) {
                                    if (value.status != DataResource.Status.LOADING) {
                                        getListViewModel()?.searchQuery?.value = value.data?.name
                                        dataSource.removeObserver(this)
                                    }
                                }
                            }
                        )
                    }
                }
            })
            animation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without being attached to the container; the binding lives until
        // onDestroyView.
        this.binding = DataBindingUtil.inflate(inflater, 2131558645, container, false)
        return binding?.root
    }

    override fun onDestroy() {
        // Removes the two result listeners registered in onCreate and openSizeDialog.
        clearFragmentResultListener("sizeResultListener")
        clearFragmentResultListener("snackbarAddToBasketResultListener")
        super.onDestroy()
    }

    /**
     * Reverses updateCategoryTabs' changes to the shared activity toolbar: elevation back to 4,
     * children vertically centered with their horizontal gravity kept, and the bottom margin
     * removed from AppCompatTextView children. The toolbar must still be present in the activity.
     * The binding is dropped last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val appBar: Toolbar = this.requireActivity().requireViewById(R.id.shopToolBar)
        appBar.elevation = 4f
        for (child in appBar.children) {
            try {
                val params = child.layoutParams as Toolbar.LayoutParams
                params.gravity = (params.gravity and Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK) or Gravity.CENTER_VERTICAL
                child.layoutParams = params
                val childClass = child.javaClass
                AppCompatTextView(requireContext())
                if (childClass == AppCompatTextView::class.java) {
                    params.setMargins(params.leftMargin, 0, 0, 0)
                }
            } catch (e: Exception) {
            }
        }
        this.binding = null
    }

    override fun onResume() {
        super.onResume()
        // When rows already exist, the recommendation modules and the list builder are reset and
        // isLoading is set, so onProductListResource keeps the old rows until the reload finishes.
        val adapter = this.adapter
        if (adapter != null && !adapter.viewModels.isNullOrEmpty()) {
            this.viewModel?.recommendationModules?.reset()
            this.viewModel?.listBuilder?.reset()
            this.viewModel?.isLoading = true
        }

        // Screen and page-context tracking need a selected category. With one present they run at
        // once; otherwise the observer below waits for the first non-null selection, tracks, and
        // removes itself.
        val currentCat = this.viewModel?.selectedCategory?.value
        if (currentCat != null) {
            this.observeBasketForPageContext(this)
            AnalyticsTracker.EventTracker.trackScreenView(
                RepositoryLocator.settingsRepository.getBrand().trackingId,
                this,
                extended = true
            )
            return
        }
        val observer = object : Observer<Category?> {
            override fun onChanged(value: Category?) {
                if (value != null) {
                    val fragment = this@ProductListFragment
                    fragment.observeBasketForPageContext(fragment)
                    AnalyticsTracker.EventTracker.trackScreenView(
                        RepositoryLocator.settingsRepository.getBrand().trackingId,
                        fragment,
                        extended = true
                    )
                    getListViewModel()?.selectedCategory?.removeObserver(this)
                }
            }
        }
        this.categoryObserver = observer
        // observeForever ignores lifecycle, so onPause removes the observer if no category has
        // arrived. Removing an observer that has already removed itself does nothing.
        this.viewModel?.selectedCategory?.observeForever(observer)
    }

    override fun onPause() {
        this.categoryObserver?.let { this.viewModel?.selectedCategory?.removeObserver(it) }
        this.categoryObserver = null
        super.onPause()
    }

    /**
     * Up and back both delegate to SearchFragment.closeSearch and return its result as the handled
     * flag.
     */
    override fun onUpPressed(): Boolean = SearchFragment.closeSearch(this)

    override fun onBackPressed(): Boolean = SearchFragment.closeSearch(this)

    /**
     * Runs for every new view. It builds the grid, the brand selector and its data flows, and the
     * tab and drawer listeners, shows the optional login suggestion, and then syncs the loading
     * state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val isTabletLayout = viewModel?.isTabletLayout ?: false
        // isTabletLayout forces one column; otherwise tablets get 3 columns and other devices 2.
        val numberOfColumns = if (isTabletLayout) 1 else if (requireContext().isTablet()) 3 else 2
        val layoutManager: GridLayoutManager = GridLayoutManager(this.context, numberOfColumns)
        // View types 2 to 5 span the full row, and every other type, such as a product tile, takes
        // one column. Example with 2 columns: a type 3 row spans 2, a tile spans 1.
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return when (getListAdapter()?.getItemViewType(position)) {
                    2, 3, 4 -> numberOfColumns
                    5 -> numberOfColumns
                    else -> 1
                }
            }
        }
        layoutManager.spanSizeLookup.setSpanIndexCacheEnabled(true)
        this.setupHeight()
        this.binding?.recycler?.setHasFixedSize(true)
        this.binding?.recycler?.setLayoutManager(layoutManager)
        this.binding?.recycler?.addItemDecoration(
            PaddingItemDecoration(
                this.requireContext().resources.getDimensionPixelSize(R.dimen.margin_12),
                numberOfColumns,
                layoutManager.spanSizeLookup
            )
        )
        this.binding?.recycler?.setAdapter(adapter)
        // Clearing first leaves exactly these two listeners on the recycler. The scrollListener
        // field is shared across views, while the impression listener is new for each view.
        this.binding?.recycler?.clearOnScrollListeners()
        this.binding?.recycler?.addOnScrollListener(this.scrollListener)
        this.binding?.recycler?.addOnScrollListener(ImpressionScrollListener(this))
        this.binding?.title?.setOnClickListener { this.showFilterDrawer(true) }
        // Expanding or collapsing the selector redraws the header, colors and size; the option
        // rows are not rebuilt.
        this.binding?.expandable?.onExpandedChangeListener = { this.setBrandSortFilterViews() }

        val brandDataList = mutableListOf<Triple<Brand, Int?, ProductSearchRefinementValue?>>()
        for (brand in Brand.values()) {
            brandDataList.add(Triple(brand, null, null))
        }
        // Local observable delegate: each assignment to brands calls setBrandSortFilterViews with
        // the new list. It starts with one entry per Brand constant, without counts. The
        // brandRefinements observer below reads it to reuse each entry's refinement value.
        var brands: List<Triple<Brand, Int?, ProductSearchRefinementValue?>> by Delegates.observable(
            brandDataList
        ) { _, _, newValue -> this.setBrandSortFilterViews(newValue) }

        // On each successful refinements load, every value of the brand refinement becomes an
        // entry with its hit count and value. An all-brands entry gets their sum, so hits of 40
        // and 25 give 65. Assigning brands redraws the views.
        this.viewModel?.refinementsData?.let {
            observe(it) { resource ->
                if (resource?.status == DataResource.Status.SUCCESS) {
                    val brandList = mutableListOf<Triple<Brand, Int?, ProductSearchRefinementValue?>>()
                    var totalHitCount = 0
                    val refinements = resource.data
                    if (refinements != null) {
                        for (refinement in refinements) {
                            if (refinement.type == ProductSearchRefinementType.BRAND.type) {
                                for (value in refinement.values) {
                                    brandList.add(Triple(Brand.byTitle(value.value), value.hitCount, value))
                                    totalHitCount += value.hitCount
                                }
                            }
                        }
                    }
                    brandList.add(Triple(Brand.ALL_BRANDS, totalHitCount, null))
                    brands = brandList
                }
            }
        }

        // The data's first element is a total, converted with toInt, and its second is the
        // refinement list. For the brand refinement the two single-brand hit counts are taken, 0
        // when absent. The applied line refinements are then checked for a label containing either
        // brand's id, ignoring case.
        this.viewModel?.brandRefinements?.let {
            observe(it) { resource ->
                val data = resource?.data
                if (data != null) {
                    for (refinement in data.second) {
                        if (refinement.refinementType() == ProductSearchRefinementType.BRAND) {
                            val hugoCount = refinement.values
                                .firstOrNull { value -> Brand.byTitle(value.value) == Brand.HUGO }?.hitCount ?: 0
                            val bossCount = refinement.values
                                .firstOrNull { value -> Brand.byTitle(value.value) == Brand.BOSS }?.hitCount ?: 0
                            val bossLines = this.viewModel?.appliedRefinements?.value?.filter { value ->
                                value.type == ProductSearchRefinementType.LINE.type &&
                                    value.label.contains(Brand.BOSS.id, ignoreCase = true)
                            }
                            val hugoLines = this.viewModel?.appliedRefinements?.value?.filter { value ->
                                value.type == ProductSearchRefinementType.LINE.type &&
                                    value.label.contains(Brand.HUGO.id, ignoreCase = true)
                            }
                            // Entries are taken from brands, so each one keeps its refinement
                            // value and only its count changes.
                            val brandList = mutableListOf<Triple<Brand, Int?, ProductSearchRefinementValue?>>()
                            val bossEntry = brands.firstOrNull { entry -> entry.first == Brand.BOSS }
                            val hugoEntry = brands.firstOrNull { entry -> entry.first == Brand.HUGO }
                            val allBrandsEntry = brands.firstOrNull { entry -> entry.first == Brand.ALL_BRANDS }
                            var totalCount = hugoCount + bossCount
                            val refinedTotal: Int? = this.viewModel?.brandRefinements?.value?.data?.first?.toInt()
                            // With a line filter active, the per-brand counts no longer add up to the total
                            if (!hugoLines.isNullOrEmpty() || !bossLines.isNullOrEmpty()) {
                                // Example: counts 12 and 30 with no line filter give both brand
                                // entries and an all-brands entry of 42. With only one brand's
                                // lines filtered and a total of 18, just that brand and all brands
                                // (18) remain. With lines filtered for both brands, only the
                                // all-brands entry remains.
                                totalCount = refinedTotal ?: 0
                            } else {
                                if (hugoEntry != null) {
                                    brandList.add(Triple(hugoEntry.first, hugoCount, hugoEntry.third))
                                }
                                if (bossEntry != null) {
                                    brandList.add(Triple(bossEntry.first, bossCount, bossEntry.third))
                                }
                            }
                            if (bossLines.isNullOrEmpty() && !hugoLines.isNullOrEmpty() && hugoEntry != null) {
                                brandList.add(Triple(hugoEntry.first, hugoCount, hugoEntry.third))
                            }
                            if (hugoLines.isNullOrEmpty() && !bossLines.isNullOrEmpty() && bossEntry != null) {
                                brandList.add(Triple(bossEntry.first, bossCount, bossEntry.third))
                            }
                            if (allBrandsEntry != null) {
                                brandList.add(Triple(allBrandsEntry.first, totalCount, allBrandsEntry.third))
                            }
                            // The new list goes straight to setBrandSortFilterViews and is not
                            // assigned to brands, so later reads of brands still see the list from
                            // refinementsData.
                            this.binding?.expandable?.expanded = false
                            this.updateLoadingState()
                            this.setBrandSortFilterViews(brandList)
                        }
                    }
                }
            }
        }
        // Initial draw with the count-less list, before any refinements arrive.
        this.setBrandSortFilterViews(brands)
        this.binding?.clear?.setOnClickListener { this.showSortDrawer(true) }
        // A listing the view model already holds shows its count on the title at once, using the
        // productresources plural for that count. A category name from categoryNameSource then
        // overwrites that text.
        val listingDataValue: ProductListViewModel.ListingResult? = this.viewModel?.listingData?.value?.data

        if (listingDataValue != null) {
            val count: Int = listingDataValue.totalCount
            this.binding?.title?.text =
                this.resources.getQuantityString(R.plurals.productresources, count, count)
            if (count <= 0) {
                this.showEmptyState()
            }
        }
        val categoryName: String? = this.viewModel?.categoryNameSource?.value?.data?.name
        if (categoryName != null) {
            this.binding?.title?.text = categoryName
        }
        // The tabs are rebuilt from the cached tree before the listener is added, so no
        // tab-selection handling runs for this rebuild.
        this.updateCategoryTabs(this.viewModel?.categoryTreeData?.value?.data)
        this.binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val category = tab?.tag as? Category ?: return

                val currentCat = getListViewModel()?.selectedCategory?.value
                // Reselecting the current category, including a programmatic selection made in
                // updateCategoryTabs, does nothing. A different category is tracked and becomes
                // selectedCategory before its path is saved, so getScreenName already returns the
                // new id. Page-context and screen-view tracking follow.
                if (currentCat?.categoryId != category.categoryId) {
                    val tabCategoryName: String? = category.name
                    AnalyticsTracker.ListingEvents.trackCategoryNavigation(requireContext(), tabCategoryName ?: "", category.categoryId)

                    getListViewModel()?.selectedCategory?.value = category

                    ServiceLocator.categoryPaths().saveCategoryPath(
                        category.parentCategoryTree?.mapNotNull { it.name } ?: emptyList(),
                        getScreenName()
                    ).loadInBackground()

                    this@ProductListFragment.observeBasketForPageContext(this@ProductListFragment)

                    AnalyticsTracker.EventTracker.trackScreenView(
                        RepositoryLocator.settingsRepository.getBrand().trackingId,
                        this@ProductListFragment,
                        extended = true
                    )
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {}

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })

        this.binding?.drawer?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            // Opening and closing both merge the applied values into the pending set, adding
            // missing ones and removing none. Values that have left the applied set stay in
            // pending.
            override fun onDrawerOpened(drawerView: View) {
                val applied = getListViewModel()?.appliedRefinements?.value
                if (applied != null) {
                    for (value in applied) {
                        if (getListViewModel()?.pendingRefinements?.value?.contains(value) == true) {
                            continue
                        }
                        getListViewModel()?.pendingRefinements?.value =
                            getListViewModel()?.pendingRefinements?.value?.plus(value)
                    }
                }
            }

            override fun onDrawerClosed(drawerView: View) {
                val applied = getListViewModel()?.appliedRefinements?.value
                if (applied != null) {
                    for (value in applied) {
                        if (getListViewModel()?.pendingRefinements?.value?.contains(value) == true) {
                            continue
                        }
                        getListViewModel()?.pendingRefinements?.value =
                            getListViewModel()?.pendingRefinements?.value?.plus(value)
                    }
                }
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })

        // Every new view starts scrolled to the top.
        this.binding?.recycler?.scrollToPosition(0)
        val sourceCode = this.arguments?.getString("SOURCE_CODE")
        // A non-empty SOURCE_CODE argument for a logged-out customer shows a non-cancelable login
        // suggestion, whose only button opens the login dialog.
        if (!sourceCode.isNullOrEmpty() && !RepositoryLocator.customerRepository.isLoggedIn) {
            val context = this.context
            if (context != null) {
                AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setTitle(R.string.login_suggestion_title)
                    .setPositiveButton(
                        R.string.login_suggestion_positive_btn
                    ) { _, _ ->
                        this.showLoginDialog()
                    }
                    .show()
            }
        }
        // Syncs the loading text and brand views with whatever listing the view model already
        // holds.
        this.updateLoadingState()

        // The two delegates set the two sides of one traversal order, so accessibility services
        // read the header before the expandable selector.
        this.binding?.let { binding ->
            ViewCompat.setAccessibilityDelegate(binding.expandable, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setTraversalAfter(binding.header)
                }
            })
            ViewCompat.setAccessibilityDelegate(binding.header, object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.setTraversalBefore(binding.expandable)
                }
            })
        }
    }

    override fun buildBundle(
        productViewModel: RecyclerViewViewModel,
        absoluteIndex: Int
    ): Bundle? {
        // Product tiles return their impression bundle for the absolute index. Teasers track their
        // own impression and return null, as does any other row type.
        if (productViewModel is ProductTileViewModel) {
            return productViewModel.product.toImpressionBundle(absoluteIndex)
        } else if (productViewModel is TeaserViewModel) {
            productViewModel.trackImpression()
        }
        return null
    }
}
