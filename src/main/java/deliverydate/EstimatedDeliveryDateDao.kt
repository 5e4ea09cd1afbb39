package deliverydate

import androidx.lifecycle.LiveData
import com.brisadex.repositories.repository.basket.estimateddeliverydate.EstimatedDeliveryDateInformation

/**
 * The delivery date predictions per shipping method; EstimatedDeliveryDateRoomDao is Room's
 * implementation.
 */
abstract class EstimatedDeliveryDateDao {
    abstract fun deleteAll()

    abstract fun observeByShippingMethodId(shippingMethodId: String): LiveData<EstimatedDeliveryDateInformation?>

    abstract fun observeAll(): LiveData<List<EstimatedDeliveryDateInformation>>

    /**
     * Inserts the row, or (its shipping method being stored already) updates it.
     */
    fun save(item: EstimatedDeliveryDateInformation) {
        insert(item)
        update(item)
    }

    protected abstract fun insert(item: EstimatedDeliveryDateInformation)

    protected abstract fun update(item: EstimatedDeliveryDateInformation)
}
