package orders

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.basket.order.OrderEntity

/**
 * The customer's placed orders (ShopOrder table), newest first, as the order list pages them.
 */
abstract class Participants {
    /**
     * The first count orders.
     */
    abstract fun getOrders(count: Int): LiveData<List<OrderEntity>>

    abstract fun saveAll(orders: List<OrderEntity>)

    abstract fun clear()
}
