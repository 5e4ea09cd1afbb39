package data.orders

import app.checkout3.OrderRepository
import de.renrifen.mad.core.livedata.nullableFirstValue
import de.renrifen.mad.core.resources.DataResource
import app.util5.filterLoaded

/**
 * Returns the given order number as is, or loads the SFCC order number
 * from the order repository when [loadFromServer] is set.
 */
class OrderLoader(
    private val orderRepository: OrderRepository
) : GetSfccOrderNumberUseCase() {

    override suspend fun loadOrder(orderNumber: String, loadFromServer: Boolean): DataResource<String> {
        // Without loadFromServer the given number is returned unchanged, as a success.
        if (!loadFromServer) {
            return DataResource.success(orderNumber)
        }
        // If no value arrives after filterLoaded, an error resource is returned instead.
        val resource = orderRepository.getSfccOrderNumber(orderNumber).filterLoaded().nullableFirstValue()
        return resource ?: DataResource.error()
    }
}
