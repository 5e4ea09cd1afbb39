/*
 * Drives application startup: it selects the factory strategy that the delegating wrappers resolve
 * against, builds AppDependencies into RepositoryLocator, applies the mandator locale, starts
 * background preloads, initializes third-party SDKs and loads Koin modules. State shared across
 * calls includes the single StartupListener, the DeepLinkHandler held in analyticsHub, and the
 * global RepositoryLocator, whose initialization gates isReady. Because of the Koin get calls in
 * clearSession, finishSetup and init2, Koin must already be started with those types bound, which
 * onBackground does for RemoteAlertProvider. restart runs init2, then reset, then relaunches
 * MainActivity on the main thread. The LiveData extension at the end lets raw LiveData from Java
 * repositories use the typed background loader.
 */
package app.bootstrap

import android.app.Activity
import android.app.AlarmManager
import android.app.Application
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LiveData
import app.alert.RemoteAlertProvider
import app.alert.RemoteConfigManager
import ui.getModule as getAnalyticsModule
import app.analytics6.TrackingSetup
import app.analytics7.GetAnalyticsUserDataUseCase
import app.android.util.BuildFlags
import app.basket.delivery.CustomerAddressMapper
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.PathBuilder
import app.basket.delivery.AddressDeliveryDateSource
import app.basket.delivery.StringNormalizer
import braze.BrazeManager
import app.consent4.FirebaseConsentManager
import app.deeplink2.DeepLinkHandler
import app.di2.ServiceModule
import app.di2.SettingsModule
import app.dependencies.DependencyStrategy
import app.dependencies.MinimalDependencyStrategy
import app.features.FeaturesModule
import app.bootstrap.FeatureFlagProvider
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import di.koin.applicationModule
import di.koin.contextModule
import di.koin.FactoryStrategyHolder
import di.koin.KoinStarter
import analytics2.Analytics
import app.bootstrap.LifecycleOwnerProvider
import app.locator2.AppComponent
import app.locator2.AppDependencies
import app.locator2.RepositoryLocator
import app.logging.di.LoggingKoinModule
import com.google.firebase.FirebaseApp
import app.settings2.BaseMandatorCheck
import app.tasks.SuspendTask
import app.tracking.AnalyticsTracker
import app.viewmodel.UsercentricsConsentManager.UsercentricsHelper
import com.google.android.gms.maps.MapsInitializer
import com.adobe.marketing.mobile.LoggingMode
import com.adobe.marketing.mobile.MobileCore
import com.adobe.marketing.mobile.MobilePrivacyStatus
import com.appsflyer.AppsFlyerLib
import com.braze.BrazeActivityLifecycleCallbackListener
import com.solraren.android.Solraren
import com.brisadex.brisadex.App
import com.brisadex.brisadex.MainActivity
import com.brisadex.brisadex.R
import com.brisadex.brisadex.common.video.NetworkVideoView
import com.brisadex.brisadex.shop.productdetail.notification.ProductAvailabilityWorker
import com.brisadex.repositories.config.Mandator
import com.brisadex.repositories.config.countries.CountryServerConfig
import com.brisadex.repositories.repository.customer.CustomerAddress
import com.brisadex.repositories.repository.settings.Gender
import com.brisadex.repositories.repository.settings.SettingsRepository
import de.renrifen.mad.core.common.AppState
import de.renrifen.mad.core.extensions.afterAddingMilliseconds
import de.renrifen.mad.core.extensions.isInFuture
import de.renrifen.mad.core.extensions.isInPast
import de.renrifen.mad.core.resources.DataResource
import de.renrifen.mad.core.resources.livedata.loadInBackground
import java.io.File
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.dsl.module
import app.di.koinModule

/**
 * Orchestrates application startup, Koin initialization, and data prefetching.
 */
class AppInitializer2(
    private val application: Application,
    private val applicationScope: CoroutineScope,
) : AppLauncher, KoinComponent {
    /**
     * Holds a single listener. addListener overwrites it rather than adding to a list, so only the
     * last one registered is notified. While it is null, every ?. call on it is skipped.
     */
    private var callback: StartupListener? = null

    /**
     * Both injections are lazy, so Koin resolves them on the first .value read in
     * getConsentManager or getTrackingService, which only fetchRemoteConfig does, and not when
     * this object is built.
     */
    private val consentManagerLazy: Lazy<SuspendTask> = inject()
    private val trackingServiceLazy: Lazy<FirebaseConsentManager> = inject()
    /**
     * Created eagerly and kept for the object's lifetime. release initializes it with the
     * AppsFlyer instance, init2 moves its deepLinkUrl into settings, and the state listener resets
     * it on background.
     */
    private val analyticsHub: DeepLinkHandler = DeepLinkHandler()

    /**
     * Each wrapper below is an anonymous subclass that looks up the real implementation in
     * FactoryStrategyHolder on every call. The strategy in effect at call time serves the call:
     * MinimalDependencyStrategy after loadConfig, DependencyStrategy after reset.
     */
    private fun createAddressProvider(): CustomerAddressMapper = object : CustomerAddressMapper() {
        override fun mapAddress(addresses: List<CustomerAddress>?) =
            FactoryStrategyHolder.resolve(CustomerAddressMapper::class.java).mapAddress(addresses)
    }

    private fun createCityResolver(): PathBuilder = object : PathBuilder() {
        override fun buildPath(value: String?, countryCode: String) =
            FactoryStrategyHolder.resolve(PathBuilder::class.java).buildPath(value, countryCode)
    }

    private fun getTrackingService(): FirebaseConsentManager = trackingServiceLazy.value

    private fun createFeatureFlagProvider(): FeatureFlagProvider = object : FeatureFlagProvider() {
        override fun isFeatureEnabled() = FactoryStrategyHolder.resolve(FeatureFlagProvider::class.java).isFeatureEnabled()
    }

    private fun createConsentFlagProvider(): BaseMandatorCheck = object : BaseMandatorCheck() {
        override fun isEnabledForMandator() = FactoryStrategyHolder.resolve(BaseMandatorCheck::class.java).isEnabledForMandator()
    }

    private fun createLifecycleOwnerProvider(): LifecycleOwnerProvider = object : LifecycleOwnerProvider() {
        override fun provide() = FactoryStrategyHolder.resolve(LifecycleOwnerProvider::class.java).provide()
    }

    private fun getConsentManager(): SuspendTask = consentManagerLazy.value

    /**
     * Events are ignored until RepositoryLocator has a delegate, because both branches read or
     * write the settings repository.
     */
    private fun createStateListener(): AppState.StateListener = AppState.StateListener {
        if (!isReady()) return@StateListener
        when (it) {
            AppState.State.BACKGROUND -> {
                // The moment of going to background is stored as the app-entered-background date.
                RepositoryLocator.getSettingsRepository().setAppEnteredBackgroundDate(Date())
                // The handler is reset before onFailed is sent, so a listener reacting to the
                // background event sees it already cleared.
                analyticsHub.reset()
                callback?.onFailed()
            }
            AppState.State.FOREGROUND -> {
                val repositoryLocator = RepositoryLocator
                // 2400000 ms is 40 minutes: true only when the app start is more than 40 minutes
                // old, e.g. started 10:00 and now 10:41.
                val isAppStartOver40MinutesAgo = repositoryLocator.getSettingsRepository().getAppStartDate().afterAddingMilliseconds(2400000L).isInPast()
                // Both dates must be over 40 minutes old. For example, started 10:00, backgrounded
                // 10:30, foregrounded 10:45: the start date passes but the background date does
                // not, so there is no restart.
                if (isAppStartOver40MinutesAgo && repositoryLocator.getSettingsRepository().getAppEnteredBackgroundDate().afterAddingMilliseconds(2400000L).isInPast()) {
                    // The first-session-of-day flag is set only once onboarding is complete.
                    if (repositoryLocator.getSettingsRepository().isOnboardingComplete()) {
                        repositoryLocator.getSettingsRepository().setFirstSessionOfDay(true)
                    }
                    // The refresh token is dropped only when saving credentials is disabled and
                    // onboarding is also incomplete.
                    if (!repositoryLocator.getSettingsRepository().isSaveCredentialsEnabled() && !repositoryLocator.getSettingsRepository().isOnboardingComplete()) {
                        repositoryLocator.getSettingsRepository().setRefreshToken(null)
                    }
                    // Rebuilds with the CACHE auth source only when both the app start and the background
                    // dates are over 40 minutes old.
                    restart(clear = AppComponent.AuthSource.CACHE)
                }
                // A start younger than 40 minutes, for example started 10:00 and now 10:20, sends
                // onFailed just before onStarted. For an older start only onStarted follows, after
                // any restart.
                if (repositoryLocator.getSettingsRepository().getAppStartDate().afterAddingMilliseconds(2400000L).isInFuture()) {
                    callback?.onFailed()
                }
                callback?.onStarted()
            }
        }
    }

    private fun createNormalizer(): StringNormalizer = object : StringNormalizer() {
        override fun normalize(zipCode: String) =
            FactoryStrategyHolder.resolve(StringNormalizer::class.java).normalize(zipCode)
    }

    /**
     * Passes a factory lambda rather than an instance, so constructing the strategy is left to
     * FactoryStrategyHolder.
     */
    private fun initServices() {
        FactoryStrategyHolder.setFactoryStrategy { DependencyStrategy(application) }
    }

    /**
     * Becomes true once setDelegate has run in init2 or initRepoForOnboarding. It stays false if
     * AppDependencies construction threw there.
     */
    override fun isReady(): Boolean = RepositoryLocator.isInitialized()

    /**
     * Runs at the end of every init2, so each restart or finishSetup loads this same module list
     * again through KoinStarter.
     */
    fun startKoinModules() {
        KoinStarter.loadModules(
            listOf(
                getAnalyticsModule(),
                ServiceModule.getModule(),
                contextModule,
                koinModule,
                applicationModule,
                FeaturesModule.getModule(),
                LoggingKoinModule.getModule(),
            )
        )
    }

    /**
     * Needs a RepositoryLocator delegate, which is why init2 calls it right after setDelegate.
     * Each line only starts a background load, and the returned values are not kept here.
     */
    fun preloadData() {
        val repoLocator = RepositoryLocator
        repoLocator.getConfigRepository().getAppConfiguration(true).loadInBackground()
        repoLocator.getProductRepository().getRootCategories().loadInBackground()
        repoLocator.getConfigRepository().getSitePreferences(true).loadInBackground()
        repoLocator.getConfigRepository().getAdyenConfiguration().loadInBackground()
        repoLocator.getConfigRepository().getPaypalConfiguration().loadInBackground()
        repoLocator.getProductRepository().getNavigation(true).loadInBackground()
        repoLocator.getStoreRepository().loadStores().loadInBackground()
        // The delivery-date source combines the customer repository, an estimate built from the
        // basket and settings repositories, and the delegating city resolver, normalizer and
        // address mapper.
        val customerService = AddressDeliveryDateSource(repoLocator.getCustomerRepository(), EstimatedDeliveryDateUseCase(repoLocator.getBasketRepository(), repoLocator.getSettingsRepository(), createCityResolver(), createNormalizer()), createAddressProvider())
        customerService.getDeliveryDateForAddress().loadInBackground()
        repoLocator.getWishlistRepository().loadDefaultWishlist().loadInBackground()
        repoLocator.getShopRepository().getAemPages().loadInBackground()
    }

    override fun clearSession() {
        // RemoteAlertProvider is bound to RemoteConfigManager in the Koin module started by
        // onBackground.
        get<RemoteAlertProvider>().refresh()
    }

    override fun reset() {
        initServices()
    }

    override fun finishSetup() {
        // The country config comes from the Koin-bound SettingsRepository. The mandator is left at
        // its default, so init2 gets no locale from it.
        init2(config = get<SettingsRepository>().getCountryServerConfig(), clear = AppComponent.AuthSource.CACHE)
    }

    override fun registerActivityCallbacks(callback: Application.ActivityLifecycleCallbacks) {
        application.registerActivityLifecycleCallbacks(callback)
    }

    override fun loadConfig() {
        // Installs the smaller strategy. The delegating wrappers resolve from it until reset
        // installs DependencyStrategy.
        FactoryStrategyHolder.setFactoryStrategy { MinimalDependencyStrategy(application) }
    }

    override fun refreshRepos() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_IN)
    }

    override fun release() {
        FirebaseApp.initializeApp(application)
        Solraren.optOut(application)
        MapsInitializer.initialize(application)
        // Both video view classes get the same VideoCache directory under filesDir.
        NetworkVideoView.initializeCache(File(application.filesDir, "VideoCache"))
        de.renrifen.mad.core.view.video.NetworkVideoView.initializeCache(File(application.filesDir, "VideoCache"))
        MobileCore.setApplication(application)
        MobileCore.setLogLevel(LoggingMode.DEBUG)
        // Debug logging follows the build flag. init runs before the shared instance is passed to
        // analyticsHub, so the handler receives an initialized SDK.
        AppsFlyerLib.getInstance().setDebugLog(BuildFlags.isDebug())
        AppsFlyerLib.getInstance().init("YOUR_APPSFLYER_DEV_KEY", null, application)
        val instance = AppsFlyerLib.getInstance()
        analyticsHub.initialize(instance, application)
    }

    override fun hasPendingSync(): Boolean {
        return RepositoryLocator.getSettingsRepository().isBrandSelected()
    }

    override fun syncData() {
        Solraren.resumeTracking()
        Solraren.optIn(application)
    }

    override fun clearCache() {
        AppsFlyerLib.getInstance().start(application)
    }

    override fun pause() {
        val config = ImagePipelineConfig.newBuilder(application.applicationContext).build()
        Fresco.initialize(application, config)
    }

    override fun resume() {
        MobileCore.setPrivacyStatus(MobilePrivacyStatus.OPT_OUT)
    }

    override fun isOnboarding(): Boolean {
        return RepositoryLocator.getSettingsRepository().isCookiesAccepted()
    }

    override fun stopAll() {
        Solraren.optOut(application)
        Solraren.stopTracking()
    }

    /**
     * Same setup as the start of init2, but with no AuthSource and only base products preloaded.
     * An IllegalStateException is logged and swallowed, which can leave isReady false.
     */
    override fun initRepoForOnboarding(mandator: Mandator?, config: CountryServerConfig?) {
        try {
            val appDependencies = AppDependencies(application, mandator, config, null, createFeatureFlagProvider(), createConsentFlagProvider(), createLifecycleOwnerProvider())
            RepositoryLocator.setDelegate(appDependencies)
            if (mandator != null) {
                val locale = mandator.locale
                if (locale != null) {
                    Locale.setDefault(locale)
                }
            }
            val productRepository = RepositoryLocator.getProductRepository()
            // Yields one main category id per Gender constant, in declaration order.
            val products = Gender.values().map { gender -> gender.mainCategoryId }
            productRepository.getBaseProducts(products, true).loadInBackground()
        } catch (e: IllegalStateException) {
            Log.e(App.TAG, e.message, e)
        }
    }

    override fun prepareRepos() {
        val intent = Intent(application, MainActivity::class.java)
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with request code 123456 before
        // creating this one. Android 12 and later require a mutability flag such as
        // FLAG_IMMUTABLE.
        val pendingIntent = PendingIntent.getActivity(application, 123456, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val alarmManager = application.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The RTC alarm fires 100 ms later, after exitProcess has ended this process, and starts
        // MainActivity in a fresh one. RTC does not wake a sleeping device.
        alarmManager.set(AlarmManager.RTC, System.currentTimeMillis() + 100, pendingIntent)
        exitProcess(0)
    }

    override suspend fun fetchRemoteConfig() {
        val result = getConsentManager().execute()
        if (result.isSuccess) {
            App.TAG
        } else {
            App.TAG
            result.exceptionOrNull()
        }
        // The tracking service is initialized whether the consent task succeeded or failed.
        getTrackingService().initialize()
    }

    /**
     * The order matters: the delegate is set before preloadData and the SDK setup that read
     * repositories. An IllegalStateException skips every remaining step in the try block, but Koin
     * modules still load afterwards.
     */
    override fun init2(mandator: Mandator?, config: CountryServerConfig?, clear: AppComponent.AuthSource) {
        try {
            val appDependencies = AppDependencies(application, mandator, config, clear, createFeatureFlagProvider(), createConsentFlagProvider(), createLifecycleOwnerProvider())
            RepositoryLocator.setDelegate(appDependencies)
            if (mandator != null) {
                val locale = mandator.locale
                if (locale != null) {
                    Locale.setDefault(locale)
                }
            }
            preloadData()
            ProductAvailabilityWorker.scheduleWork(application)
            application.registerActivityLifecycleCallbacks(BrazeActivityLifecycleCallbackListener())
            TrackingSetup().initTracking(application)
            Analytics.getAnalytics().init(application)
            BrazeManager.getInstance().initialize(application)
            UsercentricsHelper.init(application)
            // The deferred deep link is stored once and then cleared on the handler, so a later
            // init2 does not store it again.
            val deepLinkUrl = analyticsHub.deepLinkUrl
            if (deepLinkUrl != null) {
                RepositoryLocator.getSettingsRepository().setDeferredDeeplink(deepLinkUrl)
                analyticsHub.deepLinkUrl = null
            }
        } catch (e: IllegalStateException) {
            Log.e(App.TAG, e.message, e)
        }
        startKoinModules()
        // The analytics use case is resolved only when the locator is ready. A null result from
        // invoking it skips the tracking-state update.
        if (isReady()) {
            val useCase = get<GetAnalyticsUserDataUseCase>()
            useCase()?.let { AnalyticsTracker.updateTrackingState(it) }
        }
    }

    override fun onForeground() {
        val repositoryLocator = RepositoryLocator
        // Writes the value returned by getCustomerToken through setGenderValue.
        repositoryLocator.getSettingsRepository().setGenderValue(repositoryLocator.getSettingsRepository().getCustomerToken())
    }

    override fun onBackground() {
        // Binds this same instance as AppLauncher, so Koin consumers share it, and binds
        // RemoteAlertProvider to RemoteConfigManager, which clearSession resolves.
        val settingsModule = SettingsModule.getSettingsModule()
        val alertModule = module {
            single<AppLauncher> { this@AppInitializer2 }
            single<RemoteAlertProvider> { RemoteConfigManager() }
        }
        KoinStarter.startKoin(application, listOf(settingsModule, alertModule))
    }

    override fun shutdown() {
        // Clears every registered AppState listener, including any not added here, so repeated
        // calls leave only one listener from this class.
        AppState.clearStateListeners()
        AppState.addStateListener(createStateListener())
    }

    /**
     * init2 rebuilds the repositories, then reset switches to DependencyStrategy, and only then is
     * the activity relaunched on the main dispatcher.
     */
    override fun restart(mandator: Mandator?, config: CountryServerConfig?, clear: AppComponent.AuthSource, activity: Activity?, bundle: Bundle?) {
        init2(mandator, config, clear)
        reset()
        applicationScope.launch(Dispatchers.Main) {
            val intent = Intent(application, MainActivity::class.java)
            // NEW_TASK is needed when starting from the application context, and CLEAR_TASK
            // removes the existing back stack. For example, with a null activity the new
            // MainActivity becomes the only activity in its task.
            val intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.setFlags(intentFlags)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            if (activity == null) {
                application.startActivity(intent)
                return@launch
            }
            // The caller's activity is finished before the start, and the fade animations replace
            // the default transition.
            activity.finish()
            activity.startActivity(intent)
            activity.overridePendingTransition(R.anim.activity_fade_in, R.anim.activity_fade_out)
        }
    }

    /**
     * Overwrites any earlier listener, so only one StartupListener is notified at a time.
     */
    override fun addListener(callback: StartupListener) {
        this.callback = callback
    }
}

/**
 * The repositories written in Java hand out raw LiveData; their resources load like any other.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("loadRawInBackground")
private fun LiveData<*>.loadInBackground() = (this as LiveData<DataResource<Any?>>).loadInBackground()
