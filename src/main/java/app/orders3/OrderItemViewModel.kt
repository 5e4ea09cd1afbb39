/*
 * Wraps one order for a recycler list, keyed by its orderId with view type 2; two rows count as
 * unchanged when their order entities are equal.
 */
package app.orders3

import com.brisadex.repositories.repository.basket.order.OrderEntity
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class OrderItemViewModel(
        val orderEntity: OrderEntity,
        val displayedOrderId: String,
        val onOrderClicked: (String) -> Unit,
    ) : RecyclerViewViewModel(
        orderEntity.orderId,
        2,
    ) {
    override fun hasSameContentsAs(other: RecyclerViewViewModel): Boolean {
        return other is OrderItemViewModel && other.orderEntity == orderEntity
    }

    companion object
}
