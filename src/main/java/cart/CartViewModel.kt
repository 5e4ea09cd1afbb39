/*
 * Builds the cart screen's list of row view models from the basket, the app configuration, the
 * site preferences, Google Pay availability, the estimated delivery date and product
 * recommendations. loadBasket pushes each successfully loaded basket into basketResource, and the
 * resettable basketLoader chains that value through the configuration, preference, Adyen, Google
 * Pay and delivery-date streams before createBasketModules assembles either the filled-basket list
 * or the empty-basket list. The recommendation loaders feed one extra module into that list. UI
 * callbacks are kept in nullable fields that the rows call only when clicked, so the screen should
 * set them before the rows are used. observeAndResetBasket refreshes site preferences and then
 * restarts basketLoader.
 */
package cart

import app.cart.adapter.BasketAdapter
import app.analytics4.PageType
import android.app.Application
import android.text.Spannable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.basket.BasketInteractor as GetBasketUseCase
import checkout.BasketRepository
import com.adyen.checkout.components.core.PaymentMethod
import com.adyen.checkout.googlepay.GooglePayConfiguration
import com.brisadex.repositories.config.AdyenConfig
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.getEnviromentForServer
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.ConfigRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import com.brisadex.repositories.network.dralelor.dto.Basket
import com.brisadex.repositories.network.dralelor.dto.BasketFlashMessageType
import com.brisadex.repositories.network.dralelor.dto.DeviceInfoDto
import com.brisadex.repositories.network.dralelor.dto.SitePreferences
import com.brisadex.repositories.network.dralelor.dto.toCouponStatus
import com.brisadex.repositories.network.dralelor.dto.toFlashMessageType
import com.brisadex.repositories.repository.basket.PaymentMethod as BasketPaymentMethod
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDatePrediction
import com.brisadex.repositories.repository.config.AppConfiguration
import com.brisadex.repositories.repository.config.HumanizedImageItem
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.AuthType
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import com.brisadex.repositories.repository.shop.product.ProductVariant
import app.settings2.BaseMandatorCheck as IsGlobalECountryUseCase
import de.renrifen.mad.core.livedata.just
import de.renrifen.mad.core.livedata.resettable
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.asLiveData
import de.renrifen.mad.core.resources.map
import de.renrifen.mad.core.resources.withData
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel
import app.basket.delivery.LiveDataProvider as GetCurrentEDDInfoUseCase
import app.analytics6.TrackingSetup
import di.koin.FactoryStrategyHolder
import app.main.SizeDialogController as CartListener
import app.locator2.RepositoryLocator
import app.product.dao.findProductById
import app.recommendations2.RecommendationModuleViewModel
import data.reco.RecoPlacements
import app.basket.BasketResultController as ProductActions
import app.basket.ProductListAdapter
import recommendations.RecommendationRepository
import checkout.summary.BasketSummaryViewModel
import app.tracking.AnalyticsTracker

class CartViewModel(
    private val settingsRepository: SettingsRepository,
    private val appConfigurationRepository: SitePreferencesSource,
    private val basketRepository: BasketRepository,
    private val customerRepository: CustomerRepository,
    private val shopRepository: ProductRepository,
    private val recommendationRepository: RecommendationRepository,
    private val deviceInfo: DeviceInfoDto?,
    private val googlePayConfigurationFactory: GooglePayConfigFactory?,
    private val googlePayAvailability: GooglePayAvailability?,
    private val getCurrentEDDInfoUseCase: GetCurrentEDDInfoUseCase,
    private val getBasketUseCase: GetBasketUseCase,
    private val isGlobalECountryUseCase: IsGlobalECountryUseCase,
    private val paypalConfigurations: ConfigRepository
) : ViewModel() {

    companion object {
        /**
         * Builds the view model from locator singletons, platform helpers created from the
         * application, and three use cases taken from FactoryStrategyHolder. The result is cast to
         * T whatever modelClass is asked for. The config DAO from the app database is passed in as
         * the PayPal configuration source.
         */
        class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val settingsRepository = RepositoryLocator.getSettingsRepository()
                val appConfigurationRepository = RepositoryLocator.getConfigRepository()
                val basketRepository = RepositoryLocator.getBasketRepository()
                val customerRepository = RepositoryLocator.getCustomerRepository()
                val shopRepository = RepositoryLocator.getProductRepository()
                val recommendationRepository = RepositoryLocator.getRecommendationRepository()
                val deviceInfo = TrackingSetup().createTrackingConfig(application)
                val googlePayConfigurationFactory = GooglePayConfigFactory(application.applicationContext)
                val googlePayAvailability = GooglePayAvailability(application)
                val getCurrentEDDInfoUseCase = FactoryStrategyHolder.factoryStrategy
                    .getInstance(GetCurrentEDDInfoUseCase::class.java) as? GetCurrentEDDInfoUseCase
                // The bare `!!` statement after each checkInstance throws if the lookup or the
                // `as?` cast produced null. Otherwise it smart-casts the val to non-null, so it
                // can be passed to the constructor below.
                FactoryStrategyHolder.checkInstance(getCurrentEDDInfoUseCase, GetCurrentEDDInfoUseCase::class.java)
                getCurrentEDDInfoUseCase!!
                val getBasketUseCase = FactoryStrategyHolder.factoryStrategy
                    .getInstance(GetBasketUseCase::class.java) as? GetBasketUseCase
                FactoryStrategyHolder.checkInstance(getBasketUseCase, GetBasketUseCase::class.java)
                getBasketUseCase!!
                val isGlobalECountryUseCase = FactoryStrategyHolder.factoryStrategy
                    .getInstance(IsGlobalECountryUseCase::class.java) as? IsGlobalECountryUseCase
                FactoryStrategyHolder.checkInstance(isGlobalECountryUseCase, IsGlobalECountryUseCase::class.java)
                isGlobalECountryUseCase!!
                return CartViewModel(
                    settingsRepository,
                    appConfigurationRepository,
                    basketRepository,
                    customerRepository,
                    shopRepository,
                    recommendationRepository,
                    deviceInfo,
                    googlePayConfigurationFactory,
                    googlePayAvailability,
                    getCurrentEDDInfoUseCase,
                    getBasketUseCase,
                    isGlobalECountryUseCase,
                    AppDatabase.getInstance(application).getConfigDao()
                ) as T
            }
        }
    }

    /**
     * Three states: null before any list has been built, true for the first built list, and false
     * for every list after that. setInitialLoad(null) starts the sequence again.
     */
    private var initialLoad: Boolean? = null
    private var googlePayConfiguration: GooglePayConfiguration? = null
    /**
     * Written as a side effect each time basketLoader passes through the Adyen config stream. It
     * stays null until that stream has run, and it can go back to null if the stream emits without
     * data.
     */
    private var adyenConfig: AdyenConfig? = null
    private var cartActions: ProductActions? = null
    private var cartListener: CartListener? = null
    /**
     * The lambdas handed to rows read these fields at click time rather than capturing their
     * values, so replacing or clearing a callback through its setter also changes rows that
     * already exist. A null field makes the click do nothing.
     */
    private var onBasketChanged: (() -> Unit)? = null
    private var onRetry: (() -> Unit)? = null
    private var onClose: (() -> Unit)? = null
    private var onCheckoutFinish: ((() -> Unit) -> Unit)? = null
    private var onDelete: (() -> Unit)? = null
    private var onCheckoutClick: (() -> Unit)? = null
    private var priceFormatter: ((String?) -> Spannable?)? = null
    private var loadingInProgress = false

    /**
     * Header expansion state. It starts collapsed, and toggleExpanded flips it. Each change makes
     * the filled-basket list rebuild its rows without fetching products again.
     */
    private val expanded: MutableLiveData<Boolean> = just(false)

    /**
     * Its current value is read only while the checkout buttons are built, so a later change shows
     * up only when the list is next rebuilt.
     */
    private var lastMessage: MutableLiveData<String?> = just(null)

    /**
     * Reflects the most recent createBasketModules call: false when the basket had product items,
     * true otherwise.
     */
    private var emptyBasket = true

    private val humanizedImagePosition: MutableLiveData<Int> = just(0)

    private val googlePayMethod = PaymentMethod()

    /**
     * Computed once at construction. It does not follow later mandator changes.
     */
    val globalCountry = isGlobalECountryUseCase.isEnabledForMandator()

    init {
        // This init block has to come after googlePayMethod is declared, because property
        // initializers and init blocks run in declaration order. Placed earlier, it would see an
        // uninitialized field.
        googlePayMethod.type = BasketPaymentMethod.GOOGLE_PAY.method
    }

    /**
     * Written only by loadBasket, and only on success. It drives both basketLoader and
     * similarProductsLoader.
     */
    val basketResource = MutableLiveData<DataResource<Basket>?>()

    /** The basket's item count as the tab badge shows it. */
    val cartItemCount = MutableLiveData<Int?>()

    /**
     * Each nested switchMap resubscribes everything below it whenever an outer source emits. A new
     * basket value therefore re-runs the config, preference, Google Pay and delivery-date lookups,
     * and an emission from any inner source rebuilds the list as well. reset() restarts the whole
     * chain.
     */
    private val basketLoader = resettable {
        basketResource.switchMap { resource ->
            appConfigurationRepository.getAppConfiguration().switchMap { appConfig ->
                if (appConfig.status != DataResource.Status.LOADING) {
                    val appConfiguration = appConfig.data
                    if (appConfiguration != null && appConfiguration.payPalExpressEnabled) {
                        AnalyticsTracker.PaymentEvents.trackExpressPayment(PageType.CART, "buttonInitial_paypalExpress")
                    }
                }
                appConfigurationRepository.getAdyenConfig().switchMap { adyenConfig ->
                    appConfigurationRepository.getSitePreferences(false).switchMap { sitePrefs ->
                        if (sitePrefs.status != DataResource.Status.LOADING) {
                            val preferences = sitePrefs.data
                            if (preferences != null) {
                                val googlePayPayments = preferences.googlePayPayments
                                if (googlePayPayments != null && googlePayPayments.contains("appCart")) {
                                    AnalyticsTracker.PaymentEvents.trackExpressPayment(PageType.CART, "buttonInitial_googlePay")
                                }
                            }
                        }
                        this@CartViewModel.adyenConfig = adyenConfig.data
                        // A configuration is built only when Adyen data exists and a factory was
                        // supplied; otherwise Google Pay gets a null configuration.
                        val configuration = this@CartViewModel.adyenConfig?.let { googlePayConfigurationFactory?.createGooglePayConfiguration(
                            it,
                            settingsRepository.getMandator()
                        ) }
                        googlePayConfiguration = configuration
                        // Without an availability checker, the button is treated as unavailable
                        // through a constant false LiveData.
                        val googlePayAvailable = googlePayAvailability?.checkAvailability(googlePayMethod, configuration)
                            ?: MutableLiveData(false)
                        googlePayAvailable.switchMap { isAvailable ->
                            (getCurrentEDDInfoUseCase.liveData as LiveData<DataResource<EstimatedDeliveryDatePrediction>>).switchMap { eddResource ->
                                if (resource?.status == DataResource.Status.LOADING) {
                                    DataResource.loading<List<RecyclerViewViewModel>>().asLiveData()
                                } else {
                                    createBasketModules(
                                        resource,
                                        eddResource.data,
                                        appConfig.data,
                                        sitePrefs.data,
                                        isAvailable
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @get:JvmName("similarProductsLoaderLazy")
    private val similarProductsLoader by lazy {
        resettable {
            basketResource.switchMap { resource ->
                when (resource?.status) {
                    DataResource.Status.SUCCESS -> {
                        val skus = resource?.data?.productItems?.map { it.sku }
                        recommendationRepository.getRecommendationsForProducts(skus)
                            .switchMap { recommendationsResponse -> toRecommendationsState(recommendationsResponse) }
                    }
                    DataResource.Status.ERROR ->
                        DataResource.error<Pair<String?, List<Recommendation>>>().asLiveData()
                    else -> DataResource.loading<Pair<String?, List<Recommendation>>>().asLiveData()
                }
            }
        }
    }

    @get:JvmName("recommendationsLoaderLazy")
    private val recommendationsLoader by lazy {
        resettable {
            recommendationRepository.getRecommendations()
                .switchMap { recommendationsResponse -> toRecommendationsState(recommendationsResponse) }
        }
    }

    /**
     * Builds a single image list with all the men's items first and the women's items after them.
     * For example, 2 men's and 3 women's images give 5 entries, with the men's at positions 0 and
     * 1. A null configuration or a null group adds nothing.
     */
    private val humanizedImages = appConfigurationRepository.getAppConfiguration().map { resource ->
        resource.withData(
            { configuration: AppConfiguration? ->
                var images = emptyList<HumanizedImageItem>()
                val men = configuration?.humanizedImages?.men
                if (men != null) {
                    images = images + men
                }
                val woman = configuration?.humanizedImages?.woman
                if (woman != null) images + woman else images
            },
            { _, _ -> null }
        )
    }

    /**
     * Rewraps the status into a fresh LiveData. Only a successful resource keeps its data; error
     * and any other status (including null) come out with no data.
     */
    private fun <T> toRecommendationsState(resource: DataResource<T>?): LiveData<DataResource<T>> =
        when (resource?.status) {
            DataResource.Status.SUCCESS -> DataResource.success<T>(resource?.data).asLiveData()
            DataResource.Status.ERROR -> DataResource.error<T>().asLiveData()
            else -> DataResource.loading<T>().asLiveData()
        }

    /**
     * Each call creates a new adapter. That same adapter is shared by every emission of the
     * returned LiveData, so the success case replaces the placeholder rows in place. The placement
     * picks the loader and tracking id, and the result is rebuilt whenever the humanized images or
     * the recommendations emit.
     */
    private fun loadRecommendations(placement: String): LiveData<DataResource<RecyclerViewViewModel?>> {
        val adapter = ProductListAdapter()
        val (data, trackingId) = when (placement) {
            RecoPlacements().cartReco1 -> similarProductsLoader to "cart-1-RECO_CART_1"
            RecoPlacements().cartReco2 -> recommendationsLoader to "cart-1-RECO_CART_2"
            else -> recommendationsLoader to "cart-1-RECO_CART_2"
        }
        return humanizedImages.switchMap { images ->
            (data as LiveData<DataResource<Pair<String?, List<Recommendation>>>>).map { recommendationsResource ->
                val module: DataResource<RecyclerViewViewModel?> = when (recommendationsResource.status) {
                    DataResource.Status.LOADING -> {
                        // Shows four placeholder cards (0..3 is inclusive) under an empty title
                        // while loading.
                        adapter.viewModels = (0..3).map { ProductListAdapter.PlaceholderViewModel() }
                        DataResource.loading<RecyclerViewViewModel?>(
                            BasketAdapter.RecommendationsViewModel(adapter, "", trackingId, false)
                        )
                    }
                    DataResource.Status.SUCCESS -> recommendationsResource.map { pair ->
                        val title = pair?.first
                        val recommendations = pair?.second
                        // A module is produced only when both the title (first of the pair) and
                        // the list (second) are present. If either is null, the success resource
                        // carries null, and callers leave the module out.
                        if (title != null && recommendations != null) {
                            showRecommendations("modsimilarProducts", recommendations, adapter, images, trackingId)
                            BasketAdapter.RecommendationsViewModel(adapter, title, trackingId, true)
                        } else {
                            null
                        }
                    }
                    else -> DataResource.error<RecyclerViewViewModel?>()
                }
                module
            }
        }
    }

    private fun showRecommendations(
        moduleName: String,
        recommendations: List<Recommendation>,
        adapter: ProductListAdapter,
        images: List<HumanizedImageItem>?,
        trackingId: String
    ) {
        // Each card receives its position in the list as index, which is passed on to
        // add-to-basket and open-product for tracking. The customer's login state is read once,
        // when the cards are built.
        adapter.viewModels = recommendations.mapIndexed { index, recommendation ->
            ProductListAdapter.RecommendedProductViewModel(
                moduleName,
                recommendation,
                trackingId,
                trackingId,
                PageType.CART,
                customerRepository.isLoggedIn,
                { _: String?, variant: ProductVariant?, tracking: HashMap<String, Any>? ->
                    if (variant != null) {
                        // Add-to-basket goes through the size selection first. The basket callback
                        // runs only after a size variant id is chosen, and only when both
                        // cartActions and a variant exist.
                        cartActions?.selectSize?.invoke(
                            recommendation.product,
                            variant,
                            { sizeVariantId: String ->
                                cartActions?.addToBasketCallback?.invoke(
                                    recommendation.product,
                                    sizeVariantId,
                                    recommendation.product.productId,
                                    trackingId,
                                    index
                                )
                            },
                            {},
                            {
                                // Records the variant option click only when the tracking map
                                // holds that key as a String.
                                val variantOptionTracking = tracking?.get("variantOptionTracking") as? String
                                if (variantOptionTracking != null) {
                                    AnalyticsTracker.EventTracker.trackButtonEvent(PageType.CART, variantOptionTracking, "")
                                }
                            },
                            trackingId,
                            index,
                            AnalyticsTracker.LandingPageState.getCartPageName(),
                            "basket"
                        )
                    }
                },
                { variant: ProductVariant? ->
                    val variantId = variant?.variantId
                    // A variant without an id does not open the product page.
                    if (variantId != null) {
                        cartActions?.openProduct?.invoke(
                            variantId,
                            null,
                            trackingId,
                            index,
                            AnalyticsTracker.LandingPageState.getCartPageName()
                        )
                    }
                },
                images,
                2131100899,
                { cartActions?.snackbarCallback?.invoke() }
            )
        }
        val viewModels = adapter.viewModels
        // The adapter is notified only when one of its view models is a recommendation module
        // whose type matches moduleName, ignoring case.
        val module = viewModels.filterIsInstance<RecommendationModuleViewModel>()
            .firstOrNull { it.moduleType.equals(moduleName, ignoreCase = true) }
        if (module != null) {
            val position = viewModels.indexOf(module)
            if (position >= 0) {
                adapter.notifyItemChanged(position, module)
            }
        }
    }

    /**
     * Chooses between the filled and empty layouts. The filled layout is used only when the basket
     * exists and has at least one product item. A null resource, null data, or null or empty
     * product items all take the empty path below.
     */
    private fun createBasketModules(
        resource: DataResource<Basket>?,
        prediction: EstimatedDeliveryDatePrediction?,
        configuration: AppConfiguration?,
        preferences: SitePreferences?,
        googlePayAvailable: Boolean
    ): LiveData<DataResource<List<RecyclerViewViewModel>>> {
        val basket = resource?.data
        val mandator = settingsRepository.getMandator()
        if (basket != null && !basket.productItems.isNullOrEmpty()) {
            emptyBasket = false
            // Flash messages of these two types block checkout. For example, one
            // ORDER_TOTAL_INVALID message makes checkoutEnabled false, and it also appears as a
            // header row.
            val blockingMessages = basket.flashMessages.filter { message ->
                message.toFlashMessageType() == BasketFlashMessageType.ORDER_TOTAL_INVALID ||
                    message.toFlashMessageType() == BasketFlashMessageType.CUSTOM_VALIDATION
            }
            // Keeps checkout messages with text that are explicitly not patchable. A null
            // isPatchable value is dropped, as is a null checkout list, which gives an empty list.
            val checkoutMessages = basket.ocapiMessages?.checkout?.filter { checkout ->
                !checkout.message.isNullOrEmpty() && checkout.isPatchable == false
            } ?: emptyList()
            val checkoutEnabled = blockingMessages.isEmpty()
            // Unknown preferences count as enabled; only loaded preferences with the flag off
            // disable e-commerce.
            val ecommerceDisabled = preferences != null && !preferences.ecommerceEnabled

            val summaryModules = ArrayList<RecyclerViewViewModel>()
            // Summary order is valid coupons first, then the totals summary, then the checkout
            // buttons.
            summaryModules.addAll(
                basket.coupons.filter { it.valid }.map { coupon ->
                    BasketAdapter.CouponViewModel(coupon.code, coupon.toCouponStatus(), true)
                }
            )
            summaryModules.add(
                BasketSummaryViewModel(
                    basket,
                    isEditable = true,
                    isCollectionAvailable = false,
                    estimatedDeliveryDatePrediction = prediction,
                    isGlobalECountryUseCase = isGlobalECountryUseCase,
                    appConfigurationRepository = appConfigurationRepository,
                    basketRepository = basketRepository,
                    settingsRepository = settingsRepository
                )
            )
            summaryModules.add(
                BasketAdapter.CheckoutButtons(
                    checkoutEnabled,
                    ecommerceDisabled,
                    { onFinish -> onCheckoutFinish?.invoke(onFinish) },
                    configuration?.payPalExpressEnabled ?: false,
                    { onDelete?.invoke() },
                    preferences?.googlePayPayments?.contains("appCart") == true,
                    { onCheckoutClick?.invoke() },
                    lastMessage.value,
                    googlePayAvailable,
                    { text: String? -> priceFormatter?.invoke(text) }
                )
            )

            val headerModules = ArrayList<RecyclerViewViewModel>()
            // Header order is the expandable header, then blocking flash messages, then checkout
            // messages, then the e-commerce-disabled notice.
            headerModules.add(BasketAdapter.ExpandableHeader(expanded) { toggleExpanded() })
            headerModules.addAll(blockingMessages.map { BasketAdapter.FlashMessageViewModel(it) })
            headerModules.addAll(checkoutMessages.map { BasketAdapter.CheckoutMessageViewModel(it) })
            if (ecommerceDisabled) {
                headerModules.add(BasketAdapter.EcommerceDisabledItem())
            }

            val skus = basket.productItems.map { it.sku }
            // Rows are rebuilt when the product lookup, the similar-products module or the
            // expansion state emits. Products that are missing from the lookup leave that row's
            // product null.
            return (shopRepository.getBaseProducts(skus, false) as LiveData<DataResource<List<Product>>>).switchMap { baseProductResource ->
                loadRecommendations(RecoPlacements().cartReco1).switchMap { recommendationsResource ->
                    val products = baseProductResource.data ?: emptyList()
                    // true only for the first load of the basket
                    initialLoad = initialLoad == null
                    expanded.map<Boolean, DataResource<List<RecyclerViewViewModel>>> { isExpanded ->
                        val modules = ArrayList<RecyclerViewViewModel>()
                        modules.addAll(headerModules)
                        // Gift-wrapping lines and lines with a greeting card are not listed. Bonus
                        // lines get the plain item row. Every other line gets a product row, which
                        // can expand only when the header is expanded and isBonusProduct is
                        // explicitly false, so a null flag stays collapsed.
                        modules.addAll(
                            basket.productItems
                                .filter { !it.giftWrapping && it.hasGreetingCard != true }
                                .map { item ->
                                    val product = products.findProductById(item.sku)
                                    if (item.isBonusProduct == true) {
                                        BasketAdapter.BasketItemViewModel(basket, item, product)
                                    } else {
                                        BasketAdapter.BasketProductViewModel(
                                            basket,
                                            item,
                                            product,
                                            isExpanded == true && item.isBonusProduct == false,
                                            customerRepository.isLoggedIn,
                                            {
                                                cartListener?.sizeCallback?.invoke(
                                                    item.sku,
                                                    product?.brand.toString(),
                                                    AnalyticsTracker.LandingPageState.getCartPageName(),
                                                    -1,
                                                    AnalyticsTracker.LandingPageState.getCartPageName()
                                                )
                                            }
                                        )
                                    }
                                }
                        )
                        // The list order is header, items, summary, similar products, mandator
                        // info, footer.
                        modules.addAll(summaryModules)
                        val recommendations = recommendationsResource.data
                        if (recommendations != null) {
                            modules.add(recommendations)
                        }
                        // The mandator is read again on every rebuild for its country and info
                        // item, while the language comes from the mandator read when this method
                        // started.
                        if (settingsRepository.getMandator().country != Mandator.AU.country) {
                            modules.add(
                                BasketAdapter.MandatorInfoItem(
                                    settingsRepository.getMandator(),
                                    appConfigurationRepository.getTranslations(),
                                    mandator.language
                                )
                            )
                        }
                        modules.add(BasketAdapter.FooterItem { onBasketChanged?.invoke() })
                        // The modules are wrapped in the basket resource, so the list reports the
                        // basket's status.
                        resource.map { modules }
                    }
                }
            }
        }
        // Empty layout: the empty-basket item, then the recommendations module when it has one,
        // then mandator info outside AU, then the footer. Its status follows the recommendations
        // resource.
        emptyBasket = true
        return loadRecommendations(RecoPlacements().cartReco2)
            .map<DataResource<RecyclerViewViewModel?>, DataResource<List<RecyclerViewViewModel>>> { recommendationsResource ->
                recommendationsResource.map { model ->
                    val modules = mutableListOf<RecyclerViewViewModel>(
                        BasketAdapter.EmptyBasketItem(
                            humanizedImagePosition,
                            { onRetry?.invoke() },
                            { onClose?.invoke() }
                        )
                    )
                    if (model != null) {
                        modules.add(model)
                    }
                    if (settingsRepository.getMandator().country != Mandator.AU.country) {
                        modules.add(
                            BasketAdapter.MandatorInfoItem(
                                settingsRepository.getMandator(),
                                appConfigurationRepository.getTranslations(),
                                mandator.language
                            )
                        )
                    }
                    modules.add(BasketAdapter.FooterItem { onBasketChanged?.invoke() })
                    // true only for the first load of the basket
                    initialLoad = initialLoad == null
                    modules
                }
            }
    }

    private fun toggleExpanded() {
        val value = expanded.value
        // The value is negated; a null value stays null.
        expanded.value = value?.not()
    }

    fun isEmptyBasket() = emptyBasket

    fun getRecommendationsLoader() = recommendationsLoader

    fun getSimilarProductsLoader() = similarProductsLoader

    fun getBasketLiveData() = basketRepository.getBasket()

    /** The basket with its Global-E cart token, which the Global-E checkout opens with. */
    fun reloadBasket() = basketRepository.reloadBasket()

    fun getAdyenConfig() = adyenConfig

    fun getLastMessage() = lastMessage

    /** The market's PayPal environment for the server in use (null when none is stored). */
    suspend fun loadConfigSuspend() = withContext(Dispatchers.Main) {
        // Switches to the main thread before collecting the LiveData as a flow, and suspends until
        // its first value for the current mandator's country. Later updates are not seen. The
        // environment is then picked for the current server, and a null configuration or a null
        // environments field gives null.
        paypalConfigurations.getPaypalConfigurationLiveData(settingsRepository.getMandator().country).asFlow().first()
    }?.enviroments?.getEnviromentForServer(settingsRepository.getServerEnvironment())

    fun getInitialLoad() = initialLoad

    fun isLoadingInProgress() = loadingInProgress

    fun getHumanizedImagePosition() = humanizedImagePosition

    fun getExpanded() = expanded

    /**
     * Only a registered customer with checkout parameters updates the basket, sending the device
     * info along. Loading at either step is passed on as loading. A guest, a missing profile,
     * missing parameters or any failed status all produce an error resource.
     */
    fun loadCustomer(): LiveData<DataResource<Basket>> =
        customerRepository.getCustomerProfile().switchMap { customerData ->
            when (customerData.status) {
                DataResource.Status.LOADING -> DataResource.loading<Basket>().asLiveData()
                DataResource.Status.SUCCESS -> {
                    val customer = customerData.data
                    if (customer != null && customer.authType == AuthType.REGISTERED) {
                        customerRepository.getCheckoutParams(customer.customerId).switchMap { paramsData ->
                            when (paramsData.status) {
                                DataResource.Status.LOADING -> DataResource.loading<Basket>().asLiveData()
                                DataResource.Status.SUCCESS -> {
                                    val params = paramsData.data
                                    if (params != null) {
                                        basketRepository.updateBasket(params, deviceInfo = deviceInfo)
                                    } else {
                                        DataResource.error<Basket>().asLiveData()
                                    }
                                }
                                else -> DataResource.error<Basket>().asLiveData()
                            }
                        }
                    } else {
                        DataResource.error<Basket>().asLiveData()
                    }
                }
                else -> DataResource.error<Basket>().asLiveData()
            }
        }

    /**
     * Only a successful result is written to basketResource, so loading and error leave the
     * current rows unchanged. The caller sees only the status, as a Unit resource.
     */
    fun loadBasket() =
        getBasketUseCase().switchMap {
            when (it.status) {
                DataResource.Status.LOADING -> DataResource.loading<Unit>().asLiveData()
                DataResource.Status.SUCCESS -> {
                    basketResource.value = it
                    DataResource.success<Unit>().asLiveData()
                }
                DataResource.Status.ERROR -> DataResource.error<Unit>().asLiveData()
            }
        }

    fun observeAndResetBasket() {
        // Passing true asks for fresh site preferences.
        val sitePreferences = appConfigurationRepository.getSitePreferences(true)
        // observeForever is not bound to a lifecycle, so the observer removes itself at the first
        // non-loading value, after resetting basketLoader. It stays attached for as long as the
        // preferences keep reporting loading.
        sitePreferences.observeForever(object : Observer<DataResource<SitePreferences>> {
            override fun onChanged(value: DataResource<SitePreferences>) {
                when (value.status) {
                    DataResource.Status.LOADING -> Unit
                    else -> {
                        basketLoader.reset()
                        sitePreferences.removeObserver(this)
                    }
                }
            }
        })
    }

    fun getBasketLoader() = basketLoader

    fun setPriceFormatter(formatter: ((String?) -> Spannable?)?) {
        priceFormatter = formatter
    }

    fun setCartListener(listener: CartListener?) {
        cartListener = listener
    }

    fun setOnCheckoutFinish(callback: ((() -> Unit) -> Unit)?) {
        onCheckoutFinish = callback
    }

    fun setOnBasketChanged(callback: (() -> Unit)?) {
        onBasketChanged = callback
    }

    fun setOnRetry(callback: (() -> Unit)?) {
        onRetry = callback
    }

    fun setOnClose(callback: (() -> Unit)?) {
        onClose = callback
    }

    fun setOnCheckoutClick(callback: (() -> Unit)?) {
        onCheckoutClick = callback
    }

    fun setOnDelete(callback: (() -> Unit)?) {
        onDelete = callback
    }

    /**
     * Passing null makes the next built list count as the first load again.
     */
    fun setInitialLoad(initialLoad: Boolean?) {
        this.initialLoad = initialLoad
    }

    fun setCartActions(actions: ProductActions?) {
        cartActions = actions
    }

    /**
     * Only stored and read back through isLoadingInProgress; nothing else in this class changes
     * it.
     */
    fun setLoadingInProgress(loadingInProgress: Boolean) {
        this.loadingInProgress = loadingInProgress
    }
}
