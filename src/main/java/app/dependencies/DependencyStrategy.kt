/*
 * Maps a requested Java class to an object for the app's dependency lookup. getInstance compares
 * the requested class against a fixed list of types, and each match does one of three things: it
 * returns a repository from RepositoryLocator, builds a new object, or serves one of four use
 * cases from a per-instance cache. Most builders resolve their own dependencies by calling back
 * into FactoryStrategyHolder.factoryStrategy. One request can therefore fan out into a chain of
 * lookups, each answered by whatever strategy the holder currently holds, which need not be this
 * object. The open create methods are what subclasses override to swap implementations.
 * getInstance calls them virtually, so an override changes what getInstance returns for the
 * matching type, while the private builders and inline branches stay fixed.
 */
package app.dependencies

import android.app.Application
import app.basket.BasketInteractor
import app.basket.BasketInteractorImpl
import app.basket.delivery.CountryCodeDestinationFormatter
import app.basket.delivery.CustomerAddressMapper
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.LiveDataProvider
import app.basket.delivery.PathBuilder
import app.basket.delivery.PreferredAddressSelector
import app.basket.delivery.ShippingMethodDeliveryDateSource
import app.basket.delivery.StringNormalizer
import app.basket.delivery.WhitespaceZipCodeNormalizer
import app.basket.payment.EstimatedDeliveryLiveDataProvider
import app.basket.payment.SubmitOrderUseCase
import app.capability.Capabilities
import app.capability.CodeGuardSettingsImpl
import app.checkout3.OrderRepository
import app.config.ConfigProvider
import app.config.ConfigProviderImpl
import app.customer.GetLoggedUserUseCase
import app.customer.CustomerAdapter as GetLoggedUserUseCaseImpl
import app.customer.domain.CustomerMandatorCheck
import app.customer.domain.CustomerMandatorCheckImpl
import app.customer.domain.CustomerMandatorUseCase
import app.customer.domain.CustomerMandatorUseCaseImpl
import app.customer.domain.CustomerProfileUseCase
import app.customer.domain.CustomerProfileUseCaseImpl
import app.customer.domain.CustomerSettingsUseCase
import app.customer.domain.CustomerSettingsUseCaseImpl
import app.validation2.CustomerEmailValidator
import registration.EmailDomainValidator as IsEmployeeEmailUseCase
import app.customer.registration.SalutationFormatter
import app.customer.registration.SalutationTranslator as SalutationFormatterImpl
import app.customer.registration.SalutationTranslator
import app.data.prefs.LoyaltyRepository
import app.deployment.DeployedCountryStatusHolder
import app.deployment.DeployedCountryStatusProvider
import app.deployment.GetDeployedCountryStatusUseCase
import app.deployment.DeployedCountryStatusHolder as GetDeployedCountryStatusUseCaseImpl
import app.deployment2.DeploymentStatusProvider
import app.deployment2.StoreProvider
import app.format.DefaultTextRule as StandardTextRule
import app.format.TemplateFormatter
import app.locator2.RepositoryLocator
import app.validation2.CustomerEmailValidator as IsEntitledToUseLoyaltyUseCase
import app.loyalty.checkin.CreateStoreVisitUseCase
import app.loyalty.checkin.CreateStoreVisitUseCaseImpl
import app.loyalty.checkin.EngagementMessagesSource
import app.loyalty.checkin.LoyaltyStoreVisitSource
import app.loyalty.checkin.StoreVisitsSource
import app.loyalty.checkin.StoreVisitsSourceBase
import app.loyalty.checkin.StoreVisitEngagementMessagesRepository
import app.loyalty.dao.StoreVisitsProvider
import loyalty.progress.LoyaltyProgressUseCase
import loyalty.progress.NextLevelThresholdUseCase
import app.loyalty.progress.NextLevelThresholdUseCaseImpl
import loyalty.progress.PointsToGoUseCase
import app.loyalty.progress.PointsToGoUseCaseImpl
import app.loyalty.tokens.ClaimedTokenMapper
import app.loyalty.tokens.CollectionEventMapper
import app.loyalty.tokens.LockedTokenMapper
import app.loyalty.tokens.TokenCollectionMapper
import app.loyalty.tokens.TokenListMerger
import app.loyalty.version.GetLoyaltyVersionUseCase
import app.loyalty.version.GetLoyaltyVersionUseCaseImpl
import app.settings2.BaseMandatorCheck
import app.settings2.MandatorRegionFilter as IsTalonOneCountryUseCase
import app.settings2.MandatorSettingCheck
import com.brisadex.repositories.repository.config.SitePreferencesSource
import app.preferences.SitePreferencesSourceImpl
import app.render.RendererFactory
import app.render.RouterFactoryImpl as RendererFactoryImpl
import app.render.TrackStoreCheckinUseCase
import app.render.TrackStoreCheckinUseCaseImpl
import app.resources.ResourceProvider
import app.resources.ResourceProviderImpl
import app.customer.registration.CiamCustomerRegistrar
import app.customer.registration.CustomerRegistrationHandler
import app.customer.registration.ExtendedCustomerAddressLoader
import app.customer.registration.RegistrationRouter
import app.lifecycle2.RegistrationProviderLiveData
import registration.EmailRegistrationPolicy
import registration.RegistrationStatusRepository
import app.text.TextFormatter
import app.text.TextFormatterImpl
import app.tracking.TrackingProvider
import app.tracking.TrackingProviderImpl
import checkout.BasketRepository as BasketService
import checkout2.OrderIdResolver
import checkout2.OrderIdSource
import checkout2.PayPalOrderMapper
import com.brisadex.repositories.repository.config.ConfigRepository
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.AemPageRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import data.flow.StoreVisitsFlowSource
import data.flow.StoreVisitsFlowSourceImpl
import data.flow.StoreVisitsFlowUseCase
import data.flow.StoreVisitsFlowUseCaseImpl
import data.orders.GetSfccOrderNumberUseCase
import data.orders.SfccOrderNumberResolver
import app.productlist3.ConversationLiveDataSource
import recommendations.RecommendationRepository
import di.koin.DeploymentAction
import di.koin.FactoryStrategyHolder

/**
 * getInstance matches by equality with Class objects, so callers must pass a java.lang.Class such
 * as Foo::class.java. A Kotlin KClass, or the Class of a subtype, matches no branch and gets null.
 * Branches are tried from top to bottom and the first match wins. This matters where an import
 * alias makes two names refer to the same class.
 */
open class DependencyStrategy(private val application: Application) : DeploymentAction() {

    /**
     * The use cases created once per strategy (see getInstance), keyed by their class.
     */
    private val cache = HashMap<Class<*>, Any>()

    /**
     * The mandator is read once, while building, and that value is passed in. The mandator check
     * comes through the holder; when a DependencyStrategy is held, that is a new
     * CustomerMandatorCheckImpl on every call.
     */
    private fun createCustomerMandatorUseCase(): CustomerMandatorUseCase {
        val customerRepository = RepositoryLocator.customerRepository
        val mandator = RepositoryLocator.settingsRepository.getMandator()
        val mandatorCheck =
            FactoryStrategyHolder.factoryStrategy.getInstance(CustomerMandatorCheck::class.java) as? CustomerMandatorCheck
        // If the holder's strategy returns null, or an object of another type, the as? cast yields
        // null. If execution then gets past checkInstance with that null, the !! after it throws
        // NullPointerException. Every holder lookup in these files follows this same pattern.
        FactoryStrategyHolder.checkInstance(mandatorCheck, CustomerMandatorCheck::class.java)
        return CustomerMandatorUseCaseImpl(customerRepository, mandator, mandatorCheck!!)
    }

    /**
     * Builds a new SitePreferencesSourceImpl over RepositoryLocator.configRepository on each call.
     * getInstance serves SitePreferencesSource through this method, so every requester gets its
     * own instance.
     */
    private fun createSitePreferencesSource(): SitePreferencesSource {
        return SitePreferencesSourceImpl(RepositoryLocator.configRepository)
    }

    /**
     * The customer, loyalty and settings repositories come straight from RepositoryLocator, while
     * the site preferences and the e-mail validator go through the holder. When a
     * DependencyStrategy is held, the validator lookup is matched by the
     * IsEntitledToUseLoyaltyUseCase branch, which is the same class under an import alias, so it
     * returns the cached instance.
     */
    private fun createCustomerSettingsUseCase(): CustomerSettingsUseCase {
        val customerRepository = RepositoryLocator.customerRepository
        val loyaltyRepository = RepositoryLocator.loyaltyRepository
        val repository = RepositoryLocator.settingsRepository
        val sitePreferencesSource =
            FactoryStrategyHolder.factoryStrategy.getInstance(SitePreferencesSource::class.java) as? SitePreferencesSource
        FactoryStrategyHolder.checkInstance(sitePreferencesSource, SitePreferencesSource::class.java)
        // This bare non-null assertion smart-casts the variable to non-null for the rest of the
        // method, so it can be passed below without another !!. The same idiom appears after other
        // lookups in these files.
        sitePreferencesSource!!
        val emailValidator =
            FactoryStrategyHolder.factoryStrategy.getInstance(CustomerEmailValidator::class.java) as? CustomerEmailValidator
        FactoryStrategyHolder.checkInstance(emailValidator, CustomerEmailValidator::class.java)
        return CustomerSettingsUseCaseImpl(
            customerRepository,
            loyaltyRepository,
            repository,
            sitePreferencesSource,
            emailValidator!!
        )
    }

    private fun createCustomerEmailValidator(): CustomerEmailValidator {
        return CustomerEmailValidator()
    }

    /**
     * Wraps the flow source from the holder in a fresh StoreVisitsFlowUseCaseImpl. When a
     * DependencyStrategy is held, that source is itself new and wraps
     * RepositoryLocator.storeVisitsProvider.
     */
    private fun createStoreVisitsFlowUseCase(): StoreVisitsFlowUseCaseImpl {
        val storeVisitsFlowSource =
            FactoryStrategyHolder.factoryStrategy.getInstance(StoreVisitsFlowSource::class.java) as? StoreVisitsFlowSource
        FactoryStrategyHolder.checkInstance(storeVisitsFlowSource, StoreVisitsFlowSource::class.java)
        return StoreVisitsFlowUseCaseImpl(storeVisitsFlowSource!!)
    }

    /**
     * The store-visits provider is read from RepositoryLocator directly, not through the holder.
     * The logged-user use case is built by this object's own createGetLoggedUserUseCase.
     */
    private fun createStoreVisitsSource(): StoreVisitsSourceBase {
        val storeVisitsProvider = RepositoryLocator.storeVisitsProvider
        val getLoggedUserUseCase = createGetLoggedUserUseCase()
        return StoreVisitsSource(getLoggedUserUseCase, storeVisitsProvider)
    }

    /**
     * Answers SubmitOrderUseCase requests. Traced with a DependencyStrategy held: OrderRepository
     * resolves to RepositoryLocator.orderRepository, and LiveDataProvider resolves to
     * createAddressService. That method in turn pulls PathBuilder from createTaxService and
     * StringNormalizer from createLocalizationService. The held strategy's overrides of those
     * three methods therefore shape this result.
     */
    private fun createSubmitOrderUseCase(): EstimatedDeliveryLiveDataProvider {
        val orderRepository =
            FactoryStrategyHolder.factoryStrategy.getInstance(OrderRepository::class.java) as? OrderRepository
        FactoryStrategyHolder.checkInstance(orderRepository, OrderRepository::class.java)
        orderRepository!!
        val liveDataProvider =
            FactoryStrategyHolder.factoryStrategy.getInstance(LiveDataProvider::class.java) as? LiveDataProvider
        FactoryStrategyHolder.checkInstance(liveDataProvider, LiveDataProvider::class.java)
        return EstimatedDeliveryLiveDataProvider(orderRepository, liveDataProvider!!)
    }

    /**
     * CIAM or shop registration, whichever the market's site preferences name.
     */
    private fun createRegistrationRouter(): RegistrationRouter {
        val customerRepository = RepositoryLocator.customerRepository
        val settingsRepository = RepositoryLocator.settingsRepository
        // A single RegistrationProviderLiveData is shared by the router and the
        // CustomerRegistrationHandler, so both read the same provider object. The
        // CiamCustomerRegistrar receives the mandator as it was read at build time, along with its
        // own SalutationTranslator.
        val registrationProvider = RegistrationProviderLiveData(RepositoryLocator.configRepository)
        return RegistrationRouter(
            registrationProvider,
            CiamCustomerRegistrar(customerRepository, settingsRepository.getMandator(), SalutationTranslator()),
            CustomerRegistrationHandler(
                customerRepository,
                RepositoryLocator.recommendationRepository,
                settingsRepository,
                registrationProvider,
                EmailRegistrationPolicy()
            )
        )
    }

    private fun createTokenListMerger(): TokenListMerger {
        return TokenListMerger()
    }

    /**
     * Resolves the settings repository through the holder. MinimalDependencyStrategy builds the
     * same check from RepositoryLocator directly.
     */
    private fun createMandatorSettingCheck(): MandatorSettingCheck {
        val repository =
            FactoryStrategyHolder.factoryStrategy.getInstance(SettingsRepository::class.java) as? SettingsRepository
        FactoryStrategyHolder.checkInstance(repository, SettingsRepository::class.java)
        return MandatorSettingCheck(repository!!)
    }

    /**
     * Calls createDeployedCountryStatusProvider directly instead of looking it up, so each call
     * builds a new country status provider. The MandatorRegionFilter, imported under an alias,
     * comes through the holder; when a DependencyStrategy is held, it is the cached instance.
     */
    private fun createDeploymentStatusProvider(): DeploymentStatusProvider {
        val application = this.application
        val deployedCountryStatusProvider = createDeployedCountryStatusProvider()
        val isTalonOneCountryUseCase =
            FactoryStrategyHolder.factoryStrategy.getInstance(IsTalonOneCountryUseCase::class.java) as? IsTalonOneCountryUseCase
        FactoryStrategyHolder.checkInstance(isTalonOneCountryUseCase, IsTalonOneCountryUseCase::class.java)
        isTalonOneCountryUseCase!!
        // The mandator is read once here and is fixed into the provider for its lifetime.
        val mandator = RepositoryLocator.settingsRepository.getMandator()
        return DeploymentStatusProvider(application, deployedCountryStatusProvider, isTalonOneCountryUseCase, mandator)
    }

    /**
     * Wraps the order repository resolved through the holder, which is
     * RepositoryLocator.orderRepository when a DependencyStrategy is held.
     */
    private fun createPayPalOrderMapper(): PayPalOrderMapper {
        val orderRepository =
            FactoryStrategyHolder.factoryStrategy.getInstance(OrderRepository::class.java) as? OrderRepository
        FactoryStrategyHolder.checkInstance(orderRepository, OrderRepository::class.java)
        return PayPalOrderMapper(orderRepository!!)
    }

    /**
     * Gets the resource provider through the holder; when a DependencyStrategy is held, that is a
     * new ResourceProviderImpl bound to the application.
     */
    private fun createTextFormatter(): TextFormatterImpl {
        val resourceProvider =
            FactoryStrategyHolder.factoryStrategy.getInstance(ResourceProvider::class.java) as? ResourceProvider
        FactoryStrategyHolder.checkInstance(resourceProvider, ResourceProvider::class.java)
        return TextFormatterImpl(resourceProvider!!)
    }

    /**
     * Each call builds a new flow use case and a new logged-user use case, and wraps the holder's
     * StoreVisitsProvider in a LoyaltyStoreVisitSource.
     */
    private fun createEngagementMessagesSource(): StoreVisitEngagementMessagesRepository {
        val storeVisitsProvider =
            FactoryStrategyHolder.factoryStrategy.getInstance(StoreVisitsProvider::class.java) as? StoreVisitsProvider
        FactoryStrategyHolder.checkInstance(storeVisitsProvider, StoreVisitsProvider::class.java)
        return StoreVisitEngagementMessagesRepository(
            createStoreVisitsFlowUseCase(),
            LoyaltyStoreVisitSource(storeVisitsProvider!!),
            createGetLoggedUserUseCase()
        )
    }

    /**
     * The parts share nothing. This use case gets one StoreVisitsFlowUseCaseImpl and one
     * logged-user use case, and createEngagementMessagesSource builds a second pair for the
     * messages source passed in.
     */
    private fun createStoreVisitUseCase(): CreateStoreVisitUseCaseImpl {
        return CreateStoreVisitUseCaseImpl(
            createStoreVisitsFlowUseCase(),
            createEngagementMessagesSource(),
            createGetLoggedUserUseCase()
        )
    }

    /**
     * Reads RepositoryLocator.basketService directly rather than going through the holder.
     */
    private fun createBasketInteractor(): BasketInteractorImpl {
        return BasketInteractorImpl(RepositoryLocator.basketService)
    }

    private fun createClaimedTokenMapper(): ClaimedTokenMapper {
        return ClaimedTokenMapper()
    }

    private fun createCollectionEventMapper(): CollectionEventMapper {
        return CollectionEventMapper()
    }

    /**
     * Returns a DeployedCountryStatusHolder, imported under the
     * GetDeployedCountryStatusUseCaseImpl alias, wrapped around a new
     * DeployedCountryStatusProvider.
     */
    private fun createGetDeployedCountryStatusUseCase(): GetDeployedCountryStatusUseCaseImpl {
        return GetDeployedCountryStatusUseCaseImpl(createDeployedCountryStatusProvider())
    }

    /**
     * Built over RepositoryLocator.configRepository. Every call returns a new provider, and that
     * includes the object getInstance returns for DeployedCountryStatusHolder requests.
     */
    private fun createDeployedCountryStatusProvider(): DeployedCountryStatusProvider {
        return DeployedCountryStatusProvider(RepositoryLocator.configRepository)
    }

    private fun createStoreVisitsFlowSource(): StoreVisitsFlowSourceImpl {
        val storeVisitsProvider =
            FactoryStrategyHolder.factoryStrategy.getInstance(StoreVisitsProvider::class.java) as? StoreVisitsProvider
        FactoryStrategyHolder.checkInstance(storeVisitsProvider, StoreVisitsProvider::class.java)
        return StoreVisitsFlowSourceImpl(storeVisitsProvider!!)
    }

    private fun createLockedTokenMapper(): LockedTokenMapper {
        return LockedTokenMapper()
    }

    /**
     * Returns a CustomerAdapter, imported as GetLoggedUserUseCaseImpl, over the CustomerRepository
     * obtained from the holder.
     */
    private fun createGetLoggedUserUseCase(): GetLoggedUserUseCase {
        val customerRepository =
            FactoryStrategyHolder.factoryStrategy.getInstance(CustomerRepository::class.java) as? CustomerRepository
        FactoryStrategyHolder.checkInstance(customerRepository, CustomerRepository::class.java)
        return GetLoggedUserUseCaseImpl(customerRepository!!)
    }

    private fun createTrackingProvider(): TrackingProviderImpl {
        return TrackingProviderImpl(RepositoryLocator.configRepository)
    }

    private fun createLoyaltyVersionUseCase(): GetLoyaltyVersionUseCase {
        return GetLoyaltyVersionUseCaseImpl()
    }

    private fun createSalutationTranslator(): SalutationTranslator {
        return SalutationTranslator()
    }

    private fun createTokenCollectionMapper(): TokenCollectionMapper {
        return TokenCollectionMapper()
    }

    /**
     * All three parts are resolved through the holder, and with a DependencyStrategy held this
     * fans out. CustomerMandatorUseCase pulls in a mandator check, and CustomerSettingsUseCase
     * pulls in its own site preferences source plus the cached e-mail validator. As a result, the
     * profile use case and its settings use case hold two distinct SitePreferencesSourceImpl
     * objects.
     */
    private fun createCustomerProfileUseCase(): CustomerProfileUseCaseImpl {
        val sitePreferencesSource =
            FactoryStrategyHolder.factoryStrategy.getInstance(SitePreferencesSource::class.java) as? SitePreferencesSource
        FactoryStrategyHolder.checkInstance(sitePreferencesSource, SitePreferencesSource::class.java)
        sitePreferencesSource!!
        val customerMandatorUseCase =
            FactoryStrategyHolder.factoryStrategy.getInstance(CustomerMandatorUseCase::class.java) as? CustomerMandatorUseCase
        FactoryStrategyHolder.checkInstance(customerMandatorUseCase, CustomerMandatorUseCase::class.java)
        customerMandatorUseCase!!
        val customerSettingsUseCase =
            FactoryStrategyHolder.factoryStrategy.getInstance(CustomerSettingsUseCase::class.java) as? CustomerSettingsUseCase
        FactoryStrategyHolder.checkInstance(customerSettingsUseCase, CustomerSettingsUseCase::class.java)
        return CustomerProfileUseCaseImpl(sitePreferencesSource, customerMandatorUseCase, customerSettingsUseCase!!)
    }

    /**
     * The default GetSfccOrderNumberUseCase takes no dependencies. LightDependencyStrategy
     * overrides this method to return an OrderLoader instead.
     */
    open fun createCouponService(): GetSfccOrderNumberUseCase {
        return SfccOrderNumberResolver()
    }

    /**
     * The order-number use case of the strategies that keep a second one for notifications (Live,
     * Mixed): the coupon service's unless overridden.
     */
    open fun createNotificationHandler(): GetSfccOrderNumberUseCase {
        // Goes through the virtual createCouponService. A subclass that overrides only
        // createCouponService, as LightDependencyStrategy does, therefore changes this result too.
        return createCouponService()
    }

    /**
     * Answers StringNormalizer requests, including the ones createAddressService makes through the
     * holder.
     */
    open fun createLocalizationService(): StringNormalizer {
        return WhitespaceZipCodeNormalizer()
    }

    /**
     * Returns null for any type not listed, and that null is what the as? and checkInstance steps
     * in the create methods receive. Objects from RepositoryLocator are handed out as the locator
     * holds them. Most other branches, such as those for Capabilities and ResourceProvider,
     * construct a new object on every call.
     */
    override fun getInstance(javaClass: Any): Any? {
        if (javaClass == Application::class.java) {
            return application
        }
        if (javaClass == Capabilities::class.java) {
            return CodeGuardSettingsImpl(application)
        }
        if (javaClass == AemPageRepository::class.java) {
            return RepositoryLocator.aemPageRepository
        }
        if (javaClass == ConfigRepository::class.java) {
            return RepositoryLocator.configRepository
        }
        if (javaClass == CustomerRepository::class.java) {
            return RepositoryLocator.customerRepository
        }
        if (javaClass == BasketService::class.java) {
            return RepositoryLocator.basketService
        }
        if (javaClass == OrderRepository::class.java) {
            return RepositoryLocator.orderRepository
        }
        if (javaClass == SettingsRepository::class.java) {
            return RepositoryLocator.settingsRepository
        }
        if (javaClass == ResourceProvider::class.java) {
            return ResourceProviderImpl(application)
        }
        if (javaClass == ProductRepository::class.java) {
            return RepositoryLocator.productRepository
        }
        if (javaClass == LoyaltyRepository::class.java) {
            return RepositoryLocator.loyaltyRepository
        }
        if (javaClass == ConversationLiveDataSource::class.java) {
            return RepositoryLocator.conversationDataSource
        }
        if (javaClass == RecommendationRepository::class.java) {
            return RepositoryLocator.recommendationRepository
        }
        if (javaClass == app.cart.adapter.AddressListAdapter::class.java) {
            // The checkout address forms' field builder (stateless, built anew on every request).
            return app.cart.adapter.AddressListAdapter()
        }
        // The following use cases are created once and then served from the cache
        if (javaClass == GetLoyaltyVersionUseCase::class.java) {
            // The lookup and the store use the same key the request matched. The first request
            // builds the object through createLoyaltyVersionUseCase and stores it, and any later
            // request returns that same object.
            if (cache.containsKey(GetLoyaltyVersionUseCase::class.java)) {
                return cache[GetLoyaltyVersionUseCase::class.java] as GetLoyaltyVersionUseCase
            }
            val useCase = createLoyaltyVersionUseCase()
            cache[GetLoyaltyVersionUseCase::class.java] = useCase
            return useCase
        }
        // IsEntitledToUseLoyaltyUseCase is an import alias of CustomerEmailValidator. Requests for
        // CustomerEmailValidator therefore match here and share this one cached instance.
        if (javaClass == IsEntitledToUseLoyaltyUseCase::class.java) {
            if (cache.containsKey(IsEntitledToUseLoyaltyUseCase::class.java)) {
                return cache[IsEntitledToUseLoyaltyUseCase::class.java] as IsEntitledToUseLoyaltyUseCase
            }
            val useCase = IsEntitledToUseLoyaltyUseCase()
            cache[IsEntitledToUseLoyaltyUseCase::class.java] = useCase
            return useCase
        }
        // IsEmployeeEmailUseCase is an import alias of EmailDomainValidator and is cached in the
        // same way.
        if (javaClass == IsEmployeeEmailUseCase::class.java) {
            if (cache.containsKey(IsEmployeeEmailUseCase::class.java)) {
                return cache[IsEmployeeEmailUseCase::class.java] as IsEmployeeEmailUseCase
            }
            val useCase = IsEmployeeEmailUseCase()
            cache[IsEmployeeEmailUseCase::class.java] = useCase
            return useCase
        }
        // MandatorRegionFilter under its alias. When this object is the held strategy,
        // createDeploymentStatusProvider receives this cached instance through the holder.
        if (javaClass == IsTalonOneCountryUseCase::class.java) {
            if (cache.containsKey(IsTalonOneCountryUseCase::class.java)) {
                return cache[IsTalonOneCountryUseCase::class.java] as IsTalonOneCountryUseCase
            }
            val useCase = IsTalonOneCountryUseCase()
            cache[IsTalonOneCountryUseCase::class.java] = useCase
            return useCase
        }
        // This branch is not cached; each request builds a new DeployedCountryStatusProvider.
        if (javaClass == DeployedCountryStatusHolder::class.java) {
            return createDeployedCountryStatusProvider()
        }
        if (javaClass == GetDeployedCountryStatusUseCase::class.java) {
            return createGetDeployedCountryStatusUseCase()
        }
        if (javaClass == StoreProvider::class.java) {
            return createDeploymentStatusProvider()
        }
        if (javaClass == BasketInteractor::class.java) {
            return createBasketInteractor()
        }
        // SalutationFormatterImpl is an import alias of SalutationTranslator, so both this branch
        // and the next one hand out new SalutationTranslator objects.
        if (javaClass == SalutationFormatter::class.java) {
            return SalutationFormatterImpl()
        }
        if (javaClass == SalutationTranslator::class.java) {
            return createSalutationTranslator()
        }
        if (javaClass == BaseMandatorCheck::class.java) {
            return createMandatorSettingCheck()
        }
        if (javaClass == PayPalOrderMapper::class.java) {
            return createPayPalOrderMapper()
        }
        // From here on, open create methods answer the requests, so the class actually returned
        // depends on the subclass. For example, an OrderIdSource request yields an OrderIdResolver
        // here and an OmsOrderIdResolver in LightDependencyStrategy.
        if (javaClass == LiveDataProvider::class.java) {
            return createAddressService()
        }
        if (javaClass == CustomerAddressMapper::class.java) {
            return createWishlistService()
        }
        if (javaClass == PathBuilder::class.java) {
            return createTaxService()
        }
        if (javaClass == ConfigProvider::class.java) {
            return createDeepLinkHandler()
        }
        if (javaClass == RendererFactory::class.java) {
            return createRendererFactory()
        }
        // Yields a SfccOrderNumberResolver by default and an OrderLoader in
        // LightDependencyStrategy.
        if (javaClass == GetSfccOrderNumberUseCase::class.java) {
            return createCouponService()
        }
        if (javaClass == StringNormalizer::class.java) {
            return createLocalizationService()
        }
        if (javaClass == TemplateFormatter::class.java) {
            return createNavigationHelper()
        }
        if (javaClass == OrderIdSource::class.java) {
            return createFilterService()
        }
        // LoyaltyProgressUseCase and the registration router are built directly. They cannot be
        // replaced by overriding a create method. The router is served for the interface the
        // registration screen asks for.
        if (javaClass == LoyaltyProgressUseCase::class.java) {
            return LoyaltyProgressUseCase()
        }
        // The points-to-go and threshold use cases go through the open createStockCache and
        // createProductCache methods. FullDependencyStrategy and LightDependencyStrategy forward
        // both methods to the base strategy they wrap.
        if (javaClass == PointsToGoUseCase::class.java) {
            return createStockCache()
        }
        if (javaClass == NextLevelThresholdUseCase::class.java) {
            return createProductCache()
        }
        if (javaClass == ExtendedCustomerAddressLoader::class.java) {
            return createRegistrationRouter()
        }
        // The registration form's e-mail check (RegistrationViewModel), asking the market's provider.
        if (javaClass == RegistrationStatusRepository::class.java) {
            // Builds its own RegistrationProviderLiveData, separate from the one inside the
            // registration router.
            return RegistrationStatusRepository(
                RepositoryLocator.customerRepository,
                RegistrationProviderLiveData(RepositoryLocator.configRepository)
            )
        }
        if (javaClass == TrackingProvider::class.java) {
            return createTrackingProvider()
        }
        // MainActivity reports store check-ins through it.
        if (javaClass == TrackStoreCheckinUseCase::class.java) {
            return TrackStoreCheckinUseCaseImpl()
        }
        if (javaClass == SitePreferencesSource::class.java) {
            return createSitePreferencesSource()
        }
        // This is the provider that the flow-source and engagement-message builders receive
        // through the holder when this strategy is held.
        if (javaClass == StoreVisitsProvider::class.java) {
            return RepositoryLocator.storeVisitsProvider
        }
        if (javaClass == EngagementMessagesSource::class.java) {
            return createEngagementMessagesSource()
        }
        if (javaClass == GetLoggedUserUseCase::class.java) {
            return createGetLoggedUserUseCase()
        }
        if (javaClass == TextFormatter::class.java) {
            return createTextFormatter()
        }
        if (javaClass == StoreVisitsFlowSource::class.java) {
            return createStoreVisitsFlowSource()
        }
        if (javaClass == StoreVisitsFlowUseCase::class.java) {
            return createStoreVisitsFlowUseCase()
        }
        if (javaClass == CreateStoreVisitUseCase::class.java) {
            return createStoreVisitUseCase()
        }
        if (javaClass == StoreVisitsSourceBase::class.java) {
            return createStoreVisitsSource()
        }
        if (javaClass == CollectionEventMapper::class.java) {
            return createCollectionEventMapper()
        }
        if (javaClass == LockedTokenMapper::class.java) {
            return createLockedTokenMapper()
        }
        if (javaClass == TokenListMerger::class.java) {
            return createTokenListMerger()
        }
        if (javaClass == ClaimedTokenMapper::class.java) {
            return createClaimedTokenMapper()
        }
        if (javaClass == TokenCollectionMapper::class.java) {
            return createTokenCollectionMapper()
        }
        if (javaClass == CustomerEmailValidator::class.java) {
            return createCustomerEmailValidator()
        }
        if (javaClass == CustomerMandatorUseCase::class.java) {
            return createCustomerMandatorUseCase()
        }
        if (javaClass == CustomerSettingsUseCase::class.java) {
            return createCustomerSettingsUseCase()
        }
        if (javaClass == CustomerProfileUseCase::class.java) {
            return createCustomerProfileUseCase()
        }
        if (javaClass == SubmitOrderUseCase::class.java) {
            return createSubmitOrderUseCase()
        }
        // Returns a new CustomerMandatorCheckImpl per request. createCustomerMandatorUseCase
        // obtains it from here when this strategy is the held one.
        if (javaClass == CustomerMandatorCheck::class.java) {
            return CustomerMandatorCheckImpl()
        }
        return null
    }

    /**
     * FullDependencyStrategy and LightDependencyStrategy override this method and createStockCache
     * only to forward the calls to the base strategy they wrap.
     */
    open fun createProductCache(): NextLevelThresholdUseCase {
        return NextLevelThresholdUseCaseImpl()
    }

    open fun createStockCache(): PointsToGoUseCase {
        return PointsToGoUseCaseImpl()
    }

    /**
     * Uses two basket services. The date source receives RepositoryLocator.basketService directly,
     * while the estimated-date use case receives the one the holder returns; when a
     * DependencyStrategy is held, both come from RepositoryLocator.basketService. PathBuilder and
     * StringNormalizer also come through the holder, so they reflect the held strategy's
     * createTaxService and createLocalizationService, which may not be this object's.
     */
    open fun createAddressService(): LiveDataProvider {
        val basketService = RepositoryLocator.basketService
        val injectedBasketService =
            FactoryStrategyHolder.factoryStrategy.getInstance(BasketService::class.java) as? BasketService
        FactoryStrategyHolder.checkInstance(injectedBasketService, BasketService::class.java)
        injectedBasketService!!
        val repository =
            FactoryStrategyHolder.factoryStrategy.getInstance(SettingsRepository::class.java) as? SettingsRepository
        FactoryStrategyHolder.checkInstance(repository, SettingsRepository::class.java)
        repository!!
        val pathBuilder =
            FactoryStrategyHolder.factoryStrategy.getInstance(PathBuilder::class.java) as? PathBuilder
        FactoryStrategyHolder.checkInstance(pathBuilder, PathBuilder::class.java)
        pathBuilder!!
        val stringNormalizer =
            FactoryStrategyHolder.factoryStrategy.getInstance(StringNormalizer::class.java) as? StringNormalizer
        FactoryStrategyHolder.checkInstance(stringNormalizer, StringNormalizer::class.java)
        val estimatedDeliveryDateUseCase =
            EstimatedDeliveryDateUseCase(injectedBasketService, repository, pathBuilder, stringNormalizer!!)
        return ShippingMethodDeliveryDateSource(basketService, estimatedDeliveryDateUseCase)
    }

    /**
     * The default CustomerAddressMapper. LightDependencyStrategy replaces it with
     * PreferredShippingAddressSelector.
     */
    open fun createWishlistService(): CustomerAddressMapper {
        return PreferredAddressSelector()
    }

    open fun createTaxService(): PathBuilder {
        return CountryCodeDestinationFormatter()
    }

    /**
     * The default ConfigProvider. LightDependencyStrategy returns a LightConfigProvider instead.
     */
    open fun createDeepLinkHandler(): ConfigProvider {
        return ConfigProviderImpl()
    }

    open fun createRendererFactory(): RendererFactory {
        return RendererFactoryImpl()
    }

    /**
     * The default TemplateFormatter is DefaultTextRule, imported as StandardTextRule.
     * FullDependencyStrategy and LightDependencyStrategy both return ManhattanDistanceTextRule
     * instead.
     */
    open fun createNavigationHelper(): TemplateFormatter {
        return StandardTextRule()
    }

    open fun createFilterService(): OrderIdSource {
        return OrderIdResolver()
    }
}
