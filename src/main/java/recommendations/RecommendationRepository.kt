package recommendations

import androidx.lifecycle.LiveData

/**
 * Product recommendations, as RepositoryLocator hands them out. Each call reports an event to the
 * recommendation engine; the LiveData runs the request when loaded.
 */
interface RecommendationRepository {

    /**
     * The engine's recommender for the product page, from remote config.
     */
    fun setRecommenderName(name: String)

    fun screenRecommendations(screenId: String): LiveData<*>

    fun recordSearch(term: String): LiveData<*>

    fun recommendationsForItem(itemId: String): LiveData<*>

    fun addToCartRecommendations(itemId: String, price: Double, quantity: Int, currency: String): LiveData<*>
}
