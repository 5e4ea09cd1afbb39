/*
 * Assembles one market's API clients and repositories and hands them out through the AppComponent
 * accessors. The init block fixes the market and the server config before anything else. Every
 * Retrofit client and repository after it is a lazy property, so the first call to an accessor
 * builds that repository and whatever it depends on. For example, basketRepository also creates
 * the shop Retrofit, customer and site preferences. All clients share one OkHttp client, and all
 * repositories share one AppDatabase and the settings repository from Koin, while clear empties
 * database tables by level.
 */
package app.locator2

import android.app.Application
import com.adyen.checkout.redirect.RedirectComponent
import app.bootstrap.FeatureFlagProvider
import app.bootstrap.LifecycleOwnerProvider
import app.checkout3.OrderRepository
import app.data.prefs.LoyaltyRepository
import app.data.prefs.SettingsRepository2
import app.dralelor.location.DralelorRepository
import app.login.usecase.GetLoginProviderUseCase
import app.loyalty.dao.StoreVisitsProvider
import app.loyalty.dao.TokenRepository
import api.loyalty.LoyaltyApi
import app.loyalty2.LiveDataRepository
import app.loyalty2.LoyaltyRepository as LamRepository
import app.navigation.ApiCategoryRepository
import app.network.api.CiamApi
import app.network.api.DraleLorApi
import app.network.api.UrlResolverApi
import app.network.dralelor.DraleLorNullableApi
import app.network.hippo.HippoMailApi
import app.productlist3.ConversationLiveDataSource
import app.productlist3.ProductListRepository
import app.repository.stream.ContentRepositoryImpl
import app.repository.stream.StreamDao
import app.settings2.BaseMandatorCheck
import app.store.StoreRepository as StoreRepositoryImpl
import checkout.BasketRepository
import checkout.BasketRepositoryImpl
import app.network.api.DralelorCustomerApi
import app.network.api.PaypalApi
import com.brisadex.repositories.repository.order.OrderRepositoryImpl
import usecase.GetIncludeEDD
import app.aem.AemContentApi
import com.brisadex.repositories.config.getAEMEnviromentCodeForServer
import com.brisadex.repositories.repository.shop.AemShopRepository
import de.renrifen.mad.core.persistance.resources.LiveDataResources
import com.brisadex.repositories.repository.order.paypal.PaypalRepository
import com.brisadex.repositories.repository.order.paypal.PaypalRepositoryImpl
import com.brisadex.brisadex.wishlist.ProductListWishlistRepository
import com.brisadex.brisadex.wishlist.WishlistRepository
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.countries.CountryServerConfig
import com.brisadex.repositories.database.AppDatabase
import com.brisadex.repositories.repository.config.AppConfigurationRepositoryImpl
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.customer.CustomerRepositoryImpl
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.ShopRepositoryImpl
import com.brisadex.repositories.repository.shop.categories.CategoryRepository
import com.brisadex.repositories.repository.shop.productflags.ProductFlagRepository
import de.renrifen.mad.core.network.gson.gsonInstance
import de.renrifen.mad.core.network.retrofit.CallAdapterFactory
import de.renrifen.mad.core.resources.livedata.loadInBackground
import location.LocationRepository
import obbera.ObbeRaRepository
import obbera.ObbeRaRepositoryImpl
import obbera.ObbeRaService
import okhttpclient.createClient
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import recommendations.RecommendationRepository
import recommendations.Recommendations
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import store.StoreRepository
import weldevex.WeldeVexApi

/**
 * The repositories and API clients of one market. A given [mandator] is stored as the chosen
 * market; without one the stored market is used, and with none stored (first run) the
 * constructor throws IllegalStateException, so RepositoryLocator keeps no delegate and the app
 * goes to onboarding. The clients talk to [config], or to the market's server config.
 */
class AppDependencies(
    private val application: Application,
    mandator: Mandator?,
    config: CountryServerConfig?,
    authSource: AppComponent.AuthSource?,
    private val featureFlagProvider: FeatureFlagProvider,
    private val mandatorCheck: BaseMandatorCheck,
    private val lifecycleOwnerProvider: LifecycleOwnerProvider,
) : AppComponent, KoinComponent {

    /**
     * This must stay above init. Kotlin runs property initializers and init blocks in source
     * order, so init would read an unset field if this moved below it.
     */
    private val settings: SettingsRepository = get()
    /**
     * Assigned exactly once in init. It is read back from settings rather than taken from the
     * parameter.
     */
    private val market: Mandator
    private val serverConfig: CountryServerConfig

    init {
        if (mandator != null) {
            // The given mandator is written before it is read back. That way market, and every
            // later settings.getMandator() call in the lambdas below, sees the new choice.
            settings.setMandator(mandator)
        }
        // market is captured once. Repositories handed market keep this value, while those handed
        // a settings.getMandator() lambda read the stored mandator again on each call.
        market = settings.getMandator()
        // Every client below is lazy, so a failed check throws before any network client or
        // database has been created.
        check(market.isActive) { "No market is chosen yet." }
        serverConfig = config ?: settings.getCountryServerConfig()
    }

    /**
     * One OkHttp client, created when the first Retrofit is built and shared by every Retrofit
     * instance that retrofit() returns.
     */
    private val client by lazy { createClient() }

    private fun retrofit(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/")
        .client(client)
        .addCallAdapterFactory(CallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gsonInstance))
        .build()

    /**
     * The shop Retrofit is kept so that DraleLorApi, DraleLorNullableApi, UrlResolverApi and
     * DralelorCustomerApi all reuse its base URL, which comes from the market's
     * dralelorServerCountry.
     */
    private val shopApi by lazy { retrofit(serverConfig.apiUriFor(market.dralelorServerCountry)) }
    private val dralelorApi by lazy { shopApi.create(DraleLorApi::class.java) }
    private val nullableApi by lazy { shopApi.create(DraleLorNullableApi::class.java) }
    /**
     * CIAM calls go to the store API URI, not the shop URI.
     */
    private val ciamApi by lazy { retrofit(serverConfig.storeApiUriFor()).create(CiamApi::class.java) }
    private val hippoApi by lazy { retrofit(serverConfig.baseUri.toString()).create(HippoMailApi::class.java) }
    private val obbeRaApi by lazy { retrofit("${serverConfig.baseUri}obbera/").create(ObbeRaService::class.java) }

    /**
     * The database that every repository here and clear work on. It is fetched on first use.
     */
    private val database: AppDatabase by lazy { AppDatabase.getInstance(application) }

    /**
     * customer refers to sitePreferences, which is declared after it. This works only because both
     * are lazy, so sitePreferences is built when customer is first needed. Customer also receives
     * this component itself.
     */
    private val customer: CustomerRepository by lazy {
        CustomerRepositoryImpl(dralelorApi, ciamApi, hippoApi, database, settings, this, null, nullableApi,
            GetLoginProviderUseCase(sitePreferences))
    }
    private val sitePreferences: SitePreferencesSource by lazy { AppConfigurationRepositoryImpl(dralelorApi, database, settings) }
    private val loyalty: SettingsRepository2 by lazy { LoyaltyRepository(application) }
    private val lam: LiveDataRepository by lazy { LamRepository(dralelorApi, customer) }
    /**
     * location keeps the market captured in init, unlike categories and products, which ask
     * settings for the mandator on every call.
     */
    private val location: LocationRepository by lazy { DralelorRepository(dralelorApi, database, market) }
    private val content: StreamDao by lazy { ContentRepositoryImpl(dralelorApi, database) }
    private val obbeRa: ObbeRaRepository by lazy { ObbeRaRepositoryImpl(obbeRaApi, database, settings) }
    private val wishlist: ProductListWishlistRepository by lazy {
        // Login state and brand code are lambdas, so they are read each time they are needed
        // rather than once when the repository is built.
        ProductListWishlistRepository(ProductListRepository(dralelorApi) { customer.isLoggedIn }, customer) {
            settings.getMandator().getBrandCode()
        }
    }
    private val stores: StoreRepository by lazy { StoreRepositoryImpl(dralelorApi, database) }
    private val categories: CategoryRepository by lazy { ApiCategoryRepository(dralelorApi) { settings.getMandator() } }
    /**
     * This single ShopRepositoryImpl serves productRepository, productFlagRepository and the
     * recommendations below.
     */
    private val products by lazy {
        ShopRepositoryImpl(dralelorApi, shopApi.create(UrlResolverApi::class.java), { settings.getMandator() }) { customer.isLoggedIn }
    }
    private val recommendations: RecommendationRepository by lazy {
        val weldeVexApi = retrofit("${serverConfig.baseUri.toString().trimEnd('/')}/weldevex/").create(WeldeVexApi::class.java)
        Recommendations(weldeVexApi, products) { settings.getMandator().locale.toString() }
    }

    /**
     * orders calls getBasketLiveData and createBasket on this instance. The first time those
     * lambdas run, they build basket.
     */
    private val basket: BasketRepositoryImpl by lazy {
        BasketRepositoryImpl(dralelorApi, shopApi.create(UrlResolverApi::class.java), database, customer, market,
            shopApi.create(DralelorCustomerApi::class.java), settings, sitePreferences, GetIncludeEDD(settings))
    }
    private val orders: OrderRepository by lazy {
        // The basket id lambda returns null while the basket LiveData holds no value. The last
        // lambda creates a basket in the background. This PaypalApi is a separate instance from
        // the one in paypal.
        OrderRepositoryImpl(dralelorApi, ciamApi, retrofit(serverConfig.baseUri.toString()).create(PaypalApi::class.java),
            { settings.getMandator() }, { customer.getAccessToken() }, { basket.getBasketLiveData().value?.basketId }, RedirectComponent.getReturnUrl(application)) { basket.createBasket().loadInBackground() }
    }

    private val paypal: PaypalRepository by lazy {
        PaypalRepositoryImpl(retrofit(serverConfig.baseUri.toString()).create(PaypalApi::class.java), dralelorApi) { customer.getAccessToken() }
    }

    private val aemPages: AemPageRepository by lazy {
        // The AEM URL is the base, then /aem/, then the server environment's code and a slash. The
        // environment is read only once, when this repository is first built, so a later change is
        // not picked up by this instance.
        val aemApi = retrofit("${serverConfig.baseUri.toString().trimEnd('/')}/aem/${settings.getServerEnvironment().getAEMEnviromentCodeForServer()}/")
            .create(AemContentApi::class.java)
        AemShopRepository(aemApi, database, market, LiveDataResources(application.resources), products, settings)
    }
    // The loyalty app's content and tokens: the loyalty BFF and the AEM loyalty content, kept in the loyalty tables.
    private val storeVisits: StoreVisitsProvider by lazy {
        // Builds its own AemContentApi with the same URL as aemPages, plus a LoyaltyApi on the
        // base URI.
        TokenRepository(retrofit(serverConfig.baseUri.toString()).create(LoyaltyApi::class.java),
            retrofit("${serverConfig.baseUri.toString().trimEnd('/')}/aem/${settings.getServerEnvironment().getAEMEnviromentCodeForServer()}/")
                .create(AemContentApi::class.java), database, market, customer, settings)
    }

    /**
     * settings is the only result built eagerly. Each of the other accessors triggers its lazy
     * property on its first call.
     */
    override fun settingsRepository(): SettingsRepository = settings

    override fun customerRepository(): CustomerRepository = customer

    override fun sitePreferencesSource(): SitePreferencesSource = sitePreferences

    override fun loyaltyRepository(): SettingsRepository2 = loyalty

    override fun liveDataRepository(): LiveDataRepository = lam

    override fun locationRepository(): LocationRepository = location

    override fun streamDao(): StreamDao = content

    override fun obbeRaRepository(): ObbeRaRepository = obbeRa

    /**
     * The same wishlist object is returned again as conversationDataSource.
     */
    override fun wishlistRepository(): WishlistRepository = wishlist

    override fun categoryRepository(): CategoryRepository = categories

    override fun storeRepository(): StoreRepository = stores

    /**
     * productRepository and productFlagRepository return the same object.
     */
    override fun productRepository(): ProductRepository = products

    override fun productFlagRepository(): ProductFlagRepository = products

    override fun recommendationRepository(): RecommendationRepository = recommendations

    // The repositories below come in with their implementations; until then RepositoryLocator
    // reports each as not initialized.
    override fun storeVisitsProvider(): StoreVisitsProvider? = storeVisits
    override fun aemPageRepository(): AemPageRepository = aemPages
    override fun basketRepository(): BasketRepository = basket
    override fun paypalRepository(): PaypalRepository = paypal
    override fun orderRepository(): OrderRepository = orders
    override fun conversationDataSource(): ConversationLiveDataSource = wishlist

    /**
     * Drops the stored data of [clearLevel]: the market's data (DATA), the customer's (USER) or the
     * cached responses (CACHE).
     */
    override fun clear(clearLevel: AppComponent.AuthSource) {
        // Each level touches only the database. settings, the LoyaltyRepository preferences and
        // the repositories already built are left as they are. Calling clear builds the database
        // property if nothing has built it yet.
        when (clearLevel) {
            AppComponent.AuthSource.DATA -> database.clearAllData()
            AppComponent.AuthSource.USER -> database.clearUserData()
            AppComponent.AuthSource.CACHE -> database.clearCachedData()
            // NONE clears nothing.
            AppComponent.AuthSource.NONE -> Unit
        }
    }
}
