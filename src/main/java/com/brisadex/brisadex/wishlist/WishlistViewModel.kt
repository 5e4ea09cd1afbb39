/*
 * Builds the rows of the wishlist screen as one list of RecyclerView view models, exposed through
 * items. Setting customer to a non-null value starts observing wishlistResource. A filled wishlist
 * becomes an edit header, product rows, the filled-wishlist recommendation module and a teaser
 * footer. An empty one becomes an empty-state row, the empty-wishlist recommendation module and a
 * continue-shopping footer. Each block is its own LiveData, merged in order by combineLatest with
 * combineLiveDataLists, so any block can re-emit alone. Row clicks go through callbacks and action
 * holders assigned from outside after construction; the Factory fetches the five repositories from
 * ServiceLocator.
 */
package com.brisadex.brisadex.wishlist

import actions.ProductActions
import app.analytics4.PageType
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import carousel.RecommendationActions
import app.basket.ProductListAdapter
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.productlist.ProductList
import com.brisadex.repositories.repository.productlist.ProductListItem
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import de.renrifen.mad.core.common.safeLet
import de.renrifen.mad.core.livedata.common.ResettableLiveData
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.map
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.productlist3.ServiceLocator
import extensions.combineLatest
import app.recommendations2.RecommendationModuleViewModel
import product.findProductById
import product.findVariantInProduct
import data.reco.RecoPlacements
import recommendations.RecommendationRepository
import tracking.TrackingSources

/**
 * Viewmodel handle wishlist list.
 */
class WishlistViewModel(
    private val recommendationRepository: RecommendationRepository,
    private val shopRepository: ProductRepository,
    private val customerRepository: CustomerRepository,
    private val settingsRepository: SettingsRepository,
    private val appConfigurationRepository: SitePreferencesSource,
) : ViewModel() {

    /**
     * Must be assigned before items is observed with a non-null customer, because createWishlist
     * reads it inside the switchMap; reading a lateinit property before assignment throws.
     */
    lateinit var wishlistResource: LiveData<DataResource<ProductList>>

    /**
     * Read only at click time through ?., so recommendation clicks do nothing while this is null.
     */
    var recommendationActions: RecommendationActions? = null

    /**
     * Read only at click time through ?., so product opening and size selection do nothing while
     * this is null.
     */
    var productActions: ProductActions? = null

    var needsReload: Boolean = false

    /**
     * Callbacks are wrapped in lambdas when rows are built and read only on click, so they may be
     * assigned after the rows exist.
     */
    var onLoginClick: (() -> Unit)? = null

    var onContinueShoppingClick: (() -> Unit)? = null

    var onRegisterClick: (() -> Unit)? = null

    /**
     * Three states: null before any filled wishlist is shown or after an empty one, true on the
     * first filled emission, false on later filled emissions. Example: null, then filled gives
     * true, then filled again gives false, then empty resets to null.
     */
    var isFirstWishlistDisplay: Boolean? = null

    /**
     * A null value makes items emit loading; until a value is set, the switchMap emits nothing at
     * all.
     */
    val customer = MutableLiveData<Customer?>()

    /**
     * Turns false as soon as the wishlist resource is no longer loading, whether it is filled or
     * empty.
     */
    var isInitialLoad: Boolean = true
        private set

    val adapter = WishlistItems()

    /**
     * Starts false so that toggling gives a Boolean; product rows are mapped from this LiveData
     * and rebuild on each change.
     */
    val isEditMode: MutableLiveData<Boolean> = just(false)

    /**
     * Wrapped in resettable so the whole chain can be rebuilt; each new customer value replaces
     * the previous wishlist pipeline.
     */
    val items: ResettableLiveData<DataResource<List<RecyclerViewViewModel>>> = resettable {
        customer.switchMap { customer ->
            if (customer == null) {
                DataResource.loading<List<RecyclerViewViewModel>>().asLiveData()
            } else {
                createWishlist(customer)
            }
        }
    }

    /**
     * Lazy, so the repository stream is not subscribed until createRecommendations first selects
     * this module.
     */
    val filledWishlistRecommendations: ResettableLiveData<DataResource<Pair<String?, List<Recommendation>>>> by lazy {
        resettable {
            recommendationRepository.filledWishlistRecommendations.switchMap { recommendationsResponse ->
                mapRecommendations(recommendationsResponse)
            }
        }
    }

    /**
     * Same mapping as the filled variant, but for the empty-wishlist placement stream.
     */
    val emptyWishlistRecommendations: ResettableLiveData<DataResource<Pair<String?, List<Recommendation>>>> by lazy {
        resettable {
            recommendationRepository.emptyWishlistRecommendations.switchMap { recommendationsResponse ->
                mapRecommendations(recommendationsResponse)
            }
        }
    }

    /**
     * Images come from the cached configuration through collectHumanizedImages; the other withData
     * branch maps to null, and null is then passed on to the recommendation cells.
     */
    private val humanizedImages: LiveData<List<HumanizedImageItem>?> =
        appConfigurationRepository.cachedAppConfiguration.map {
            it.withData({ configuration -> collectHumanizedImages(configuration) }, { _, _ -> null })
        }

    /**
     * Appends the items of [second] to the items of [first]; stays null while [first] has no data.
     */
    private fun combineLiveDataLists(
        first: LiveData<DataResource<List<RecyclerViewViewModel>>>,
        second: LiveData<DataResource<List<RecyclerViewViewModel>>>,
    ): DataResource<List<RecyclerViewViewModel>> {
        // Example: first holds [header] and second holds [p1, p2, divider], giving [header, p1,
        // p2, divider]. If first has no data yet, list stays null and success(null) is returned;
        // second's data is ignored in that case.
        val list = first.value?.data?.toMutableList()
        if (list != null) {
            list.addAll(second.value?.data?.toMutableList() ?: emptyList())
        }
        return DataResource.success(list)
    }

    private fun toggleEditMode() {
        // Hands the edit-mode flag LiveData itself to the header, so the header and the product
        // rows observe the same value.
        isEditMode.value = isEditMode.value?.not()
    }

    private fun createEditHeader(): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        val items = mutableListOf<RecyclerViewViewModel>()
        items.add(WishlistItems.EditHeaderItem(PageType.WISHLIST, isEditMode) { toggleEditMode() })
        return DataResource.success(items.toList()).asLiveData()
    }

    private fun createEmptyFooter(): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        val items = mutableListOf<RecyclerViewViewModel>()
        items.add(WishlistItems.ContinueShoppingItem { onContinueShoppingClick?.invoke() })
        return DataResource.success(items.toList()).asLiveData()
    }

    private fun createFilledFooter(): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        val items = mutableListOf<RecyclerViewViewModel>()
        // Read once and used both as the mandator and for its country.
        val mandator = settingsRepository.getMandator()
        items.add(
            WishlistItems.TeaserItem(
                settingsRepository.getGender(),
                mandator,
                appConfigurationRepository.cachedAppConfiguration.value?.data,
                mandator.country,
            )
        )
        items.add(WishlistItems.DividerItem())
        items.add(WishlistItems.ContinueShoppingItem { onContinueShoppingClick?.invoke() })
        return DataResource.success(items.toList()).asLiveData()
    }

    private fun createRecommendations(placement: String): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        // A fresh adapter per call; the same instance is kept across loading and success
        // emissions, so the placeholders are swapped for real cells in place.
        val recommendationAdapter = ProductListAdapter()
        // Selects the stream and tracking id by placement; any unknown placement falls back to the
        // empty-wishlist module.
        val (recommendations, recoId) = when (placement) {
            RecoPlacements().wishlistReco1 -> filledWishlistRecommendations to "wishlist-1-RECO_WISHLIST_1"
            RecoPlacements().wishlistReco2 -> emptyWishlistRecommendations to "wishlist-1-RECO_WISHLIST_2"
            else -> emptyWishlistRecommendations to "wishlist-1-RECO_WISHLIST_2"
        }
        // Rebuilt whenever humanizedImages changes, so the recommendation cells are recreated with
        // the new images.
        return humanizedImages.switchMap { images ->
            recommendations.map { resource ->
                when (resource?.status) {
                    DataResource.Status.LOADING -> {
                        // Placeholder cells while the recommendations are loading
                        recommendationAdapter.viewModels = (0..3).map { ProductListAdapter.PlaceholderViewModel() }
                        DataResource.loading(
                            listOf<RecyclerViewViewModel>(
                                WishlistItems.RecommendationsItem(recommendationAdapter, "", recoId, false)
                            )
                        )
                    }
                    // When the pair's first value is null the data becomes an empty list, so the
                    // module row is left out while the status stays success.
                    DataResource.Status.SUCCESS -> resource.map { pair ->
                        val items = ArrayList<RecyclerViewViewModel>()
                        if (pair?.first != null) {
                            val recommendationList = pair.second
                            val title = getModuleTitle(placement)
                            updateRecommendations(title, recommendationList, recommendationAdapter, images, recoId)
                            items.add(
                                WishlistItems.RecommendationsItem(
                                    recommendationAdapter,
                                    pair.first.toString(),
                                    recoId,
                                    true,
                                )
                            )
                            // Only the filled-wishlist module gets a divider after it.
                            if (placement == RecoPlacements().wishlistReco1) {
                                items.add(WishlistItems.DividerItem())
                            }
                        }
                        items
                    }
                    else -> DataResource.error()
                }
            }
        }
    }

    /**
     * The returned title is also matched against moduleType in updateRecommendations, ignoring
     * case.
     */
    private fun getModuleTitle(placement: String): String = when (placement) {
        RecoPlacements().wishlistReco1 -> "modWishlistFilled"
        RecoPlacements().wishlistReco2 -> "modWishlistEmpty"
        else -> "modWishlistEmpty"
    }

    private fun createWishlistProducts(
        productItems: List<ProductListItem>,
        wishlistResource: DataResource<ProductList>,
    ): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        // Each item's id is sku, else variantId, else productId. Items with all three null are
        // left out of the request but still get a row, whose open action is ignored because its id
        // is null.
        val productIds = productItems.mapNotNull { it.sku ?: it.variantId ?: it.productId }
        return (shopRepository.getBaseProducts(productIds, true) as LiveData<DataResource<List<Product>>>).switchMap { baseProductResource ->
            val products = baseProductResource.data ?: emptyList()
            // Edit-mode changes rebuild only the rows; the product request is not repeated.
            isEditMode.map { editMode ->
                val items = ArrayList<RecyclerViewViewModel>()
                items.addAll(productItems.map { item ->
                    val productId = item.sku ?: item.variantId ?: item.productId
                    val product = findProductById(products, productId)
                    WishlistItems.ProductItem(
                        item,
                        product,
                        editMode ?: false,
                        customerRepository.isLoggedIn,
                        { openProduct(productId) },
                        { addToBasketProductId, selectedProduct, handleAddToBasket, onDismiss ->
                            addToBasket(addToBasketProductId, selectedProduct, handleAddToBasket, onDismiss)
                        },
                    )
                })
                items.add(WishlistItems.DividerItem())
                // The rows take the wishlist resource's status, with the built rows as data.
                wishlistResource.map { items }
            }
        }
    }

    private fun openProduct(productId: String?) {
        if (productId != null) {
            val trackingSource = TrackingSources.Wishlist
            // The Wishlist tracking source is passed in two argument positions.
            productActions?.openProduct?.invoke(productId, null, trackingSource.source, null, trackingSource.source)
        }
    }

    private fun addToBasket(
        addToBasketProductId: String,
        product: Product?,
        handleAddToBasket: (String) -> Unit,
        onDismiss: () -> Unit,
    ) {
        // Size selection runs only through safeLet with the product and the variant that
        // findVariantInProduct finds for addToBasketProductId.
        safeLet(product, product?.let { findVariantInProduct(it, addToBasketProductId) }) { selectedProduct, selectedVariant ->
            val trackingSource = TrackingSources.Wishlist
            productActions?.selectSize?.invoke(
                selectedProduct,
                selectedVariant,
                handleAddToBasket,
                onDismiss,
                null,
                trackingSource.source,
                null,
                trackingSource.source,
                "wishlist",
            )
        }
    }

    /**
     * Loading gives a single loading emission. Any other status with a non-empty product list
     * builds the filled layout. Null or empty data, which includes an error without data, builds
     * the empty layout.
     */
    private fun createWishlist(customer: Customer): LiveData<DataResource<List<RecyclerViewViewModel>>> =
        wishlistResource.switchMap { wishlistResource ->
            if (wishlistResource.status == DataResource.Status.LOADING) {
                return@switchMap DataResource.loading<List<RecyclerViewViewModel>>().asLiveData()
            }
            val productItems = wishlistResource.data?.productItems
            if (productItems != null && productItems.isNotEmpty()) {
                isInitialLoad = false
                // The nesting sets the row order: edit header, products, filled recommendations,
                // then footer. Example: [header] + [p1, divider] + [reco, divider] + [teaser,
                // divider, continue].
                val items = combineLatest(
                    combineLatest(
                        combineLatest(
                            createEditHeader(),
                            createWishlistProducts(productItems, wishlistResource),
                            ::combineLiveDataLists,
                        ),
                        createRecommendations(RecoPlacements().wishlistReco1),
                        ::combineLiveDataLists,
                    ),
                    createFilledFooter(),
                    ::combineLiveDataLists,
                )
                // true only the first time a filled wishlist is shown
                isFirstWishlistDisplay = isFirstWishlistDisplay == null
                return@switchMap items
            }
            isInitialLoad = false
            val emptyItem = WishlistItems.EmptyItem(
                customer.authType,
                { onLoginClick?.invoke() },
                { onRegisterClick?.invoke() },
            )
            // Row order here: empty-state row, empty-wishlist recommendations, continue-shopping
            // footer.
            val items = combineLatest(
                combineLatest(
                    DataResource.success(listOf<RecyclerViewViewModel>(emptyItem)).asLiveData(),
                    createRecommendations(RecoPlacements().wishlistReco2),
                    ::combineLiveDataLists,
                ),
                createEmptyFooter(),
                ::combineLiveDataLists,
            )
            isFirstWishlistDisplay = null
            items
        }

    /**
     * Collapses the repository resource into three outcomes. Success rewraps only the data, error
     * carries no data, and every other status, including null, becomes loading.
     */
    private fun mapRecommendations(
        resource: DataResource<Pair<String?, List<Recommendation>>>,
    ): LiveData<DataResource<Pair<String?, List<Recommendation>>>> = when (resource?.status) {
        DataResource.Status.SUCCESS -> DataResource.success(resource.data).asLiveData()
        DataResource.Status.ERROR -> DataResource.error<Pair<String?, List<Recommendation>>>().asLiveData()
        else -> DataResource.loading<Pair<String?, List<Recommendation>>>().asLiveData()
    }

    /**
     * Men's images come first, then the woman's. Example: men [a, b] and woman [c] give [a, b, c];
     * men null and woman [c] give [c]; a null configuration gives an empty list.
     */
    private fun collectHumanizedImages(configuration: AppConfiguration?): List<HumanizedImageItem> {
        var images: List<HumanizedImageItem> = emptyList()
        configuration?.humanizedImages?.men?.let { images = images + it }
        return configuration?.humanizedImages?.woman?.let { images + it } ?: images
    }

    private fun updateRecommendations(
        title: String,
        recommendations: List<Recommendation>,
        recommendationAdapter: ProductListAdapter,
        images: List<HumanizedImageItem>?,
        recoId: String,
    ) {
        // The list index is captured in both click lambdas and passed on as the tracking position.
        recommendationAdapter.viewModels = recommendations.mapIndexed { index, recommendation ->
            ProductListAdapter.RecommendedProductViewModel(
                title,
                recommendation,
                recoId,
                recoId,
                PageType.WISHLIST,
                customerRepository.isLoggedIn,
                { _, variant, _ -> selectRecommendationSize(recommendation, recoId, index, variant) },
                { variant -> openRecommendation(recoId, index, variant) },
                images,
                2131100899,
            )
        }
        // Refresh the module cell whose name matches the title
        val viewModels = recommendationAdapter.viewModels
        // Looks for a module cell whose type equals the title. When found, the adapter is told to
        // redraw that position with the cell as payload.
        val moduleItem = viewModels.filterIsInstance<RecommendationModuleViewModel>()
            .firstOrNull { it.moduleType.equals(title, ignoreCase = true) }
        if (moduleItem != null) {
            val index = viewModels.indexOf(moduleItem)
            if (index >= 0) {
                recommendationAdapter.notifyItemChanged(index, moduleItem)
            }
        }
    }

    private fun selectRecommendationSize(
        recommendation: Recommendation,
        recoId: String,
        position: Int,
        variant: ProductVariant?,
    ) {
        // Without a variant and its variantId, no size dialog is opened.
        if (variant != null) {
            val variantId = variant.variantId
            if (variantId != null) {
                // Captures the variant id of the shown recommendation together with the size
                // variant id chosen in the dialog.
                val handleAddToBasket: (String) -> Unit = { sizeVariantId ->
                    addRecommendationToBasket(recommendation, variantId, recoId, position, sizeVariantId)
                }
                // Dismissing the dialog triggers nothing here.
                val onDismiss: () -> Unit = {}
                recommendationActions?.selectSize?.invoke(
                    recommendation.product,
                    variant,
                    handleAddToBasket,
                    onDismiss,
                    null,
                    recoId,
                    position,
                    TrackingSources.Wishlist.source,
                    "wishlist",
                )
            }
        }
    }

    private fun addRecommendationToBasket(
        recommendation: Recommendation,
        variantId: String,
        recoId: String,
        position: Int,
        sizeVariantId: String,
    ) {
        // Argument order: the chosen size variant id first, then the recommendation's variant id.
        recommendationActions?.addToBasket?.invoke(recommendation.product, sizeVariantId, variantId, recoId, position)
    }

    private fun openRecommendation(recoId: String, position: Int, variant: ProductVariant?) {
        // Opening is skipped when the variant or its id is null; the variant id is used as the
        // product id to open.
        val variantId = variant?.variantId
        if (variantId != null) {
            recommendationActions?.openProduct?.invoke(variantId, null, recoId, position, TrackingSources.Wishlist.source)
        }
    }

    companion object {
        /**
         * Each repository is read from the ServiceLocator registry. The as? cast yields null when
         * the entry is missing or of another type, and the following !! throws on null unless
         * requireInstance has already thrown.
         */
        class Factory : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (modelClass.isAssignableFrom(WishlistViewModel::class.java)) {
                    val serviceLocator = ServiceLocator
                    val recommendationRepository = serviceLocator.registry
                        .get(RecommendationRepository::class.java) as? RecommendationRepository
                    serviceLocator.requireInstance(recommendationRepository, RecommendationRepository::class.java)
                    recommendationRepository!!
                    val shopRepository = serviceLocator.registry
                        .get(ProductRepository::class.java) as? ProductRepository
                    serviceLocator.requireInstance(shopRepository, ProductRepository::class.java)
                    shopRepository!!
                    val customerRepository = serviceLocator.registry
                        .get(CustomerRepository::class.java) as? CustomerRepository
                    serviceLocator.requireInstance(customerRepository, CustomerRepository::class.java)
                    customerRepository!!
                    val settingsRepository = serviceLocator.registry
                        .get(SettingsRepository::class.java) as? SettingsRepository
                    serviceLocator.requireInstance(settingsRepository, SettingsRepository::class.java)
                    settingsRepository!!
                    val appConfigurationRepository = serviceLocator.registry
                        .get(SitePreferencesSource::class.java) as? SitePreferencesSource
                    serviceLocator.requireInstance(appConfigurationRepository, SitePreferencesSource::class.java)
                    appConfigurationRepository!!
                    return WishlistViewModel(
                        recommendationRepository,
                        shopRepository,
                        customerRepository,
                        settingsRepository,
                        appConfigurationRepository,
                    ) as T
                }
                // Any other class is left to NewInstanceFactory's own creation.
                return super.create(modelClass)
            }
        }
    }
}
