/*
 * Serves RecommendationRepository from the recommendation engine's API. Page views, events and
 * clicks go through send, which wraps one request in a LiveData that emits loading and then
 * success or error. Recommendation lookups go through choose, which also loads the shop products
 * for the returned SKUs. Every request carries this instance's session id and the user id dyid.
 * dyid starts null and is updated whenever a choose response carries the _dyid_server cookie.
 * setUserId and updateOrder send their events in GlobalScope and return nothing.
 */
package recommendations

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.util5.filterLoaded
import com.brisadex.repositories.network.dralelor.dto.BasketProductItem
import com.brisadex.repositories.network.dralelor.dto.TrackingInfo
import com.brisadex.repositories.repository.basket.order.OrderTrackingObject
import com.brisadex.repositories.repository.recommendations.models.Recommendation
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEngagementRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEngagementType
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventRequestBody.WeldeVexEventItem
import com.brisadex.repositories.repository.recommendations.models.WeldeVexEventType
import com.brisadex.repositories.repository.recommendations.models.WeldeVexLocation
import com.brisadex.repositories.repository.recommendations.models.WeldeVexPageViewRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexPageViewType
import com.brisadex.repositories.repository.recommendations.models.WeldeVexRecommendationsRequestBody
import com.brisadex.repositories.repository.recommendations.models.WeldeVexRequestBody
import com.brisadex.repositories.repository.recommendations.models.cartItemsFromOrder
import com.brisadex.repositories.repository.recommendations.models.cartItemsFromProductItems
import com.brisadex.repositories.repository.shop.ProductRepository
import com.brisadex.repositories.repository.shop.product.Product
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.network.ApiResponse
import de.renrifen.mad.core.resources.DataResource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import weldevex.WeldeVexApi
import java.util.UUID

/**
 * The recommendation engine (WeldeVex) as RecommendationRepository: page views and events are
 * reported, recommendations are chosen by the engine and their products loaded from the shop's
 * product repository. The engine's user id comes back as the _dyid_server cookie.
 */
class Recommendations internal constructor(
    private val api: WeldeVexApi,
    val productRepository: ProductRepository,
    private val locale: () -> String,
) : RecommendationRepository {

    /**
     * Created once when the instance is built and reused as the session of every request this
     * instance sends.
     */
    private val session = UUID.randomUUID().toString()
    /**
     * Null until a choose response returns the _dyid_server cookie; requests sent before that
     * carry a user with a null id.
     */
    private var dyid: String? = null
    /**
     * Set by setRecommenderName; while set, choose asks the engine for this selector instead of
     * the placement location.
     */
    private var recommenderName: String? = null

    fun sessionId() = session

    /**
     * Trims surrounding whitespace from each category, e.g. [" shoes ", "bags"] gives ["shoes",
     * "bags"].
     */
    fun categoryIds(categories: List<String>) = categories.map { it.trim() }

    /**
     * Built anew for each request, so a dyid learned from a later response is used by every
     * request after it.
     */
    private fun user() = WeldeVexRequestBody.User(dyid)

    /**
     * liveData runs call on the IO dispatcher only once the result is observed. It emits loading,
     * then success(Unit), or error with the response's message, falling back to
     * networkTransactionError when there is none.
     */
    private fun send(call: suspend () -> ApiResponse<Unit>): LiveData<DataResource<Unit>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        val response = call()
        emit(if (response.isSuccessful) DataResource.success(Unit) else DataResource.error(response.error ?: "networkTransactionError"))
    }

    private fun pageView(type: WeldeVexPageViewType, data: List<String>?, location: String?) = send {
        api.postPageView(WeldeVexPageViewRequestBody(user(), WeldeVexRequestBody.Session(session), context(type, data, location)))
    }

    /**
     * locale() is called each time a request is built, so a locale change applies to the next
     * request.
     */
    private fun context(type: WeldeVexPageViewType, data: List<String>?, location: String?) =
        WeldeVexPageViewRequestBody.Context(WeldeVexPageViewRequestBody.Context.Page(type.name, data, location, locale()))

    /**
     * Sends a single event item; its name comes from the type, and the properties carry the type's
     * own type value together with the figures.
     */
    private fun event(type: WeldeVexEventType, properties: WeldeVexEventItem.Properties) = send {
        api.postEvent(WeldeVexEventRequestBody(user(), WeldeVexRequestBody.Session(session), listOf(WeldeVexEventItem(type.eventName, properties))))
    }

    /**
     * count defaults to Int.MAX_VALUE, so take(count) keeps every slot unless a caller sets a
     * limit.
     */
    private fun choose(type: WeldeVexPageViewType, data: List<String>, location: String, count: Int = Int.MAX_VALUE): LiveData<DataResource<Pair<String?, List<Recommendation>>>> = liveData(Dispatchers.IO) {
        emit(DataResource.loading())
        // The selector names the recommender from remote config, or the location when none is set,
        // e.g. CART for a basket request before setRecommenderName is called.
        val response = api.chooseRecommendations(WeldeVexRecommendationsRequestBody(user(), WeldeVexRequestBody.Session(session),
            context(type, data, location), WeldeVexRecommendationsRequestBody.Selector(listOf(recommenderName ?: location))))
        val body = response.body
        // A failed response, or a successful one without a body, emits an error and ends the
        // block; dyid then stays unchanged.
        if (!response.isSuccessful || body == null) {
            emit(DataResource.error(response.error ?: "networkTransactionError"))
            return@liveData
        }
        body.cookies?.firstOrNull { it.name == "_dyid_server" }?.let { dyid = it.value }
        // Only the first choice and its first variation are read. A missing part gives a null
        // payload, which yields no slots and a null title.
        val payload = body.choices.firstOrNull()?.variations?.firstOrNull()?.payload?.data
        val slots = payload?.slots.orEmpty().take(count)
        // Skips the product lookup when no slot came back. Otherwise it loads the base products
        // for all slot SKUs in one request and waits for the first value that passes filterLoaded,
        // using an empty list if that value has no data.
        @Suppress("UNCHECKED_CAST")
        val products = if (slots.isEmpty()) emptyList() else
            (productRepository.getBaseProducts(slots.map { it.sku }, false) as LiveData<DataResource<List<Product>>>).filterLoaded().nullableFirstValue().data.orEmpty()
        // Slots keep the engine's order. A slot whose SKU is not contained in any loaded product
        // id is dropped, e.g. productId "12345" matches SKU "123". Each recommendation gets the
        // product's first variant id (or the SKU when there are no variants) and the slot id for
        // click tracking.
        emit(DataResource.success(payload?.custom?.title to slots.mapNotNull { slot ->
            products.firstOrNull { it.productId.contains(slot.sku) }?.let { Recommendation(it, it.variants.firstOrNull()?.variantId ?: slot.sku, slot.slotID) }
        }))
    }

    override val recommendationTrackingId: String? get() = recommenderName

    override fun setRecommenderName(name: String) {
        recommenderName = name
    }

    /**
     * Launched in GlobalScope on IO, so the call returns at once and the response is not passed
     * back. The userId is sent as cuid with cuidType "id".
     */
    override fun setUserId(userId: String) {
        GlobalScope.launch(Dispatchers.IO) {
            api.postEvent(WeldeVexEventRequestBody(user(), WeldeVexRequestBody.Session(session), listOf(WeldeVexEventItem(WeldeVexEventType.SIGN_UP.eventName,
                WeldeVexEventItem.Properties(WeldeVexEventType.SIGN_UP.type, cuid = userId, cuidType = "id")))))
        }
    }

    /**
     * A page view of type OTHER with no data, using the screen id as its location.
     */
    override fun screenRecommendations(screenId: String) = pageView(WeldeVexPageViewType.OTHER, null, screenId)

    override fun recordSearch(term: String) =
        event(WeldeVexEventType.KEYWORD_SEARCH, WeldeVexEventItem.Properties(WeldeVexEventType.KEYWORD_SEARCH.type, keywords = term))

    override fun recommendationsForItem(itemId: String) = pageView(WeldeVexPageViewType.PRODUCT, listOf(itemId), WeldeVexLocation.PDP.name)

    /**
     * The event value is price times quantity, e.g. price 19.99 and quantity 2 give 39.98.
     */
    override fun addToCartRecommendations(itemId: String, price: Double, quantity: Int, currency: String) =
        event(WeldeVexEventType.ADD_TO_CART, WeldeVexEventItem.Properties(WeldeVexEventType.ADD_TO_CART.type, price * quantity, itemId, price, quantity, currency = currency))

    /**
     * Same figures as addToCartRecommendations, plus the basket items converted to cart items when
     * basketItems is not null.
     */
    override fun removeFromCart(productId: String, price: Double, quantity: Int, basketItems: List<BasketProductItem>?, currency: String) =
        event(WeldeVexEventType.REMOVE_FROM_CART, WeldeVexEventItem.Properties(WeldeVexEventType.REMOVE_FROM_CART.type, price * quantity, productId, price, quantity,
            basketItems?.cartItemsFromProductItems(), currency = currency))

    /**
     * A purchase event with the order total, the order's cart items, its currency and the order id
     * as the unique transaction id.
     */
    override fun updateOrder(order: OrderTrackingObject) {
        GlobalScope.launch(Dispatchers.IO) {
            api.postEvent(WeldeVexEventRequestBody(user(), WeldeVexRequestBody.Session(session), listOf(WeldeVexEventItem(WeldeVexEventType.PURCHASE.eventName,
                WeldeVexEventItem.Properties(WeldeVexEventType.PURCHASE.type, order.orderTotal, cart = order.cartItemsFromOrder(), currency = order.currency,
                    uniqueTransactionId = order.orderId)))))
        }
    }

    override fun getRecommendationsFor(productId: String, location: String, force: Boolean) = choose(WeldeVexPageViewType.PRODUCT, listOf(productId), location)

    /**
     * productSource becomes the location, and count limits how many slots are kept.
     */
    override fun fetchRecommendations(productId: String, count: Int, productSource: String, trackingDetail: TrackingInfo?) =
        choose(WeldeVexPageViewType.PRODUCT, listOf(productId), productSource, count)

    /**
     * A null SKU list is sent as an empty list.
     */
    override fun getRecommendationsForProducts(skus: List<String>?) = choose(WeldeVexPageViewType.CART, skus.orEmpty(), WeldeVexLocation.CART.name)

    override fun getRecommendations() = choose(WeldeVexPageViewType.CART, emptyList(), WeldeVexLocation.CART.name)

    /**
     * Each read of this property builds a new LiveData, so each observed read sends a new request.
     */
    override val filledWishlistRecommendations get() = choose(WeldeVexPageViewType.OTHER, emptyList(), WeldeVexLocation.WISHLIST.name)

    override val emptyWishlistRecommendations get() = choose(WeldeVexPageViewType.OTHER, emptyList(), WeldeVexLocation.WISHLIST.name)

    /**
     * slotId is the slot id that choose put into the Recommendation.
     */
    override fun trackClick(slotId: String) = send {
        api.postEngagement(WeldeVexEngagementRequestBody(user(), WeldeVexRequestBody.Session(session),
            listOf(WeldeVexEngagementRequestBody.Engagement(WeldeVexEngagementType.SLOT_CLICK.name, slotId))))
    }
}
