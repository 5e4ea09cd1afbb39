/*
 * Resolves an order's id as its plain orderId and ignores any OMS id.
 */
package checkout2

import com.brisadex.repositories.repository.basket.order.OrderEntity

class OrderIdResolver : OrderIdSource() {
    override fun resolveOrderId(orderEntity: OrderEntity): String {
        return orderEntity.orderId
    }
}
