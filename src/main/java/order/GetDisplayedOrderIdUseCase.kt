package order

import com.brisadex.repositories.repository.basket.order.OrderEntity

/**
 * Picks the order id displayed for an order (OrderIdResolver, OmsOrderIdResolver).
 */
abstract class GetDisplayedOrderIdUseCase {
    abstract fun resolveOrderId(orderEntity: OrderEntity): String

    operator fun invoke(orderEntity: OrderEntity): String = resolveOrderId(orderEntity)
}
