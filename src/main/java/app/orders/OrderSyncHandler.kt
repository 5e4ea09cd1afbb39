/*
 * Defines an order store exposed as LiveData. Subclasses supply start and stop, loading, lookup
 * and removal. The base class fixes the save sequence: for single orders and for lists, the
 * before-save hook runs first, then the saved hook.
 */
package app.orders

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.basket.order.OrderEntity

abstract class OrderSyncHandler {

    abstract fun start()

    abstract fun stop()

    abstract fun getByKey(key: String): LiveData<OrderEntity?>

    abstract fun getById(id: Int): LiveData<OrderEntity?>

    abstract fun getAll(): LiveData<List<OrderEntity>>

    abstract fun remove(key: String)

    abstract fun load()

    fun reload() {
        load()
    }

    fun save(orderEntity: OrderEntity) {
        onBeforeSave(orderEntity)

        onOrderSaved(orderEntity)
    }

    protected abstract fun onOrderSaved(orderEntity: OrderEntity)

    protected abstract fun onBeforeSave(orderEntity: OrderEntity)

    fun saveAll(orderEntityList: List<OrderEntity>) {
        // The hooks receive this new ArrayList, not the caller's list.
        val list = ArrayList(orderEntityList)

        onBeforeSaveAll(list)

        onOrdersSaved(list)
    }

    protected abstract fun onOrdersSaved(orderEntities: ArrayList<OrderEntity>)

    protected abstract fun onBeforeSaveAll(orderEntities: ArrayList<OrderEntity>)
}
