/*
 * Wires the app's analytics stack into one Koin module, which getModule hands out. Raw SDK objects
 * are wrapped by source objects. Each source is wrapped again by a tracker that also gets a logger
 * for its own class, and provideTrackers gathers five trackers into a single list. A consent
 * manager, a shared IO coroutine scope and the core SDK built from SdkConfig come from the same
 * graph. Every binding is a single, so each type resolves to one shared instance per Koin
 * container, built when first requested; the order of declarations therefore does not decide the
 * order of creation.
 */
package ui

import analytics.AnalyticsVendor as AnalyticsProvider
import tracking.TrackingConfig
import app.analytics.AnalyticsHub
import logging.Logger
import tracking.TrackerSource
import app.analytics.FirebaseAnalyticsProvider
import app.analytics2.FirebaseTracker
import app.analytics3.SolraRenTracker
import app.crashlytics.CrashlyticsReporter
import app.locator2.SettingsStore
import app.messaging2.MessageSender
import app.service.ItemSubmitter
import app.service.ItemUpdater
import app.service.NavigationTracker
import app.service.RequestExecutor
import app.sync.SubmitRequestUseCase
import app.consent4.FirebaseConsentManager
import consentsource.ConsentSourceImpl
import app.tracking.experience.ExperienceTracker
import app.attribution.AppsFlyerTracker
import analytics.appsflyer.AppsFlyerTracker as AppsFlyerSourceImpl
import analytics.tagmanager.TagManagerProvider
import availability.AvailabilityChecker
import app.tracker.TrackerRepository
import crashreport.CrashReportTracker
import source.AppsFlyerSource
import source.ConsentSource
import source.CrashReporter
import source.FirebaseAnalyticsSource
import source.TealiumSource
import sdk.CoreSdk
import sdk.Environment
import sdk.SdkConfig
import sdk.TrackScreen
import com.brisadex.brisadex.common.tracking.SolrarenScreenviewTag
import privacy.PrivacyConfigurer
import privacy.PrivacyRegulation
import navigation.NavigationTrackerImpl
import search.SearchTrackerImpl
import app.analytics5.AnalyticsModule
import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * Inside the builder, `this` is the Module being filled, and it is passed on to
 * defineDependencies; because the module is held in a val, getModule returns the same instance on
 * every call.
 */
private val analyticsModule = module { defineDependencies(this) }
fun getModule(): Module = analyticsModule

/**
 * Each single lambda receives the ParametersHolder that Koin gives the definition as `it` and
 * forwards it. The provider functions run with the resolving Scope as receiver, so they can call
 * get() and androidContext().
 */
private fun defineDependencies(module: Module) {
    module.single { provideFirebaseAnalytics() }
    module.single { provideCrashlytics() }
    module.single { createAppsFlyerLib() }
    
    module.single { provideFirebaseSource(it) }
    module.single { provideCrashlyticsSource(it) }
    module.single { provideAppsFlyerSource(it) }
    module.single { provideConsentSource(it) }
    module.single { provideTealiumSource(it) }
    
    module.single { provideTrackingConfig() }
    module.single { provideTrackingManager(it) }
    module.single { provideTrackerRepository(it) }
    module.single { provideAnalyticsHub(it) }
    module.single { provideNavigationTracker(it) }
    module.single { provideSearchTracker(it) }
    module.single { providePurchaseTracker(it) }
    module.single { provideContentTracker(it) }
    
    module.single { provideFirebaseTracker(it) }
    module.single { provideCrashlyticsTracker(it) }
    module.single { provideAppsFlyerTracker(it) }
    module.single { provideConsentTracker(it) }
    module.single { provideTealiumTracker(it) }
    
    // The list reuses the tracker singletons registered above, so an element of the list and a
    // direct get of that tracker type are the same object.
    module.single { provideTrackers(it) }
    module.single { provideCoroutineScope() }
    module.single { provideSyncManager(it) }
    
    module.single { provideSdkConfig() }
    module.single { provideCoreSdk(it) }
}

/**
 * androidContext() reads the context registered when Koin was started; Koin throws if none was
 * registered.
 */
private fun Scope.provideFirebaseAnalytics(): FirebaseAnalytics {
    return FirebaseAnalytics.getInstance(androidContext())
}

private fun Scope.provideCrashlytics(): FirebaseCrashlytics {
    return FirebaseCrashlytics.getInstance()
}

private fun Scope.provideFirebaseSource(it: ParametersHolder): FirebaseAnalyticsSource {
    // The FirebaseAnalytics single from provideFirebaseAnalytics is resolved here by its type.
    val riddleTracker: FirebaseAnalytics = get()
    // The logger is tagged with the class that owns it.
    val parentLogTag = { parametersOf(FirebaseTracker::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return FirebaseTracker(riddleTracker, logger)
}

private fun Scope.provideCrashlyticsSource(it: ParametersHolder): CrashReporter {
    val crashlytics: FirebaseCrashlytics = get()
    val parentLogTag = { parametersOf(CrashlyticsReporter::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return CrashlyticsReporter(crashlytics, logger)
}

/**
 * Resolving ConsentSource first builds CoreSdk, which needs SdkConfig, so the privacy setup in
 * provideSdkConfig runs before this source exists. Nothing in that chain asks for ConsentSource
 * again.
 */
private fun Scope.provideConsentSource(it: ParametersHolder): ConsentSource {
    val coreSdk: CoreSdk = get()
    val parentLogTag = { parametersOf(ConsentSourceImpl::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return ConsentSourceImpl(coreSdk, logger)
}

private fun Scope.provideTealiumSource(it: ParametersHolder): TealiumSource {
    val context = androidContext()
    val parentLogTag = { parametersOf(SolraRenTracker::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return SolraRenTracker(context, logger)
}

/**
 * Because this is a Set, each provider value can appear only once; enabling or disabling a
 * provider means editing this set.
 */
private fun Scope.provideTrackingConfig(): TrackingConfig {
    return TrackingConfig(
        enabledProviders = setOf(
            AnalyticsProvider.FIREBASE,
            AnalyticsProvider.CRASHLYTICS,
            AnalyticsProvider.APPSFLYER,
            AnalyticsProvider.TEALIUM,
            AnalyticsProvider.CONTENT_SQUARE
        )
    )
}

/**
 * Every argument is resolved from its declared parameter type, so each of those types needs a
 * binding by the time AnalyticsModule is first requested. This AnalyticsModule is the class
 * imported from app.analytics5, not this file.
 */
private fun Scope.provideTrackingManager(it: ParametersHolder): AnalyticsModule {
    return AnalyticsModule(
        analyticsProvider = get(),
        crashReportProvider = get(),
        attributionProvider = get(),
        tagManagerProvider = get(),
        experienceProvider = get()
    )
}

/**
 * Because the binding is single, createEventProviderRegistry runs once per container, and every
 * requester shares the registry it returns.
 */
private fun Scope.provideTrackerRepository(it: ParametersHolder): TrackerRepository {
    return get<AnalyticsModule>().createEventProviderRegistry()
}

/**
 * AnalyticsHub requests are answered with an AvailabilityChecker; both arguments are resolved by
 * their types.
 */
private fun Scope.provideAnalyticsHub(it: ParametersHolder): AnalyticsHub {
    return AvailabilityChecker(
        configuration = get(),
        providerRouter = get()
    )
}

/**
 * This binding and the three after it register each implementation under an interface type.
 * Consumers must ask for NavigationTracker, ItemSubmitter, RequestExecutor or ItemUpdater, not for
 * the concrete classes.
 */
private fun Scope.provideNavigationTracker(it: ParametersHolder): NavigationTracker {
    return NavigationTrackerImpl(get())
}

private fun Scope.provideSearchTracker(it: ParametersHolder): ItemSubmitter {
    return SearchTrackerImpl(get())
}

private fun Scope.providePurchaseTracker(it: ParametersHolder): RequestExecutor {
    return SubmitRequestUseCase(get())
}

private fun Scope.provideContentTracker(it: ParametersHolder): ItemUpdater {
    return MessageSender(get())
}

/**
 * This is a second layer over the FirebaseAnalyticsSource built by provideFirebaseSource.
 */
private fun Scope.provideFirebaseTracker(it: ParametersHolder): FirebaseAnalyticsProvider {
    val firebaseAnalyticsSource: FirebaseAnalyticsSource = get()
    val parentLogTag = { parametersOf(FirebaseAnalyticsProvider::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return FirebaseAnalyticsProvider(firebaseAnalyticsSource, logger)
}

private fun Scope.provideCrashlyticsTracker(it: ParametersHolder): CrashReportTracker {
    val crashReporter: CrashReporter = get()
    val parentLogTag = { parametersOf(CrashReportTracker::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return CrashReportTracker(crashReporter, logger)
}

/**
 * The single makes the instance returned by AppsFlyerLib.getInstance injectable.
 */
private fun Scope.createAppsFlyerLib(): AppsFlyerLib {
    return AppsFlyerLib.getInstance()
}

/**
 * AppsFlyerSourceImpl is the alias for analytics.appsflyer.AppsFlyerTracker. It is a different
 * class from the app.attribution AppsFlyerTracker that provideAppsFlyerTracker builds on top of
 * it.
 */
private fun Scope.provideAppsFlyerSource(it: ParametersHolder): AppsFlyerSource {
    val library: AppsFlyerLib = get()
    val context: android.content.Context = androidContext()
    val parentLogTag = { parametersOf(AppsFlyerSourceImpl::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return AppsFlyerSourceImpl(library, context, logger)
}

private fun Scope.provideAppsFlyerTracker(it: ParametersHolder): AppsFlyerTracker {
    val appsFlyerSource: AppsFlyerSource = get()
    val parentLogTag = { parametersOf(AppsFlyerTracker::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return AppsFlyerTracker(appsFlyerSource, logger)
}

/**
 * This tracker wraps ConsentSource, so requesting it also builds CoreSdk and SdkConfig.
 */
private fun Scope.provideConsentTracker(it: ParametersHolder): TagManagerProvider {
    val consentSource: ConsentSource = get()
    val parentLogTag = { parametersOf(TagManagerProvider::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return TagManagerProvider(consentSource, logger)
}

private fun Scope.provideTealiumTracker(it: ParametersHolder): ExperienceTracker {
    val tealiumSource: TealiumSource = get()
    val parentLogTag = { parametersOf(ExperienceTracker::class.java) }
    val logger: Logger = get(parameters = parentLogTag)
    return ExperienceTracker(tealiumSource, logger)
}

/**
 * The order is fixed: Firebase, crash reporting, AppsFlyer, TagManagerProvider, ExperienceTracker.
 * Any loop over the list sees them in this order, and each element must be a TrackerSource for the
 * list to type-check.
 */
private fun Scope.provideTrackers(it: ParametersHolder): List<TrackerSource> {
    return listOf(
        get<FirebaseAnalyticsProvider>(),
        get<CrashReportTracker>(),
        get<AppsFlyerTracker>(),
        get<TagManagerProvider>(),
        get<ExperienceTracker>()
    )
}

/**
 * SupervisorJob keeps one failing child coroutine from cancelling the scope or its siblings, and
 * Dispatchers.IO runs the work on the blocking-IO pool. Because the binding is single, every
 * requester shares this one scope.
 */
private fun Scope.provideCoroutineScope(): CoroutineScope {
    return CoroutineScope(SupervisorJob() + Dispatchers.IO)
}

/**
 * The Firebase and crash providers passed in here are the same singletons that appear in the
 * tracker list. The `get { parametersOf(...) }` form for the logger is the trailing-lambda
 * spelling of get(parameters = ...).
 */
private fun Scope.provideSyncManager(it: ParametersHolder): FirebaseConsentManager {
    return FirebaseConsentManager(
        consentRepository = get<SettingsStore>(),
        firebaseProvider = get<FirebaseAnalyticsProvider>(),
        crashlyticsProvider = get<CrashReportTracker>(),
        coroutineScope = get(),
        logger = get {
            parametersOf(FirebaseConsentManager::class.java)
        }
    )
}

/**
 * The cast requires the Koin context to be an Application; any other Context throws
 * ClassCastException here. Because configure runs inside `also`, before the config is returned,
 * CoreSdk only ever receives a config with GDPR already applied.
 */
private fun Scope.provideSdkConfig(): SdkConfig {
    val context = androidContext()
    // The remaining SdkConfig parameters keep their defaults.
    return SdkConfig(
        application = context as Application,
        accountId = "YOUR_ACCOUNT",
        profileId = "YOUR_PROFILE",
        environment = Environment.PROD
    ).also { PrivacyConfigurer.configure(it, PrivacyRegulation.GDPR) }
}

/**
 * Inside the addTag lambda, `it` is the tracked event, which shadows the ParametersHolder
 * parameter. A TrackScreen named "Home" maps to {manual_screen_name=Home}, while any other event
 * maps to null.
 */
private fun Scope.provideCoreSdk(it: ParametersHolder): CoreSdk {
    return CoreSdk.create(
        sdkInstanceKey = "main",
        config = get<SdkConfig>()
    ).apply {
        // Solraren's screen view tag runs on each screen view with its name. SolrarenTransactionTag
        // stays unloaded: the checkout sends the purchase to Solraren itself (PaymentProviderActivity,
        // GlobalECheckoutFragment), so it would go twice.
        addTag(SolrarenScreenviewTag()) { if (it is TrackScreen) mapOf("manual_screen_name" to it.name) else null }
    }
}
