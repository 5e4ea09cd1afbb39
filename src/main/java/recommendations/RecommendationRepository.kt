package recommendations

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import de.renrifen.mad.core.resources.DataResource

/**
 * Product recommendations, as RepositoryLocator hands them out. Each call reports an event to the
 * recommendation engine; the LiveData runs the request when loaded.
 */
interface RecommendationRepository {

    /**
     * The engine's recommender for the product page, from remote config.
     */
    fun setRecommenderName(name: String)

    fun screenRecommendations(screenId: String): LiveData<DataResource<Unit>>

    fun recordSearch(term: String): LiveData<DataResource<Unit>>

    fun recommendationsForItem(itemId: String): LiveData<DataResource<Unit>>

    fun addToCartRecommendations(itemId: String, price: Double, quantity: Int, currency: String): LiveData<DataResource<Unit>>

    fun removeFromCart(productId: String, price: Double, quantity: Int, basketItems: List<BasketProductItem>?, currency: String): LiveData<DataResource<Unit>>

    fun updateOrder(order: OrderTrackingObject)
}
