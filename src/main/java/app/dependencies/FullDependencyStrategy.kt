/*
 * A DependencyStrategy variant that inherits getInstance and overrides the open create methods
 * with narrower return types. Most overrides return the same classes as the defaults. The
 * TemplateFormatter becomes a ManhattanDistanceTextRule, and the threshold and points-to-go use
 * cases come from a separate base strategy passed into the constructor. That base is a distinct
 * object with its own cache, so its cached use cases are not shared with this instance.
 */
package app.dependencies

import android.app.Application
import app.basket.delivery.CountryCodeDestinationFormatter
import app.basket.delivery.EstimatedDeliveryDateUseCase
import app.basket.delivery.PathBuilder
import app.basket.delivery.PreferredAddressSelector
import app.basket.delivery.ShippingMethodDeliveryDateSource
import app.basket.delivery.StringNormalizer
import app.basket.delivery.WhitespaceZipCodeNormalizer
import app.config.ConfigProviderImpl
import app.format.ManhattanDistanceTextRule
import app.locator2.RepositoryLocator
import loyalty.progress.NextLevelThresholdUseCase
import loyalty.progress.PointsToGoUseCase
import app.render.RouterFactoryImpl as RendererFactoryImpl
import checkout.BasketRepository as BasketService
import checkout2.OrderIdResolver
import com.brisadex.repositories.repository.settings.SettingsRepository
import data.orders.SfccOrderNumberResolver
import di.koin.FactoryStrategyHolder

/**
 * The base strategy is consulted only by createProductCache and createStockCache; every other
 * lookup runs on this instance.
 */
class FullDependencyStrategy(
    application: Application,
    private val baseDependencyStrategy: DependencyStrategy
) :
    DependencyStrategy(application) {
    /**
     * Same wiring as DependencyStrategy.createAddressService. The date source takes
     * RepositoryLocator.basketService directly, while the estimated-date use case takes the
     * BasketService resolved through the holder.
     */
    private fun createFullAddressService(): ShippingMethodDeliveryDateSource {
        val basketService = RepositoryLocator.basketService
        val basketRepository =
            FactoryStrategyHolder.factoryStrategy.getInstance(BasketService::class.java) as? BasketService
        FactoryStrategyHolder.checkInstance(basketRepository, BasketService::class.java)
        basketRepository!!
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
        // PathBuilder and StringNormalizer come from the held strategy. When this instance is the
        // one held, they are its CountryCodeDestinationFormatter and WhitespaceZipCodeNormalizer.
        val estimatedDeliveryDateUseCase = EstimatedDeliveryDateUseCase(
            basketRepository,
            repository,
            pathBuilder,
            stringNormalizer!!
        )
        return ShippingMethodDeliveryDateSource(basketService, estimatedDeliveryDateUseCase)
    }

    /**
     * Narrows the return type to ShippingMethodDeliveryDateSource; getInstance serves this object
     * for LiveDataProvider requests.
     */
    override fun createAddressService(): ShippingMethodDeliveryDateSource {
        return createFullAddressService()
    }

    override fun createWishlistService(): PreferredAddressSelector {
        return PreferredAddressSelector()
    }

    override fun createTaxService(): CountryCodeDestinationFormatter {
        return CountryCodeDestinationFormatter()
    }

    override fun createDeepLinkHandler(): ConfigProviderImpl {
        return ConfigProviderImpl()
    }

    override fun createRendererFactory(): RendererFactoryImpl {
        return RendererFactoryImpl()
    }

    /**
     * Among the methods this class builds itself, this is the only one whose returned class
     * differs from the default: DefaultTextRule is replaced by ManhattanDistanceTextRule.
     */
    override fun createNavigationHelper(): ManhattanDistanceTextRule {
        return ManhattanDistanceTextRule()
    }

    override fun createFilterService(): OrderIdResolver {
        return OrderIdResolver()
    }

    override fun createCouponService(): SfccOrderNumberResolver {
        return SfccOrderNumberResolver()
    }

    override fun createLocalizationService(): WhitespaceZipCodeNormalizer {
        return WhitespaceZipCodeNormalizer()
    }

    /**
     * Forwards to the wrapped base strategy, so whatever that object's createProductCache returns,
     * including any override of its own, is used here. createStockCache below works the same way.
     */
    override fun createProductCache(): NextLevelThresholdUseCase {
        return baseDependencyStrategy.createProductCache()
    }

    override fun createStockCache(): PointsToGoUseCase {
        return baseDependencyStrategy.createStockCache()
    }
}
