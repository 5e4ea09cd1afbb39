/*
 * Serves as a process-wide lookup for the app's repositories. Each getter asks the AppComponent
 * delegate set through setDelegate for its instance; if no delegate is set, it logs and throws an
 * IllegalStateException built by getExceptionFor. The locator stores none of the delegate's
 * instances, so whether a getter returns the same object each time depends on the delegate. The
 * property forms and alias functions all route through the get-functions, while errorRepository
 * and checkoutRepository are objects the locator holds itself. setDelegate must run before any
 * lookup.
 */
package app.locator2

import com.brisadex.repositories.repository.order.paypal.PaypalRepository
import app.errors.ErrorRepository

import checkout.BasketRepository
import com.brisadex.brisadex.wishlist.WishlistRepository
import com.brisadex.repositories.repository.shop.categories.CategoryRepository
import com.brisadex.repositories.repository.shop.productflags.ProductFlagRepository
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import obbera.ObbeRaRepository
import app.loyalty2.LiveDataRepository
import location.LocationRepository
import logging.Logger2
import app.loyalty.dao.StoreVisitsProvider
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.checkout3.OrderRepository
import app.data.prefs.SettingsRepository2
import app.productlist3.ConversationLiveDataSource
import recommendations.RecommendationRepository
import store.StoreRepository
import app.repository.stream.StreamDao
import app.checkout3.CheckoutRepository

/**
 * Gives access to the repositories provided by the [AppComponent] delegate.
 */
object RepositoryLocator : KoinComponent {
    /**
     * Koin resolves this lazily on first use, which is when the first exception is built; by then
     * Koin must be able to supply a Logger2 for the class parameter.
     */
    private val log by inject<Logger2> { parametersOf(RepositoryLocator::class.java) }

    /**
     * The delegate that knows how to create the instances.
     */
    private var delegate: AppComponent? = null

    /**
     * @throws IllegalStateException no [AemPageRepository] is defined
     * @return available [AemPageRepository]
     */
    fun getShopRepository(): AemPageRepository {
        // The safe call yields null when no delegate is set, and a null returned by the delegate
        // would reach the throw as well; every getter below follows this pattern.
        return delegate?.aemPageRepository() ?: throw getExceptionFor(AemPageRepository::class.java)
    }

    /**
     * @throws IllegalStateException no [SitePreferencesSource] is defined
     * @return available [SitePreferencesSource]
     */
    fun getConfigRepository(): SitePreferencesSource {
        return delegate?.sitePreferencesSource() ?: throw getExceptionFor(SitePreferencesSource::class.java)
    }

    /**
     * @throws IllegalStateException no [BasketRepository] is defined
     * @return available [BasketRepository]
     */
    fun getBasketRepository(): BasketRepository {
        return delegate?.basketRepository() ?: throw getExceptionFor(BasketRepository::class.java)
    }

    fun getLocationRepository(): LocationRepository {
        return delegate?.locationRepository() ?: throw getExceptionFor(LocationRepository::class.java)
    }

    fun getStreamDao(): StreamDao {
        return delegate?.streamDao() ?: throw getExceptionFor(StreamDao::class.java)
    }

    fun getCustomerRepository(): CustomerRepository {
        return delegate?.customerRepository() ?: throw getExceptionFor(CustomerRepository::class.java)
    }

    fun getObbeRaRepository(): ObbeRaRepository {
        return delegate?.obbeRaRepository() ?: throw getExceptionFor(ObbeRaRepository::class.java)
    }

    fun getLiveDataRepository(): LiveDataRepository {
        return delegate?.liveDataRepository() ?: throw getExceptionFor(LiveDataRepository::class.java)
    }

    fun getStoreVisitsProvider(): StoreVisitsProvider {
        return delegate?.storeVisitsProvider() ?: throw getExceptionFor(StoreVisitsProvider::class.java)
    }

    fun getOrderRepository(): OrderRepository {
        return delegate?.orderRepository() ?: throw getExceptionFor(OrderRepository::class.java)
    }

    fun getConversationDataSource(): ConversationLiveDataSource {
        return delegate?.conversationDataSource() ?: throw getExceptionFor(ConversationLiveDataSource::class.java)
    }

    fun getRecommendationRepository(): RecommendationRepository {
        return delegate?.recommendationRepository() ?: throw getExceptionFor(RecommendationRepository::class.java)
    }

    fun getSettingsRepository(): SettingsRepository {
        return delegate?.settingsRepository() ?: throw getExceptionFor(SettingsRepository::class.java)
    }

    fun getProductRepository(): ProductRepository {
        return delegate?.productRepository() ?: throw getExceptionFor(ProductRepository::class.java)
    }

    fun getStoreRepository() : StoreRepository {
        return delegate?.storeRepository() ?: throw getExceptionFor(StoreRepository::class.java)
    }

    /**
     * The loyalty settings (app.data.prefs.LoyaltyRepository).
     */
    fun getLoyaltyRepository(): SettingsRepository2 {
        // Backed by the delegate's loyaltyRepository() but typed as SettingsRepository2, so a
        // missing delegate names SettingsRepository2 in the message.
        return delegate?.loyaltyRepository() ?: throw getExceptionFor(SettingsRepository2::class.java)
    }

    /**
     * The same repositories in the property form most callers use (RepositoryLocator.instance is
     * the Java INSTANCE form).
     */
    val instance: RepositoryLocator get() = this
    val settingsRepository: SettingsRepository @JvmName("settingsRepositoryProperty") get() = getSettingsRepository()
    val customerRepository: CustomerRepository @JvmName("customerRepositoryProperty") get() = getCustomerRepository()
    val configRepository: SitePreferencesSource @JvmName("configRepositoryProperty") get() = getConfigRepository()
    val basketRepository: BasketRepository @JvmName("basketRepositoryProperty") get() = getBasketRepository()

    /**
     * The basket under the name of its compiled interface (BasketService), as many callers use it.
     */
    fun getBasketService(): BasketRepository = getBasketRepository()

    // The call forms of the order summary (OrderSummaryFragment).
    fun orderRepository(): OrderRepository = getOrderRepository()
    /**
     * A function and a property may share the name customerRepository; Kotlin tells them apart by
     * the call parentheses.
     */
    fun customerRepository(): CustomerRepository = getCustomerRepository()
    fun aemRepository(): AemPageRepository = getShopRepository()
    fun basketService(): BasketRepository = getBasketRepository()
    /**
     * The rename is needed here too, since this property's getter would otherwise clash with
     * getBasketService().
     */
    val basketService: BasketRepository @JvmName("basketServiceProperty") get() = getBasketRepository()
    val aemPageRepository: AemPageRepository @JvmName("aemPageRepositoryProperty") get() = getShopRepository()
    val loyaltyRepository: SettingsRepository2 @JvmName("loyaltyRepositoryProperty") get() = getLoyaltyRepository()
    val orderRepository: OrderRepository @JvmName("orderRepositoryProperty") get() = getOrderRepository()
    val productRepository: ProductRepository @JvmName("productRepositoryProperty") get() = getProductRepository()
    val recommendationRepository: RecommendationRepository @JvmName("recommendationRepositoryProperty") get() = getRecommendationRepository()
    val shopRepository: AemPageRepository @JvmName("shopRepositoryProperty") get() = getShopRepository()
    val storeVisitsProvider: StoreVisitsProvider @JvmName("storeVisitsProviderProperty") get() = getStoreVisitsProvider()
    val obbeRaRepository: ObbeRaRepository @JvmName("obbeRaRepositoryProperty") get() = getObbeRaRepository()
    val conversationDataSource: ConversationLiveDataSource @JvmName("conversationDataSourceProperty") get() = getConversationDataSource()
    val locationRepository: LocationRepository @JvmName("locationRepositoryProperty") get() = getLocationRepository()

    fun getWishlistRepository(): WishlistRepository {
        return delegate?.wishlistRepository() ?: throw getExceptionFor(WishlistRepository::class.java)
    }

    fun getCategoryRepository(): CategoryRepository {
        return delegate?.categoryRepository() ?: throw getExceptionFor(CategoryRepository::class.java)
    }

    /**
     * This lookup has no get prefix and no property form, so callers must write
     * productFlagRepository().
     */
    fun productFlagRepository(): ProductFlagRepository {
        return delegate?.productFlagRepository() ?: throw getExceptionFor(ProductFlagRepository::class.java)
    }

    fun getPaypalRepository(): PaypalRepository {
        return delegate?.paypalRepository() ?: throw getExceptionFor(PaypalRepository::class.java)
    }

    val wishlistRepository: WishlistRepository @JvmName("wishlistRepositoryProperty") get() = getWishlistRepository()
    val paypalRepository: PaypalRepository @JvmName("paypalRepositoryProperty") get() = getPaypalRepository()
    val apiCategoryRepository: CategoryRepository @JvmName("apiCategoryRepositoryProperty") get() = getCategoryRepository()

    /** OCAPI messages of backend answers, shown once by the basket tab. */
    val errorRepository = ErrorRepository()

    /** The state the checkout steps share while one checkout runs: order type, chosen C&C store, saved card. */
    val checkoutRepository = CheckoutRepository()

    /** Whether the payment step remembers the chosen payment method (PaymentTypeFragment). */
    val paymentPreferences get() = app.checkout.payment.PaymentPreferences(customerRepository)

    /**
     * @return True, if the delegate is set.
     */
    fun isInitialized() = delegate != null

    /**
     * Renamed for the same reason: the property getter would otherwise compile to isInitialized(),
     * next to the function of that name.
     */
    val isInitialized: Boolean @JvmName("isInitializedProperty") get() = isInitialized()

    /**
     * @param newDelegate the new delegate.
     */
    fun setDelegate(newDelegate: AppComponent) {
        // A later call replaces the delegate, and every getter reads from the new one from then
        // on; nothing held by the locator itself is reset.
        delegate = newDelegate
    }

    /**
     * Lets the [delegate] clear its instances for the given level.
     * @throws IllegalStateException if no delegate is set
     */
    fun clear(clearLevel: AppComponent.AuthSource) {
        // The elvis fires only when delegate is null, since a Unit result is never null.
        // errorRepository and checkoutRepository belong to the locator and keep their state.
        delegate?.clear(clearLevel) ?: throw getExceptionFor(Unit::class.java)
    }

    /**
     * Logs and returns the exception telling that the delegate is not initialized
     * @param param for which param-type is this exception
     */
    private fun getExceptionFor(param: Class<*>): IllegalStateException {
        // Class.toString puts "class " or "interface " before the qualified name, so the message
        // names the kind and full name of the missing type.
        val exMessage =
            "$param is not initialized. Please set the delegate before accessing repositories."
        // The exception is created here, so its stack trace starts in this method with the calling
        // getter one frame below; the caller does the throwing.
        val ex = IllegalStateException(exMessage)

        // Each failed lookup is logged at error level before the caller throws, even when the
        // caller later catches the exception.
        log.error { exMessage }
        return ex
    }
}
