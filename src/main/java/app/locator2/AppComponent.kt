package app.locator2

import app.checkout3.OrderRepository
import app.data.prefs.SettingsRepository2
import app.loyalty.dao.StoreVisitsProvider
import app.loyalty2.LiveDataRepository
import app.productlist3.ConversationLiveDataSource
import app.repository.stream.StreamDao
import checkout.BasketRepository
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import location.LocationRepository
import obbera.ObbeRaRepository
import recommendations.RecommendationRepository
import store.StoreRepository

/**
 * Creates the repositories of one market; [RepositoryLocator] hands them out, and throws "not
 * initialized" for one this component has none of (null).
 */
interface AppComponent {

    /**
     * Where the customer's authentication comes from when the component is built, and how much
     * [clear] drops: USER the customer's data, DATA the market's cached data too.
     */
    enum class AuthSource { NONE, CACHE, USER, DATA }

    fun aemPageRepository(): AemPageRepository?
    fun sitePreferencesSource(): SitePreferencesSource?
    fun basketRepository(): BasketRepository?
    fun locationRepository(): LocationRepository?
    fun streamDao(): StreamDao?
    fun customerRepository(): CustomerRepository?
    fun obbeRaRepository(): ObbeRaRepository?
    fun liveDataRepository(): LiveDataRepository?
    fun storeVisitsProvider(): StoreVisitsProvider?
    fun orderRepository(): OrderRepository?
    fun conversationDataSource(): ConversationLiveDataSource?
    fun recommendationRepository(): RecommendationRepository?
    fun settingsRepository(): SettingsRepository?
    fun productRepository(): ProductRepository?
    fun storeRepository(): StoreRepository?
    fun loyaltyRepository(): SettingsRepository2?
    fun wishlistRepository(): com.brisadex.brisadex.wishlist.WishlistRepository? = null
    fun categoryRepository(): com.brisadex.repositories.repository.shop.categories.CategoryRepository? = null
    fun productFlagRepository(): com.brisadex.repositories.repository.shop.productflags.ProductFlagRepository? = null
    fun paypalRepository(): com.brisadex.repositories.repository.order.paypal.PaypalRepository? = null

    fun clear(clearLevel: AuthSource)
}
