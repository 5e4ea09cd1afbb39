/*
 * Registers the app's Koin definitions in one module, exposed through getModule, and folds in
 * playbackModule. Most objects come from RepositoryLocator.instance rather than from Koin, so Koin
 * here largely hands out repositories the locator already holds. The consent saver, the screen
 * security controller and the push handler also pull dependencies from the Koin scope. SuspendTask
 * and AccountAnalytics are factories, built anew on each request, while the others are singles
 * created on first request and then reused.
 */
package app.di2

import app.data.StoreDataSource
import app.loyalty.repository.LoyaltyRepositoryImpl
import app.loyalty.screensecurity.AccountAnalytics
import app.loyalty.screensecurity.ScreenSecurityController
import app.locator2.RepositoryLocator
import app.navigation.ProductNavigator
import app.push.PushHandler
import app.push.PushTokenUpdater
import app.render.RendererFactory
import app.render.RouterFactoryImpl
import app.share.intent.ProductIntentLauncher
import app.tasks.ConsentSettingsSaver
import app.tasks.SuspendTask
import campaign.CampaignHandler
import com.brisadex.brisadex.common.messaging.FirebaseMessagingServiceWrapper
import com.brisadex.brisadex.common.messaging.FirebaseMessagingServiceWrapperImpl
import com.brisadex.repositories.repository.customer.CustomerRepository
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import org.koin.dsl.module
import playback.VideoPlayer
import playback.playbackModule

object ServiceModule {

    /**
     * With createdAtStart false, no single here is built when the module loads; each one is
     * constructed on its first request.
     */
    private val mainModule = module(createdAtStart = false) {
        declareDefinitions(this)
    }

    private fun declareDefinitions(module: Module) {
        // As a factory, each injection creates a new ConsentSettingsSaver and so rereads the
        // settings flags at that moment.
        module.factory<SuspendTask> { params -> createConfig(this, params) }
        module.factory<AccountAnalytics> { params -> createTracker(this, params) }
        module.single<RendererFactory> { params -> createPreferencesStore(this, params) }
        module.single<ProductNavigator> { params -> createCache(this, params) }
        module.single<CustomerRepository> { params -> createCustomerRepository(this, params) }
        module.single<StoreDataSource> { params -> createRepositoryHolder(this, params) }
        module.single<FirebaseMessagingServiceWrapper> { params -> createMessagingWrapper(this, params) }
        module.single<PushHandler> { params -> createPushHandler(this, params) }
        module.includes(playbackModule)
        // Hands out the VideoPlayer resolved from the included playbackModule as the
        // CampaignHandler; as a single, the first instance obtained is kept.
        module.single<CampaignHandler> { get<VideoPlayer>() }
    }

    private fun createConfig(scope: Scope, params: ParametersHolder): SuspendTask {
        return ConsentSettingsSaver(
            RepositoryLocator.instance.getSettingsRepository().isFirebaseTrackingAllowed(),
            RepositoryLocator.instance.getSettingsRepository().isCrashlyticsTrackingAllowed(),
            RepositoryLocator.instance.getSettingsRepository().isDialogOpen(),
            trackingConsentRepository = scope.get()
        )
    }

    private fun createTracker(scope: Scope, params: ParametersHolder): AccountAnalytics {
        return ScreenSecurityController(scope.get())
    }

    private fun createPreferencesStore(scope: Scope, params: ParametersHolder): RendererFactory {
        return RouterFactoryImpl()
    }

    private fun createCache(scope: Scope, params: ParametersHolder): ProductNavigator {
        return ProductIntentLauncher()
    }

    private fun createCustomerRepository(scope: Scope, params: ParametersHolder): CustomerRepository {
        // The locator's repository is passed to Koin as is, and Koin caches it after the first
        // call.
        return RepositoryLocator.instance.getCustomerRepository()
    }

    private fun createRepositoryHolder(scope: Scope, params: ParametersHolder): StoreDataSource {
        val repositoryLocator = RepositoryLocator.instance
        return LoyaltyRepositoryImpl(
            repositoryLocator.getCustomerRepository(),
            repositoryLocator.getStoreVisitsProvider(),
            repositoryLocator.getSettingsRepository()
        )
    }

    private fun createMessagingWrapper(scope: Scope, params: ParametersHolder): FirebaseMessagingServiceWrapper {
        return FirebaseMessagingServiceWrapperImpl()
    }

    private fun createPushHandler(scope: Scope, params: ParametersHolder): PushHandler {
        // The second and third arguments are resolved from the scope by the types PushTokenUpdater
        // expects, and each request passes a class object as a Koin parameter.
        return PushTokenUpdater(
            RepositoryLocator.instance.getCustomerRepository(),
            scope.get { messagingParams() },
            scope.get { pushHandlerParams() }
        )
    }

    private fun messagingParams() = parametersOf(FirebaseMessagingServiceWrapper::class.java)
    private fun pushHandlerParams() = parametersOf(PushHandler::class.java)

    fun getModule(): Module = mainModule
}
