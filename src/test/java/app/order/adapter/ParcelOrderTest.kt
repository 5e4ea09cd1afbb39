package app.order.adapter

import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelStatusDTO
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * K1: the parcels of an order are listed delivered first, then confirmed, then those on their way or
 * in the warehouse, and cancelled ones last.
 */
class ParcelOrderTest {

    private fun parcel(id: String, status: String?, arrived: String? = null) = Parcel().apply {
        this.id = id
        this.status = status
        parcelStatus = ParcelStatusDTO().apply { parcelArrivedStatus = arrived }
    }

    @Test
    fun deliveredFirstCancelledLast() {
        val parcels = listOf(
            parcel("cancelled", "CANCELLED"),
            parcel("shipped", "SHIPPED"),
            parcel("confirmed", null),
            parcel("delivered", "SHIPPED", arrived = "onDelivered"),
            parcel("warehouse", "WAREHOUSE"),
        )
        val sorted = parcels.sortedWith(OrderParcelAdapter.ParcelStatusComparator(OrderConfirmationStatus.CONFIRMED))
        assertEquals(listOf("delivered", "confirmed", "shipped", "warehouse", "cancelled"), sorted.map { it.id })

        // Without a confirmation of the order, a parcel without status of its own is not "confirmed".
        val unconfirmed = parcels.sortedWith(OrderParcelAdapter.ParcelStatusComparator(null))
        assertEquals(listOf("delivered", "shipped", "confirmed", "warehouse", "cancelled"), unconfirmed.map { it.id })
    }
}
