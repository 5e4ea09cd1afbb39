/*
 * Holds the parcel, its order and a click callback that ParcelTrackingViewHolder reads while
 * binding one row. The callback receives the tracking link when that row's link text is clicked.
 */
package parcel.tracking

import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.Parcel
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class ParcelTrackingViewModel(parcel: Parcel, orderEntity: OrderEntity, onTrackingClick: Function1<String, Unit>) : RecyclerViewViewModel("6", 6) {
    val parcel: Parcel
    val orderEntity: OrderEntity
    val onTrackingClick: Function1<String, Unit>

    init {
        this.parcel = parcel
        this.orderEntity = orderEntity
        this.onTrackingClick = onTrackingClick
    }

    companion object
}
