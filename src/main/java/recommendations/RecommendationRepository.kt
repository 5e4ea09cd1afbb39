package recommendations

import androidx.lifecycle.LiveData
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.recommendations.models.Recommendation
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

    /**
     * The recommender name set from remote config; recommendation tiles report it as their source.
     */
    val recommendationTrackingId: String?

    /**
     * A customer registered: the engine is told the sign-up with the customer's hashed number as cuid.
     */
    fun setUserId(userId: String)

    fun screenRecommendations(screenId: String): LiveData<DataResource<Unit>>

    fun recordSearch(term: String): LiveData<DataResource<Unit>>

    fun recommendationsForItem(itemId: String): LiveData<DataResource<Unit>>

    fun addToCartRecommendations(itemId: String, price: Double, quantity: Int, currency: String): LiveData<DataResource<Unit>>

    fun removeFromCart(productId: String, price: Double, quantity: Int, basketItems: List<BasketProductItem>?, currency: String): LiveData<DataResource<Unit>>

    fun updateOrder(order: OrderTrackingObject)

    /**
     * The recommendations of a placement (location) for a product: the title and the products.
     */
    fun getRecommendationsFor(productId: String, location: String, force: Boolean): LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    /**
     * Up to count products similar to the product, for the page the product was seen on.
     */
    fun fetchRecommendations(productId: String, count: Int, productSource: String, trackingDetail: TrackingInfo?): LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    /**
     * The recommendations for the products of a filled basket.
     */
    fun getRecommendationsForProducts(skus: List<String>?): LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    /**
     * The recommendations for an empty basket.
     */
    fun getRecommendations(): LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    val filledWishlistRecommendations: LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    val emptyWishlistRecommendations: LiveData<DataResource<Pair<String?, List<Recommendation>>>>

    /**
     * Reports the click on a recommended product of the slot.
     */
    fun trackClick(slotId: String): LiveData<DataResource<Unit>>
}
