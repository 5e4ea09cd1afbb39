/*
 * Backs a product detail screen with LiveData chains that all start from the current product id.
 * Opening a product pushes it onto an internal stack, which sets currentProductId. That starts
 * loading the full product and its search hit, and the product load picks a default variant by
 * writing selectedVariantId. The selected variant then drives images, price texts, wishlist state
 * and three recommendation placements. Most values prefer full product data and fall back to the
 * search hit, while mediators merge brand with product line and gather the placements into one
 * list.
 */
package com.brisadex.brisadex.shop.productdetail.viewmodel

import app.alerts.ErrorDialogs
import analytics2.Analytics
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.Keep
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.ui.util.BaseViewModel
import callbacks.ActionCallback
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.network.uribuilder.ImageURIBuilder
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.shop.categories.Category
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductBrand
import com.brisadex.repositories.repository.shop.product.ProductImage
import com.brisadex.repositories.repository.shop.product.ProductLine
import com.brisadex.repositories.repository.shop.product.ProductVariant
import com.brisadex.repositories.repository.shop.productsearch.SearchProduct
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import androidx.lifecycle.distinctUntilChanged
import de.renrifen.mad.core.livedata.doBeforeNext
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.livedata.isLoading
import de.renrifen.mad.core.resources.livedata.loadInBackground
import app.errors.toApiError
import app.util5.filterLatest
import app.locator2.RepositoryLocator
import product.display.PriceFormatter
import app.product.dao.findVariantInProduct
import data.reco.RecoPlacements
import app.analytics4.PageType
import app.tracking.AnalyticsTracker
import app.tracking.productListBundles
import app.tracking.productListParams
import app.tracking.productParams
import product.display.PriceFormatter.buildProductPriceText
import product.display.PriceFormatter.buildReferencePriceText
import androidx.core.content.ContextCompat
import java.util.Stack

/**
 * View model holding product information for the specified product.
 *
 * Useful for product detail page.
 */
class ProductDetailViewModel(application: Application) : BaseViewModel(application) {

    @Transient
    var primaryCallback: (() -> Unit)? = null

    @Transient
    var secondaryCallback: (() -> Unit)? = null

    var shopLocation: ActionCallback? = null

    var isSizeGuideVisible = false

    var isReloading = false

    /** Source location passed along when loading recommended products. */
    var sourceLocation: String? = null

    /** Associated brand to this product if available. */
    var brand: ProductBrand? = null

    /** Associated product line to this product if available. */
    var productLine: ProductLine? = null
        /**
         * Only this class writes it, from productLineFor, whenever the product or its search hit
         * supplies a non-null line, so it keeps the last non-null line seen.
         */
        private set

    var selectedSize: String? = null

    var currentLocation: String? = null

    val loadingState = ObservableBoolean(false)

    // stack of opened products
    private val productStack = Stack<ProductStackInfo>()

    // set once a product has been pushed onto the stack
    val hasBackStack: MutableLiveData<Boolean> = just(false)

    /**
     * Starts at false and is flipped by toggleDescriptionExpanded.
     */
    private val descriptionExpanded: MutableLiveData<Boolean> = just(false)

    val sitePreferences = RepositoryLocator.configRepository.getSitePreferences(false)

    // current product id that can be loaded into product detail page
    private val currentProductId = MutableLiveData<String?>()

    // product detail resource for the current product id
    val productResource: ResettableLiveData<DataResource<Product>> = resettable {
        // Each new id replaces the previous product load, and a null id yields a loading resource
        // instead of a request; nothing loads until an id is first set.
        currentProductId.switchMap { loadProduct(it) }
    }

    // selects the variant of the current product id or the first variant once a new product is loaded
    val variantSelection = productResource
        .filterLatest { old, new -> old?.data?.productId != new?.data?.productId }
        .switchMap { selectDefaultVariant(it) }

    // loads primary category of the loaded product
    val categoryResource = productResource
        .filterLatest { old, new -> old?.data?.productId != new?.data?.productId }
        .switchMap { loadPrimaryCategory(it) }

    // search product resource for the current product id
    val searchProductResource = currentProductId.switchMap { loadSearchProduct(it) }

    // holds selected variant id
    val selectedVariantId = MutableLiveData<String?>()

    // selected variant using currently selected variant id
    val selectedVariant = selectedVariantId
        .filterLatest { old, new -> old != new }
        .switchMap { loadSelectedVariant(it) }

    /**
     * Re-subscribes to productResource each time the search hit emits, so the title is recomputed
     * when either source changes.
     */
    val productTitle = searchProductResource.switchMap { searchResource ->
        productResource.map { titleFor(searchResource, it) }
    }

    /**
     * Same pairing as productTitle; brandFor also records the resolved brand in the brand field as
     * a side effect.
     */
    val brandResource = searchProductResource.switchMap { searchResource ->
        productResource.map { brandFor(searchResource, it) }
    }

    /**
     * Same pairing; productLineFor also updates productLine when it finds a non-null line.
     */
    val productLineResource = searchProductResource.switchMap { searchResource ->
        productResource.map { productLineFor(searchResource, it) }
    }

    // combines latest brand and product line
    val branding: MediatorLiveData<Branding> = object : MediatorLiveData<Branding>() {
        // Last values seen from each source; both start null, so the first Branding emitted
        // carries only the side that arrived first.
        private var brand: ProductBrand? = null
        private var line: ProductLine? = null

        // brandResource and productLineResource must be declared above this property, because
        // Kotlin initializes properties in declaration order and they would still be null here
        // otherwise.
        init {
            addSource(brandResource) {
                brand = it
                update()
            }
            addSource(productLineResource) {
                line = it
                update()
            }
        }

        // Emits a fresh Branding on every update from either source, even when neither value
        // changed.
        private fun update() {
            value = Branding(brand, line)
        }
    }

    /**
     * distinctUntilChanged drops repeated booleans, so observers see only real changes of
     * availability.
     */
    val personalizationAvailable = searchProductResource.switchMap { searchResource ->
        productResource.map { isPersonalizable(searchResource, it) }
    }.distinctUntilChanged()

    // variant recommendations loaded from selected variant
    val variantRecommendations = selectedVariant
        .filterLatest { old, new -> old?.productId != new?.productId }
        .switchMap { recommendationsForVariant(it) }

    /**
     * Each placement is filtered on a change of the selected variant's productId before its
     * recommendations are requested.
     */
    private val productReco1 = selectedVariant
        .filterLatest { old, new -> old?.productId != new?.productId }
        .switchMap { loadProductReco1(it) }

    private val productReco2 = selectedVariant
        .filterLatest { old, new -> old?.productId != new?.productId }
        .switchMap { loadProductReco2(it) }

    private val productReco3 = selectedVariant
        .filterLatest { old, new -> old?.productId != new?.productId }
        .switchMap { loadProductReco3(it) }

    /**
     * Must stay below productReco1 to productReco3, since the mediator's init reads those
     * properties and declaration order decides whether they are set yet.
     */
    val recommendationModules: MediatorLiveData<List<Pair<RecommendationModuleMetaData, List<*>>>> =
        RecommendationModuleMediator(this)

    /**
     * Read once at construction, and this captured value is what buildVariantSummary passes to the
     * price text.
     */
    var isLoggedIn = RepositoryLocator.customerRepository.isLoggedIn

    // images for selected variant, ordered by humanized perspectives from the app configuration
    private val images = RepositoryLocator.configRepository.getAppConfiguration().loadInBackground()
        .switchMap { appConfigResource ->
            searchProductResource.switchMap { searchResource ->
                selectedVariant.map { variant -> buildImageList(appConfigResource, searchResource, variant) }
            }
        }

    val notifyFlag: MutableLiveData<Boolean> = just(false)

    /**
     * Must be declared after images; a new list passes only when imageListChanged reports a
     * difference, and just re-wraps the kept list.
     */
    val productImages = images
        .filterLatest { old, new -> imageListChanged(old, new) }
        .switchMap { just(it) }

    /**
     * Three nested switchMaps: a new search hit re-subscribes to the product, and a new product
     * re-subscribes to the variant, so the price text is rebuilt when any of the three changes.
     */
    val variantSummary = searchProductResource.switchMap { searchResource ->
        productResource.switchMap { resource ->
            selectedVariant.map { variant -> buildVariantSummary(resource, searchResource, variant) }
        }
    }

    /** Product description based on the selected variant */
    val variantDescription = searchProductResource.switchMap { _ ->
        productResource.switchMap { resource ->
            selectedVariant.map { variant -> describeVariant(resource, variant) }
        }
    }

    /**
     * handleWishlistResult sets it to true on LOADING and to false on any other result.
     */
    private val wishlistLoading: MutableLiveData<Boolean> = just(false)

    // whether selected variant is currently in wishlist
    val wishlistStatus = selectedVariantId.switchMap {
        // Each change of the selected variant id swaps to a new wishlist membership query.
        RepositoryLocator.wishlistRepository.isInWishlist(it ?: "")
    }

    /**
     * These three maps check only whether the status data is true, so loading or error statuses
     * render the same as not in the wishlist.
     */
    val wishlistIcon = wishlistStatus.map { wishlistIconFor(it) }

    val wishlistLabel = wishlistStatus.map { wishlistLabelFor(it) }

    val wishlistHighlightIcon = wishlistStatus.map { wishlistHighlightIconFor(it) }

    /**
     * Resolved once from the application context when the view model is constructed, as is
     * fallbackImage.
     */
    val placeholderImage: Drawable? = ContextCompat.getDrawable(appContext, 2131231265)

    val fallbackImage: Drawable? = ContextCompat.getDrawable(appContext, 2131231093)

    /**
     * Pushed onto the product stack when a product is opened and removed again by [popStackInfo].
     */
    @Keep
    data class ProductStackInfo(
        val productId: String,

        /** Id of a list to which this product belongs to */
        val itemListId: String? = null,

        /** Position of the product in the above list (index to the list). */
        val itemListIndex: Int? = null
    )

    /**
     * Either side may be null when neither the product nor its search hit supplies it.
     */
    @Keep
    data class Branding(val brand: ProductBrand?, val line: ProductLine?)

    /**
     * isLoading is true only in the placeholder entry that RecommendationModuleMediator publishes
     * while the placements are not ready.
     */
    data class RecommendationModuleMetaData(
        val title: String?,
        val selector: String,
        val isLoading: Boolean = false
    )

    // collects the results of the three recommendation placements
    class RecommendationModuleMediator(model: ProductDetailViewModel) :
        MediatorLiveData<List<Pair<RecommendationModuleMetaData, List<*>>>>() {
        // Stores title and items per placement selector, in the order each selector first
        // succeeded; entries are overwritten but never removed.
        private val selectorResults = LinkedHashMap<String, Pair<String?, List<*>?>?>()
        // Holds the selectors whose latest counted status was SUCCESS; the full list is published
        // when this reaches three.
        private var loadedSelectors: MutableSet<String> = LinkedHashSet()

        // Each placement's results are recorded under that placement's selector string.
        init {
            addSource(model.productReco1) { recordSourceResult(RecoPlacements().getProductReco1(), it) }
            addSource(model.productReco2) { recordSourceResult(RecoPlacements().getProductReco2(), it) }
            addSource(model.productReco3) { recordSourceResult(RecoPlacements().getProductReco3(), it) }
        }

        // Example: after all three placements succeed, the full list is published. When the
        // variant changes, each placement reporting LOADING is dropped from loadedSelectors and
        // the placeholder is published. The full list returns only after all three have succeeded
        // again.
        fun recordSourceResult(selector: String, res: DataResource<Pair<String?, List<*>?>>) {
            if (res.status == DataResource.Status.SUCCESS) {
                selectorResults[selector] = res.data
                // A success for a selector that is already counted only refreshes its stored
                // result; publishing happens on the success that completes the set.
                if (!loadedSelectors.contains(selector)) {
                    loadedSelectors.add(selector)
                    // publish once all three placements have been loaded
                    if (loadedSelectors.size == 3) {
                        val nextValue = ArrayList<Pair<RecommendationModuleMetaData, List<*>>>()
                        for (key in selectorResults.keys) {
                            val pair = selectorResults[key]
                            // A non-null title is also stored in settings under its matching
                            // placement.
                            pair?.first?.let { title ->
                                if (key == RecoPlacements().getProductReco1()) {
                                    RepositoryLocator.settingsRepository.setDyLocalizedReco1(title)
                                } else if (key == RecoPlacements().getProductReco2()) {
                                    RepositoryLocator.settingsRepository.setDyLocalizedReco2(title)
                                } else if (key == RecoPlacements().getProductReco3()) {
                                    RepositoryLocator.settingsRepository.setDyLocalizedReco3(title)
                                }
                            }
                            val metaData = RecommendationModuleMetaData(pair?.first, key)
                            // A missing item list becomes an empty list, so every published entry
                            // carries a non-null list.
                            nextValue.add(Pair(metaData, pair?.second ?: emptyList<Any>()))
                        }
                        value = nextValue.toList()
                    }
                }
                // Success returns here so that the placeholder below does not replace the full
                // list.
                return
            }
            // Only LOADING un-counts a selector; an ERROR leaves it counted but still reaches the
            // placeholder below.
            if (res.status == DataResource.Status.LOADING && loadedSelectors.contains(selector)) {
                loadedSelectors.remove(selector)
            }
            // Any non-success status replaces the whole value with one loading entry under the
            // first placement's selector, whichever placement caused it.
            value = listOf(
                Pair(
                    RecommendationModuleMetaData(null, RecoPlacements().getProductReco1(), true),
                    emptyList<Any>()
                )
            )
        }
    }

    /**
     * Push to stack, replacing an already available entry of the same product.
     */
    fun pushProduct(productId: String, itemListId: String?, itemListIndex: Int?) {
        // Example: pushing A, then B, then A again leaves the stack as [B, A] with A current.
        pushStackInfo(ProductStackInfo(productId, itemListId, itemListIndex))
    }

    /** Stack information for current product. */
    fun peekStackInfo(): ProductStackInfo? = if (!productStack.empty()) productStack.peek() else null

    /** Pop previous product info if available. */
    fun popStackInfo(): Boolean {
        // When the popped entry was the last one, the stack becomes empty, false is returned and
        // currentProductId keeps the popped product.
        if (!productStack.empty()) {
            // remove current one
            productStack.pop()

            if (productStack.empty()) {
                // stack is empty
                return false
            }

            // update using previous
            val previous = productStack.peek()
            // Example: popping [B, A] leaves [B], so B becomes current and its whole detail chain
            // reloads.
            updateStackState(previous)
            return true
        }

        return false
    }

    // toggle description expanded flag
    fun toggleDescriptionExpanded() {
        // With the initial false the first call yields true; a null value would stay null.
        val value = descriptionExpanded.value
        descriptionExpanded.value = value?.not()
    }

    /**
     * Toggle wishlist state of the selected variant.
     */
    fun toggleWishlist(
        context: Context,
        sku: String?,
        name: String?,
        callback: (() -> Unit)? = null
    ): LiveData<DataResource<ProductList>>? {
        // Without a selected variant, nothing is tracked or requested and null is returned.
        val variantId = selectedVariantId.value ?: return null

        val source: LiveData<DataResource<ProductList>>
        // Decided from the status known before the call, so a loading or missing status counts as
        // not in the wishlist and the toggle adds.
        val isRemoval = wishlistStatus.value?.data == true
        if (isRemoval) {
            AnalyticsTracker.WishlistEvents.trackWishlistButton(PageType.PDP, "remove_item_from_wishlist($variantId)")
            // Removal success is tracked inside this switchMap, which runs only while the returned
            // chain is observed.
            source = RepositoryLocator.wishlistRepository.removeFromWishlist(variantId).switchMap {
                handleWishlistRemoval(variantId, it)
            }
        } else {
            AnalyticsTracker.WishlistEvents.trackWishlistButton(PageType.PDP, "add_item_to_wishlist")
            source = RepositoryLocator.wishlistRepository.addToWishlist(variantId)
        }

        // handleWishlistResult is applied to the emissions of either path; it sets
        // wishlistLoading, tracks additions, runs the callback on success and shows a dialog on
        // ERROR.
        return source.doBeforeNext {
            handleWishlistResult(context, variantId, sku, name, callback, it, isRemoval)
        }.loadInBackground()
    }

    fun loadStockForLocation(productId: String, location: String) {
        @Suppress("UNCHECKED_CAST")
        (RepositoryLocator.productRepository.getProductVariantsList(listOf(productId), true) as LiveData<DataResource<List<Product>>>).loadInBackground()
    }

    /** Load recommended products using a specified count. */
    fun loadRecommendedProducts(productId: String, count: Int, trackingInfo: TrackingInfo?) =
        RepositoryLocator.recommendationRepository.fetchRecommendations(productId, count, sourceLocation.orEmpty(), trackingInfo)

    /**
     * Updates stack based on incoming product info.
     */
    private fun pushStackInfo(info: ProductStackInfo) {
        // Entries with the same product id are removed before pushing, so a product appears at
        // most once and moves to the top; both branches then make it current.
        if (productStack.any { it.productId == info.productId }) {
            // same product already on the stack, so replace it by the received product information
            productStack.removeAll { it.productId == info.productId }
            productStack.push(info)
            updateStackState(info)
            return
        }

        productStack.push(info)
        updateStackState(info)
    }

    /**
     * hasBackStack is only ever set to true here, and setting currentProductId restarts every
     * chain keyed on it.
     */
    private fun updateStackState(info: ProductStackInfo) {
        hasBackStack.value = true
        currentProductId.value = info.productId
    }

    /**
     * Called by productResource's switchMap for every new current id.
     */
    private fun loadProduct(productId: String?): LiveData<DataResource<Product>> {
        if (productId == null) {
            return DataResource.loading<Product>().asLiveData()
        }
        @Suppress("UNCHECKED_CAST")
        return RepositoryLocator.productRepository.getProductById(productId) as LiveData<DataResource<Product>>
    }

    /**
     * Looks the id up through product search with no filters, page 0 and page size 1, then keeps
     * the first hit. A successful empty result becomes success with null data, and an error keeps
     * its error.
     */
    private fun loadSearchProduct(productId: String?): LiveData<DataResource<SearchProduct>> {
        if (productId == null) {
            return DataResource.loading<SearchProduct>().asLiveData()
        }
        // the search hit of the product id
        @Suppress("UNCHECKED_CAST")
        return (RepositoryLocator.productRepository.getSearchProducts(emptyMap<String, String>(), productId, 0, 1) as LiveData<DataResource<List<SearchProduct>>>).map {
            when (it.status) {
                DataResource.Status.SUCCESS -> DataResource.success(it.data?.firstOrNull())
                DataResource.Status.ERROR -> DataResource.error<SearchProduct>(it.error)
                else -> DataResource.loading()
            }
        }
    }

    // selects the variant matching the current product id, else the first variant
    private fun selectDefaultVariant(resource: DataResource<Product>?): LiveData<DataResource<Product>?> {
        // A null resource, or one without data, is passed on unchanged and leaves
        // selectedVariantId alone.
        val data = resource?.data
        if (data != null) {
            // The opened id (a colour's or one of its sizes') is looked up among the product's variants first, and the first variant
            // is taken if none matches. A product without variants clears the selection. Setting
            // the id here is what drives selectedVariant.
            val variant = data.findVariantInProduct(currentProductId.value) ?: data.variants.firstOrNull()
            selectedVariantId.value = variant?.variantId
            return just(resource)
        }
        return just(resource)
    }

    // primary category loaded using primary category id of the product
    private fun loadPrimaryCategory(resource: DataResource<Product>?): LiveData<Category?> {
        // Without a primary category id, an empty MutableLiveData is returned, which never emits,
        // so no category arrives for this product.
        val primaryCategoryId = resource?.data?.primaryCategoryId
        if (primaryCategoryId != null) {
            @Suppress("UNCHECKED_CAST")
            return (RepositoryLocator.productRepository.getCategory(primaryCategoryId, null, null, false) as LiveData<DataResource<Category>>)
                .map { categoryResource -> categoryResource.data }
        }
        return MutableLiveData()
    }

    /**
     * Loads the base product for the variant id and picks the variant with that exact id; a null
     * id emits null at once.
     */
    private fun loadSelectedVariant(variantId: String?): LiveData<ProductVariant?> {
        return variantId?.let { id ->
            (RepositoryLocator.productRepository.getBaseProduct(id, true, false) as LiveData<DataResource<Product>>).map { findVariantById(id, it) }
        } ?: just(null)
    }

    private fun findVariantById(id: String, resource: DataResource<Product>): ProductVariant? =
        resource.data?.variants?.firstOrNull { it.variantId == id }

    /**
     * Prefers the product's title, then the search hit's name, and returns an empty string when
     * neither is available.
     */
    private fun titleFor(searchResource: DataResource<SearchProduct>, resource: DataResource<Product>?): String? {
        resource?.data?.title?.let { return it }
        val searchProduct = searchResource.data ?: return ""
        return searchProduct.name
    }

    /**
     * The product's brand wins over the search hit's; a value that is not a ProductBrand comes
     * back as null and leaves the brand field unchanged.
     */
    private fun brandFor(searchResource: DataResource<SearchProduct>, resource: DataResource<Product>?): ProductBrand? {
        val productBrand = resource?.data?.brand ?: searchResource.data?.brand
        if (productBrand != null) {
            (productBrand as? ProductBrand)?.let { this.brand = it }
        }
        return productBrand as? ProductBrand
    }

    /**
     * The product's line wins over the search hit's; a null result keeps the previous productLine.
     */
    private fun productLineFor(searchResource: DataResource<SearchProduct>, resource: DataResource<Product>?): ProductLine? {
        val line = resource?.data?.productLine ?: searchResource.data?.productLine
        if (line != null) {
            productLine = line
        }
        return line
    }

    // personalization is available for a personalization type unless it is a patch personalization product
    private fun isPersonalizable(searchResource: DataResource<SearchProduct>, resource: DataResource<Product>?): Boolean {
        // The type comes from the product first, then the search hit; when neither supplies one,
        // the empty fallback makes the result false.
        val personalizationType: CharSequence = resource?.data?.personalizationType
            ?: searchResource.data?.personalizationType
            ?: ""
        if (personalizationType.length == 0) {
            return false
        }
        // The product or the search hit marked as a patch personalization product disables it; a
        // missing search hit does not.
        if (resource?.data?.isPatchPersonalizationProduct() == true) {
            return false
        }
        val searchProduct = searchResource.data
        return searchProduct == null || !searchProduct.isPatchPersonalizationProduct()
    }

    private fun recommendationsForVariant(variant: ProductVariant?): LiveData<DataResource<ProductList>> {
        // A null variant, or one without recommendations, keeps the result loading instead of
        // emitting an empty list.
        if (variant?.recommendations == null) {
            return DataResource.loading<ProductList>().asLiveData()
        }
        // Recommendation entries without an id are skipped.
        val ids = variant.recommendations?.mapNotNull { it.id } ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        return (RepositoryLocator.productRepository.getProductsByIds(ids) as LiveData<DataResource<ProductList>>).distinctUntilChanged().switchMap {
            recommendationsResult(it)
        }
    }

    /**
     * Success keeps the data, error is emitted without the original error, and every other status
     * becomes loading.
     */
    private fun recommendationsResult(recommendationsResponse: DataResource<ProductList>): LiveData<DataResource<ProductList>> {
        return when (recommendationsResponse.status) {
            DataResource.Status.SUCCESS -> DataResource.success(recommendationsResponse.data).asLiveData()
            DataResource.Status.ERROR -> DataResource.error<ProductList>().asLiveData()
            else -> DataResource.loading<ProductList>().asLiveData()
        }
    }

    /**
     * Takes the first size explicitly marked orderable; a null flag counts as not orderable, and
     * no such size gives null.
     */
    private fun orderableSizeId(variant: ProductVariant?): String? =
        variant?.sizes?.firstOrNull { it.orderable == true }?.sizeId

    /**
     * Without an orderable size, a loading resource is returned, which makes the mediator un-count
     * this placement and publish its placeholder.
     */
    private fun loadProductReco1(variant: ProductVariant?): LiveData<DataResource<Pair<String?, List<*>?>>> {
        val sizeId = orderableSizeId(variant)
        if (!sizeId.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            return RepositoryLocator.recommendationRepository.getRecommendationsFor(sizeId, RecoPlacements().getProductReco1(), false) as LiveData<DataResource<Pair<String?, List<*>?>>>
        }
        return DataResource.loading<Pair<String?, List<*>?>>().asLiveData()
    }

    private fun loadProductReco2(variant: ProductVariant?): LiveData<DataResource<Pair<String?, List<*>?>>> {
        val sizeId = orderableSizeId(variant)
        if (!sizeId.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            return RepositoryLocator.recommendationRepository.getRecommendationsFor(sizeId, RecoPlacements().getProductReco2(), false) as LiveData<DataResource<Pair<String?, List<*>?>>>
        }
        return DataResource.loading<Pair<String?, List<*>?>>().asLiveData()
    }

    private fun loadProductReco3(variant: ProductVariant?): LiveData<DataResource<Pair<String?, List<*>?>>> {
        val sizeId = orderableSizeId(variant)
        if (!sizeId.isNullOrEmpty()) {
            @Suppress("UNCHECKED_CAST")
            return RepositoryLocator.recommendationRepository.getRecommendationsFor(sizeId, RecoPlacements().getProductReco3(), false) as LiveData<DataResource<Pair<String?, List<*>?>>>
        }
        return DataResource.loading<Pair<String?, List<*>?>>().asLiveData()
    }

    /**
     * Returns the price text built from the full product, the search hit and the variant, or an
     * empty string when there is no variant, no product data yet, or no text.
     */
    private fun buildVariantSummary(
        resource: DataResource<Product>?,
        searchResource: DataResource<SearchProduct>,
        variant: ProductVariant?
    ): CharSequence {
        if (variant != null) {
            val data = resource?.data
            val summary = if (data != null) {
                data.buildProductPriceText(appContext, isLoggedIn, searchResource.data, variant, null)
            } else {
                null
            }
            if (summary != null) {
                return summary
            }
        }
        return ""
    }

    // describes currently selected variant based on data from product resource
    private fun describeVariant(resource: DataResource<Product>?, variant: ProductVariant?): CharSequence? {
        // Stays null until both the variant and the product data are present.
        if (variant != null && resource != null) {
            val data = resource.data
            if (data != null) {
                return data.buildReferencePriceText(appContext, variant, null)
            }
        }
        return null
    }

    /**
     * Every status passes the resource on unchanged in a new LiveData. Only SUCCESS also reports
     * the removal, using a price of 0.0 when the product is not loaded and a quantity of 1.
     */
    private fun handleWishlistRemoval(variantId: String, resource: DataResource<ProductList>): LiveData<DataResource<ProductList>> {
        return when (resource.status) {
            DataResource.Status.SUCCESS -> {
                Analytics.WishlistTracking.trackRemoveFromWishlist(
                    productResource.value?.data?.price ?: 0.0,
                    "",
                    productResource.value?.data?.productId ?: "",
                    variantId,
                    "",
                    1,
                    productResource.value?.data?.productParams() ?: emptyMap(),
                    resource.data?.productListParams() ?: emptyMap()
                )
                MutableLiveData(resource)
            }
            DataResource.Status.LOADING -> MutableLiveData(resource)
            else -> MutableLiveData(resource)
        }
    }

    private fun handleWishlistResult(
        context: Context,
        variantId: String,
        sku: String?,
        name: String?,
        callback: (() -> Unit)?,
        resource: DataResource<ProductList>?,
        isRemoval: Boolean
    ) {
        // A null resource takes the else branch, which clears loading without showing a dialog.
        when (resource?.status) {
            DataResource.Status.SUCCESS -> {
                wishlistLoading.value = false
                // The size used for tracking is the first orderable size of the selected variant
                // within the loaded product, and it may be null.
                val size = productResource.value?.data
                    ?.findVariantInProduct(selectedVariantId.value)
                    ?.sizes
                    ?.firstOrNull { it.orderable == true }
                val sizeId = size?.sizeId
                // A removal was already tracked by handleWishlistRemoval; only an addition is
                // tracked as add-to-wishlist.
                if (!isRemoval) AnalyticsTracker.ECommerceEvents.trackAddToWishlist(
                    PageType.PDP,
                    context,
                    variantId,
                    productResource.value?.data?.primaryCategoryId,
                    sizeId,
                    productResource.value?.data?.price,
                    productResource.value?.data?.currency,
                    variantId,
                    sku,
                    name,
                    resource?.data?.productListBundles() ?: emptyList<Any>()
                )
                if (!isRemoval) Analytics.WishlistTracking.trackAddToWishlist(
                    productResource.value?.data?.price ?: 0.0,
                    sizeId ?: "",
                    productResource.value?.data?.productId ?: "",
                    variantId,
                    size?.size?.value ?: "",
                    1,
                    productResource.value?.data?.productParams() ?: emptyMap(),
                    resource?.data?.productListParams() ?: emptyMap()
                )
                // The callback runs on every successful toggle, for removals as well as additions.
                callback?.invoke()
            }
            DataResource.Status.LOADING -> wishlistLoading.value = true
            else -> {
                wishlistLoading.value = false
                if (resource != null && resource.status == DataResource.Status.ERROR) {
                    ErrorDialogs.showApiError(context, resource.toApiError())
                }
            }
        }
    }

    /**
     * Data that is true selects the first string; anything else, including loading, selects the
     * second.
     */
    private fun wishlistLabelFor(isOnWishlist: DataResource<Boolean>): String =
        if (isOnWishlist.data == true) {
            appContext.getString(2131954617)
        } else {
            appContext.getString(2131951648)
        }

    private fun wishlistIconFor(isOnWishlist: DataResource<Boolean>): Drawable? =
        if (isOnWishlist.data == true) {
            ContextCompat.getDrawable(appContext, 2131231233)
        } else {
            ContextCompat.getDrawable(appContext, 2131231236)
        }

    private fun wishlistHighlightIconFor(isOnWishlist: DataResource<Boolean>): Drawable? =
        if (isOnWishlist.data == true) {
            ContextCompat.getDrawable(appContext, 2131231234)
        } else {
            ContextCompat.getDrawable(appContext, 2131231237)
        }

    private fun buildImageList(
        appConfigResource: DataResource<AppConfiguration>,
        searchResource: DataResource<SearchProduct>,
        variant: ProductVariant?
    ): List<ProductImage> {
        // Stays empty while the app configuration or the search hit is loading, so images appear
        // only once both have settled.
        var images: List<ProductImage> = emptyList()
        if (!appConfigResource.isLoading && !searchResource.isLoading) {
            // The variant's own images win; otherwise the search hit's urls are wrapped as
            // ProductImage with the PDPHQ size.
            images = variant?.images
                ?: searchResource.data?.images?.map { url -> ProductImage(url, ImageURIBuilder.Size.PDPHQ.value, "") }
                ?: emptyList()
            // Reordering needs both the configuration data and the search hit; without them the
            // list keeps its given order.
            safeLet(appConfigResource.data, searchResource.data) { appConfig, searchProduct ->
                images = applyHumanizedImages(images, appConfig, searchProduct)
            }
        }
        return images
    }

    // orders images: primary perspective shots first, then second perspective shots, then the rest
    private fun applyHumanizedImages(
        original: List<ProductImage>,
        appConfig: AppConfiguration,
        searchProduct: SearchProduct
    ): List<ProductImage> {
        val humanizedImages = ArrayList<HumanizedImageItem>()

        // Entries are limited to the product's main product group; for any gender other than male
        // or female, matching entries from both lists are collected.
        when (RepositoryLocator.settingsRepository.getGender()) {
            Gender.MALE -> {
                val men = appConfig.humanizedImages?.men
                humanizedImages.addAll(men?.filter { it.mpg == searchProduct.mainProductGroup } ?: emptyList())
            }

            Gender.FEMALE -> {
                val woman = appConfig.humanizedImages?.woman
                humanizedImages.addAll(woman?.filter { it.mpg == searchProduct.mainProductGroup } ?: emptyList())
            }

            else -> {
                // neither male nor female, so search in both
                val men = appConfig.humanizedImages?.men
                humanizedImages.addAll(men?.filter { it.mpg == searchProduct.mainProductGroup } ?: emptyList())
                val woman = appConfig.humanizedImages?.woman
                humanizedImages.addAll(woman?.filter { it.mpg == searchProduct.mainProductGroup } ?: emptyList())
            }
        }

        // An image is primary if its url contains the perspective of any collected entry.
        val primaryImages = sortImagesByIndex(original.filter { image ->
            humanizedImages.firstOrNull { item ->
                item.perspective?.let { image.url?.contains(it) } ?: false
            } != null
        })

        // A secondary image needs a matching second perspective and no primary match, so each
        // image ends up in exactly one of the three groups.
        val secondaryImages = sortImagesByIndex(original.filter { image ->
            humanizedImages.firstOrNull { item ->
                item.secondPerspective?.let { image.url?.contains(it) } ?: false
            } != null && !primaryImages.contains(image)
        })

        val otherImages = sortImagesByIndex(original.filter { image ->
            !(primaryImages.contains(image) || secondaryImages.contains(image))
        })

        // Example: with primary urls a_3 and a_1, secondary b_2 and other c_x, the result is a_1,
        // a_3, b_2, c_x.
        val result = primaryImages.toMutableList()
        result.addAll(secondaryImages)
        result.addAll(otherImages)
        return result
    }

    // sorts by the numeric suffix after the last "_" of the url, else keeps list order behind numbered images
    private fun sortImagesByIndex(images: List<ProductImage>): List<ProductImage> {
        // The key is the text after the last underscore when it is all digits; otherwise it is the
        // image's position in this list plus 10000. Example: a_2, a_x, a_1 give keys 2, 10001, 1
        // and sort to a_1, a_2, a_x, while a url ending in _2.jpg is unnumbered. Unnumbered images
        // follow numbered ones whose suffixes are below 10000.
        return images.sortedWith(compareBy { image ->
            try {
                val index = image.url?.split("_")?.last()
                if (index != null && Regex("^[0-9]*$").matches(index)) {
                    index.toInt()
                } else {
                    images.indexOf(image) + 10000
                }
            } catch (e: Exception) {
                // A digit suffix too large for Int throws in toInt and falls back to the same
                // position-based key.
                images.indexOf(image) + 10000
            }
        })
    }

    // whether image lists differ in size or content
    private fun imageListChanged(old: List<ProductImage>?, new: List<ProductImage>?): Boolean {
        // No change is reported only when both lists have the same size and the new one contains
        // every old image, so the same images in another order count as unchanged.
        if (old?.size == new?.size) {
            val missing = safeLet(old, new) { oldImages, newImages -> hasMissingImages(oldImages, newImages) }
            if (missing != null && !missing) {
                return false
            }
        }
        return true
    }

    private fun hasMissingImages(oldImages: List<ProductImage>, newImages: List<ProductImage>) =
        !newImages.containsAll(oldImages)
}
