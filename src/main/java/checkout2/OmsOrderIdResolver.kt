/*
 * Resolves an order's id, preferring omsOrderId and using orderId when it is null.
 */
package checkout2

import com.brisadex.repositories.repository.basket.order.OrderEntity

class OmsOrderIdResolver : OrderIdSource() {
    override fun resolveOrderId(orderEntity: OrderEntity): String {
        return orderEntity.omsOrderId ?: orderEntity.orderId
    }
}
