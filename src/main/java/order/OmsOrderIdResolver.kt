package order

import com.brisadex.repositories.repository.basket.order.OrderEntity

/**
 * Order ID resolver that uses `omsOrderId` and falls back to [OrderEntity.orderId].
 */
class OmsOrderIdResolver : GetDisplayedOrderIdUseCase() {

    /**
     * A null omsOrderId falls back to orderId, so the result is never null.
     */
    override fun resolveOrderId(orderEntity: OrderEntity): String {
        return orderEntity.omsOrderId ?: orderEntity.orderId
    }
}
