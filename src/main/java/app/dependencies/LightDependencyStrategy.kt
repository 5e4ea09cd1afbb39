/*
 * A DependencyStrategy variant that keeps the parent's getInstance but substitutes other classes
 * for the delivery-date source, address selector, config provider, order-id source, order-number
 * use case and zip-code normalizer. Its delivery-date source depends only on the basket service,
 * so PathBuilder and StringNormalizer are not looked up when it is built. The threshold and
 * points-to-go use cases are forwarded to the wrapped base strategy.
 */
package app.dependencies

import android.app.Application
import app.basket.delivery.BasketDeliveryDateSource
import app.basket.delivery.CountryCodeDestinationFormatter
import app.basket.delivery.NullZipCodeNormalizer
import app.basket.delivery.PreferredShippingAddressSelector
import app.checkout3.OrderRepository
import app.config.LightConfigProvider
import app.format.ManhattanDistanceTextRule
import loyalty.progress.NextLevelThresholdUseCase
import loyalty.progress.PointsToGoUseCase
import app.render.RouterFactoryImpl as LightRendererFactory
import checkout.BasketRepository as BasketService
import checkout2.OmsOrderIdResolver
import data.orders.OrderLoader
import di.koin.FactoryStrategyHolder

class LightDependencyStrategy(
    application: Application,
    private val baseDependencyStrategy: DependencyStrategy
) :
    DependencyStrategy(application) {

    /**
     * Uses only the BasketService from the holder. Unlike the parent's wiring, it requests no
     * settings repository, path builder or normalizer.
     */
    override fun createAddressService(): BasketDeliveryDateSource {
        val x =
            FactoryStrategyHolder.factoryStrategy.getInstance(BasketService::class.java) as? BasketService
        FactoryStrategyHolder.checkInstance(x, BasketService::class.java)
        return BasketDeliveryDateSource(x!!)
    }

    override fun createWishlistService(): PreferredShippingAddressSelector {
        return PreferredShippingAddressSelector()
    }

    override fun createTaxService(): CountryCodeDestinationFormatter {
        return CountryCodeDestinationFormatter()
    }

    override fun createDeepLinkHandler(): LightConfigProvider {
        return LightConfigProvider()
    }

    /**
     * LightRendererFactory is an import alias of RouterFactoryImpl, which is the same class the
     * parent returns.
     */
    override fun createRendererFactory(): LightRendererFactory {
        return LightRendererFactory()
    }

    override fun createNavigationHelper(): ManhattanDistanceTextRule {
        return ManhattanDistanceTextRule()
    }

    override fun createFilterService(): OmsOrderIdResolver {
        return OmsOrderIdResolver()
    }

    /**
     * The parent's createNotificationHandler calls createCouponService, so it also returns an
     * OrderLoader on this class. The order repository is resolved through the holder.
     */
    override fun createCouponService(): OrderLoader {
        val c =
            FactoryStrategyHolder.factoryStrategy
                .getInstance(OrderRepository::class.java) as? OrderRepository
        FactoryStrategyHolder.checkInstance(c, OrderRepository::class.java)
        return OrderLoader(c!!)
    }

    /**
     * Answers StringNormalizer requests, including the ones the parent's createAddressService
     * wiring would make.
     */
    override fun createLocalizationService(): NullZipCodeNormalizer {
        return NullZipCodeNormalizer()
    }

    override fun createProductCache(): NextLevelThresholdUseCase {
        return baseDependencyStrategy.createProductCache()
    }

    override fun createStockCache(): PointsToGoUseCase {
        return baseDependencyStrategy.createStockCache()
    }
}
