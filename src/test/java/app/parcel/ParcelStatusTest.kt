/*
 * Checks how ParcelStatus.fromParcel and ReturnStatus.fromParcel turn a parcel plus the order's
 * confirmation into one status. The parcel helper builds each case from three inputs: a status
 * string, a block that sets flags on a fresh ParcelStatusDTO, and optional item statuses. The
 * cases pin down the precedence rules. Arrival beats a delay. A parcel without a status follows
 * the order's confirmation. A refund counts only once every item reports it.
 */
package app.parcel

import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import com.brisadex.repositories.repository.basket.order.ParcelProductItem
import com.brisadex.repositories.repository.basket.order.ParcelStatusDTO
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * K1/K3: the status a parcel of the order history shows, from the parcel's own status, its process
 * flags and the order's confirmation; and the status of a returned parcel.
 */
class ParcelStatusTest {

    /**
     * A null items list leaves productItems null, which is not the same as an empty list. Each
     * string, null included, becomes one item's status.
     */
    private fun parcel(status: String?, flags: ParcelStatusDTO.() -> Unit = {}, items: List<String?>? = null) = Parcel().apply {
        this.status = status
        parcelStatus = ParcelStatusDTO().apply(flags)
        productItems = items?.map { s -> ParcelProductItem().apply { this.status = s } }
    }

    @Test
    fun shippedParcelShowsItsArrivalBeforeAnyDelay() {
        val delivered = parcel("SHIPPED", {
            parcelArrivedStatus = "onDelivered"
            goodsIssueStatus = "onDelay"
        })
        // The parcel shows DELIVERED even though a goods issue delay is set on it as well.
        assertEquals(ParcelStatus.DELIVERED, ParcelStatus.fromParcel(delivered, OrderConfirmationStatus.CONFIRMED))
        assertEquals(ParcelStatus.SHIPPED_DELAY, ParcelStatus.fromParcel(parcel("SHIPPED", { goodsIssueStatus = "onDelay" }), null))
        assertEquals(ParcelStatus.OUT_FOR_DELIVERY, ParcelStatus.fromParcel(parcel("SHIPPED", { shippingProcessStatus = "onOutForDelivery" }), null))
    }

    @Test
    fun parcelWithoutStatusFollowsTheOrderConfirmation() {
        val delayed = parcel(null, { orderProcessStatus = "onInternalDelay" })
        assertEquals(ParcelStatus.WAREHOUSE_DELAY, ParcelStatus.fromParcel(delayed, OrderConfirmationStatus.CONFIRMED))
        assertEquals(ParcelStatus.CONFIRMED, ParcelStatus.fromParcel(parcel(null), OrderConfirmationStatus.CONFIRMED))
        // A parcel without a status on an unconfirmed order ends as UNKNOWN, and so does a status
        // the mapping does not know, such as LOST.
        assertEquals(ParcelStatus.UNKNOWN, ParcelStatus.fromParcel(parcel(null), OrderConfirmationStatus.NOT_CONFIRMED))
        assertEquals(ParcelStatus.UNKNOWN, ParcelStatus.fromParcel(parcel("LOST"), null))
    }

    @Test
    fun refundedReturnWaitsForEveryReturnedItem() {
        val refundEvent: ParcelStatusDTO.() -> Unit = {
            additionalStatusInformation = ParcelStatusDTO.ReturnStatusInformation().apply { event = "REFUND_ISSUED" }
        }
        // With one item still RETURNED, the refund event alone gives only RETURNRECEIVED. With
        // every item at REFUND_ISSUED it gives REFUNDED. With no item list it also stays
        // RETURNRECEIVED.
        assertEquals(ReturnStatus.RETURNRECEIVED, ReturnStatus.fromParcel(parcel(null, refundEvent, listOf("REFUND_ISSUED", "RETURNED")), null))
        assertEquals(ReturnStatus.REFUNDED, ReturnStatus.fromParcel(parcel(null, refundEvent, listOf("REFUND_ISSUED")), null))
        assertEquals(ReturnStatus.RETURNRECEIVED, ReturnStatus.fromParcel(parcel(null, refundEvent, null), null))
        val dropOff: ParcelStatusDTO.() -> Unit = {
            additionalStatusInformation = ParcelStatusDTO.ReturnStatusInformation().apply { event = "returnDropOff" }
        }
        assertEquals(ReturnStatus.DROPOFF, ReturnStatus.fromParcel(parcel(null, dropOff), null))
        // Without any return event, a confirmed order's parcel still gives UNKNOWN as its return
        // status.
        assertEquals(ReturnStatus.UNKNOWN, ReturnStatus.fromParcel(parcel(null), OrderConfirmationStatus.CONFIRMED))
    }
}
