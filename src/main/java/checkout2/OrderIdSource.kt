package checkout2

import com.brisadex.repositories.repository.basket.order.OrderEntity

/**
 * Picks the order id shown for an order (OrderIdResolver, OmsOrderIdResolver).
 */
abstract class OrderIdSource {
    abstract fun resolveOrderId(orderEntity: OrderEntity): String

    fun getOrderId(orderEntity: OrderEntity): String = resolveOrderId(orderEntity)

    operator fun invoke(orderEntity: OrderEntity): String = resolveOrderId(orderEntity)
}
