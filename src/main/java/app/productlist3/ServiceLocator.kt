package app.productlist3

import app.locator2.RepositoryLocator
import com.brisadex.repositories.repository.config.SitePreferencesSource
import com.brisadex.repositories.repository.customer.CustomerRepository
import com.brisadex.repositories.repository.settings.SettingsRepository
import com.brisadex.repositories.repository.shop.ProductRepository
import recommendations.RecommendationRepository

/**
 * The current market's repositories by type, for view model factories that look them up by class.
 * A repository the market has not set up is missing from the registry.
 */
object ServiceLocator {

    val registry: Map<Class<*>, Any?>
        get() = mapOf(
            RecommendationRepository::class.java to runCatching { RepositoryLocator.getRecommendationRepository() }.getOrNull(),
            ProductRepository::class.java to runCatching { RepositoryLocator.getProductRepository() }.getOrNull(),
            CustomerRepository::class.java to runCatching { RepositoryLocator.getCustomerRepository() }.getOrNull(),
            SettingsRepository::class.java to runCatching { RepositoryLocator.getSettingsRepository() }.getOrNull(),
            SitePreferencesSource::class.java to runCatching { RepositoryLocator.getConfigRepository() }.getOrNull(),
        )

    fun requireInstance(instance: Any?, type: Class<*>) {
        checkNotNull(instance) { "No ${type.simpleName} is registered" }
    }
}
