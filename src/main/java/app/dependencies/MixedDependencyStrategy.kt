/*
 * Wraps another DependencyStrategy and decides per service where it comes from. The two progress
 * methods construct a new instance on every call. Each of the others calls the matching method of
 * the base at the moment it is asked. Caching, sharing and any locator lookups therefore follow
 * whatever the base strategy does.
 */
package app.dependencies

import app.basket.delivery.CustomerAddressMapper
import app.basket.delivery.LiveDataProvider
import app.basket.delivery.PathBuilder
import app.basket.delivery.StringNormalizer
import app.format.TemplateFormatter
import checkout2.OrderIdSource
import app.config.ConfigProvider
import data.orders.GetSfccOrderNumberUseCase
import app.loyalty.progress.PointsToGoUseCaseImpl as ProgressRatioUseCase
import app.loyalty.progress.NextLevelThresholdUseCaseImpl as ProgressUseCase
import android.app.Application

/**
 * Dependency strategy that creates its own progress use cases and takes
 * every other service from the base strategy.
 */
internal class MixedDependencyStrategy(
    application: Application,
    private val baseDependencyStrategy: DependencyStrategy,
) : DependencyStrategy(application) {

    override fun createCouponService(): GetSfccOrderNumberUseCase {
        return baseDependencyStrategy.createCouponService()
    }

    override fun createLocalizationService(): StringNormalizer {
        return baseDependencyStrategy.createLocalizationService()
    }

    /**
     * ProgressUseCase is an alias for the next-level threshold implementation, built here without
     * arguments.
     */
    override fun createProductCache(): ProgressUseCase {
        return ProgressUseCase()
    }

    /**
     * ProgressRatioUseCase aliases the points-to-go implementation and is likewise built fresh
     * with no arguments.
     */
    override fun createStockCache(): ProgressRatioUseCase {
        return ProgressRatioUseCase()
    }

    /**
     * No wrapping or caching is added: the base's address service is returned as is.
     */
    override fun createAddressService(): LiveDataProvider {
        return baseDependencyStrategy.createAddressService()
    }

    override fun createWishlistService(): CustomerAddressMapper {
        return baseDependencyStrategy.createWishlistService()
    }

    override fun createTaxService(): PathBuilder {
        return baseDependencyStrategy.createTaxService()
    }

    override fun createFilterService(): OrderIdSource {
        return baseDependencyStrategy.createFilterService()
    }

    override fun createDeepLinkHandler(): ConfigProvider {
        return baseDependencyStrategy.createDeepLinkHandler()
    }

    override fun createNavigationHelper(): TemplateFormatter {
        return baseDependencyStrategy.createNavigationHelper()
    }

    override fun createNotificationHandler(): GetSfccOrderNumberUseCase {
        return baseDependencyStrategy.createNotificationHandler()
    }
}
