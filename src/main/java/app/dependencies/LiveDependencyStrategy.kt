/*
 * Builds the services declared by DependencyStrategy, mostly by direct construction. Every create
 * method here returns a new object made with a no-argument constructor, with two kinds of
 * exception. The two progress use cases are forwarded to the wrapped base strategy. The address
 * service is assembled from two locators. Nothing is cached here, so repeated calls to the
 * constructing methods give separate instances.
 */
package app.dependencies

import android.app.Application
import app.basket.delivery.CountryCodeDestinationFormatter
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.LiveDataProvider
import app.basket.delivery.PathBuilder
import app.basket.delivery.PreferredAddressSelector
import app.basket.delivery.ShippingMethodDeliveryDateSource
import app.basket.delivery.StringNormalizer
import app.basket.delivery.WhitespaceZipCodeNormalizer
import app.format.DefaultTextRule
import app.locator2.RepositoryLocator
import checkout.BasketRepository as BasketService
import data.orders.SfccOrderNumberResolver as DefaultOrderIdSource
import com.brisadex.repositories.repository.settings.SettingsRepository
import di.koin.FactoryStrategyHolder
import app.config.ConfigProviderImpl as DeepLinkHandler
import data.orders.SfccOrderNumberResolver as OrderDataSource
import loyalty.progress.NextLevelThresholdUseCase
import loyalty.progress.PointsToGoUseCase
import checkout2.OrderIdResolver

/**
 * Dependency strategy that creates its own implementations for its services.
 *
 * The two progress use cases are taken from the base strategy.
 */
internal class LiveDependencyStrategy(
    application: Application,
    private val baseDependencyStrategy: DependencyStrategy,
) : DependencyStrategy(application) {

    override fun createCouponService(): DefaultOrderIdSource {
        return DefaultOrderIdSource()
    }

    override fun createLocalizationService(): WhitespaceZipCodeNormalizer {
        return WhitespaceZipCodeNormalizer()
    }

    /**
     * Forwarded to the base strategy at call time, so whether callers get a fresh or a shared use
     * case is decided there.
     */
    override fun createProductCache(): NextLevelThresholdUseCase = baseDependencyStrategy.createProductCache()

    override fun createStockCache(): PointsToGoUseCase = baseDependencyStrategy.createStockCache()

    override fun createAddressService(): LiveDataProvider {
        // The outer source takes its basket repository from RepositoryLocator, while the inner use
        // case gets its own from FactoryStrategyHolder, so both locators must be ready before this
        // method runs.
        val baseAddressServiceMock = RepositoryLocator.getBasketService()
        // The delivery-date use case is built anew on each call from four services resolved by
        // type.
        return ShippingMethodDeliveryDateSource(
            basketRepository = baseAddressServiceMock,
            getEDDInfoUseCase = EstimatedDeliveryDateUseCase(
                basketRepository = FactoryStrategyHolder.getService<BasketService>(),
                settingsRepository = FactoryStrategyHolder.getService<SettingsRepository>(),
                getDestinationUseCase = FactoryStrategyHolder.getService<PathBuilder>(),
                getZipcodeWithoutSpaceUseCase = FactoryStrategyHolder.getService<StringNormalizer>()
            )
        )
    }

    override fun createWishlistService(): PreferredAddressSelector {
        return PreferredAddressSelector()
    }

    override fun createTaxService(): CountryCodeDestinationFormatter {
        return CountryCodeDestinationFormatter()
    }

    override fun createFilterService(): OrderIdResolver {
        return OrderIdResolver()
    }

    override fun createDeepLinkHandler(): DeepLinkHandler {
        return DeepLinkHandler()
    }

    override fun createNavigationHelper(): DefaultTextRule {
        return DefaultTextRule()
    }

    /**
     * OrderDataSource and DefaultOrderIdSource alias the same resolver class, so this method and
     * createCouponService hand out separate instances of one type.
     */
    override fun createNotificationHandler(): OrderDataSource {
        return OrderDataSource()
    }
}
