package order

import com.brisadex.repositories.repository.basket.order.OrderEntity

/**
 * Default order ID resolver.
 *
 * Always returns [OrderEntity.orderId].
 */
class OrderIdResolver : GetDisplayedOrderIdUseCase() {

    /**
     * Ignores omsOrderId, even when it is set.
     */
    override fun resolveOrderId(orderEntity: OrderEntity): String {
        return orderEntity.orderId
    }
}
