/*
 * Turns a parcel and its order's confirmation status into what a parcel row shows: a sequence
 * number, an icon, a text colour, and short and long status texts. Each public method first
 * derives a ParcelStatus or ReturnStatus through fromParcel, then reads one of the private
 * when-tables or chooses a text. The isReturn argument selects the return branch or the regular
 * branch. The text methods prefer the localized HTML text carried on the parcel's status over
 * built-in status texts, except in a few fixed cases. The object keeps no state of its own; only
 * the expected-delivery path reads a stored setting.
 */
package product.display

import android.content.Context
import app.delivery2.formatDeliveryMessage
import app.delivery2.formatMonthDay
import com.brisadex.brisadex.R
import app.locator2.RepositoryLocator
import app.order.adapter.OrderParcelAdapter
import app.parcel.OrderStatus2
import app.parcel.ParcelStatus
import app.parcel.ReturnStatus
import app.ui.util.htmlToSpanned
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.OrderEntity
import com.brisadex.repositories.repository.basket.order.Parcel
import de.renrifen.mad.core.extensions.toDate

/**
 * Centralised parcel / return status formatting logic.
 */
object ParcelStatusFormatter {

    /**
     * Returns an icon drawable resource ID for a given [ParcelStatus].
     */
    private fun statusIconResId(status: ParcelStatus): Int = when (status) {
        // The when has no else branch, so it compiles only while every ParcelStatus value has a
        // row; a new value needs one here. CONFIRMED, WAREHOUSE, CANCELLED and UNKNOWN all share
        // the order-confirmed bubble.
        ParcelStatus.CONFIRMED -> R.drawable.ic_icon_bubble_orderconfirmed
        ParcelStatus.WAREHOUSE -> R.drawable.ic_icon_bubble_orderconfirmed
        ParcelStatus.WAREHOUSE_DELAY -> R.drawable.ic_icon_bubble_orderdelayed
        ParcelStatus.SHIPPED -> R.drawable.ic_icon_bubble_shipped
        ParcelStatus.SHIPPED_DELAY -> R.drawable.ic_icon_bubble_shipped
        ParcelStatus.OUT_FOR_DELIVERY -> R.drawable.ic_icon_bubble_delivered
        ParcelStatus.DELIVERED -> R.drawable.ic_icon_bubble_done
        ParcelStatus.CANCELLED -> R.drawable.ic_icon_bubble_orderconfirmed
        ParcelStatus.FAILED_ATTEMPT -> R.drawable.ic_icon_bubble_delivered
        ParcelStatus.RETURNED -> R.drawable.ic_icon_bubble_done
        ParcelStatus.UNKNOWN -> R.drawable.ic_icon_bubble_orderconfirmed
        ParcelStatus.ON_RETURN -> R.drawable.ic_icon_bubble_done
        ParcelStatus.PICKUP_READY -> R.drawable.ic_icon_bubble_done
    }

    /**
     * Returns an icon drawable resource ID for a given [ReturnStatus].
     */
    private fun returnStatusIconResId(status: ReturnStatus): Int = when (status) {
        // DROPOFF and UNKNOWN share the pickup bubble, and the two refund states share the
        // refunded bubble, so several return states look the same.
        ReturnStatus.DROPOFF -> R.drawable.ic_icon_bubble_pickup
        ReturnStatus.RETURNDELAYED -> R.drawable.ic_icon_bubble_returndelayed
        ReturnStatus.ONTHEWAY -> R.drawable.ic_icon_bubble_returndelayed
        ReturnStatus.RETURNRECEIVED -> R.drawable.ic_icon_bubble_returnreceived
        ReturnStatus.WAREHOUSEPROCESSING -> R.drawable.ic_icon_bubble_returnreceived
        ReturnStatus.REFUNDED -> R.drawable.ic_icon_bubble_returnrefunded
        ReturnStatus.PAYMENTPROCESSED -> R.drawable.ic_icon_bubble_returnrefunded
        ReturnStatus.UNKNOWN -> R.drawable.ic_icon_bubble_pickup
    }

    /**
     * Returns a colour resource for the status text.
     */
    private fun statusTextColorResId(status: ParcelStatus): Int = when (status) {
        // Five states are red (both delay states, CANCELLED, UNKNOWN and ON_RETURN); the other
        // eight are black.
        ParcelStatus.CONFIRMED -> R.color.black
        ParcelStatus.WAREHOUSE -> R.color.black
        ParcelStatus.WAREHOUSE_DELAY -> R.color.errorRed
        ParcelStatus.SHIPPED -> R.color.black
        ParcelStatus.SHIPPED_DELAY -> R.color.errorRed
        ParcelStatus.OUT_FOR_DELIVERY -> R.color.black
        ParcelStatus.DELIVERED -> R.color.black
        ParcelStatus.CANCELLED -> R.color.errorRed
        ParcelStatus.FAILED_ATTEMPT -> R.color.black
        ParcelStatus.RETURNED -> R.color.black
        ParcelStatus.UNKNOWN -> R.color.errorRed
        ParcelStatus.ON_RETURN -> R.color.errorRed
        ParcelStatus.PICKUP_READY -> R.color.black
    }

    /**
     * Pairs parcels with their 1-based sequence number.
     *
     * Parcels without products, with null / empty IDs or id "me" get a null index.
     */
    fun pairParcelsWithIndex(
        parcels: List<Parcel>,
        confirmationStatus: OrderConfirmationStatus?
    ): List<Pair<Parcel, Int?>> {
        // Sorting comes before numbering, so numbers follow the comparator's status order rather
        // than the input order; the input list itself is left unchanged.
        val sortedParcels = parcels
            .sortedWith(OrderParcelAdapter.ParcelStatusComparator(confirmationStatus))

        // Only parcels with products and a usable id consume a number. For ids [a, "me", b] the
        // result is (a,1), (null-indexed "me"), (b,2).
        var index = 1

        // Output keeps every parcel, in status order, one pair per parcel; a parcel without
        // products gets a null index (a return without items still shows its tracking row).
        return sortedParcels.map { parcel ->
            if (parcel.productItems.isNullOrEmpty() || parcel.id.isNullOrEmpty() || parcel.id == "me") {
                // The empty-id check runs before the "me" comparison, so a null id short-circuits
                // to a null index; a parcel that has products but no usable id is also left
                // unnumbered.
                Pair(parcel, null)
            } else {
                // The postfix increment stores the current value and then advances the counter, so
                // qualifying parcels get 1, 2, 3… with no gaps, even when unnumbered parcels sit
                // between them.
                Pair(parcel, index++)
            }
        }
    }

    /**
     * Returns the status text colour for a parcel, handling both returns and regular parcels.
     *
     * Returns always use [R.color.black], regular parcels use [statusTextColorResId].
     */
    fun getTextColorRes(parcel: Parcel, confirmationStatus: OrderConfirmationStatus?, isReturn: Boolean): Int =
        if (isReturn) {
            // For returns the parcel and confirmation status are not consulted at all.
            R.color.black
        } else {
            statusTextColorResId(ParcelStatus.fromParcel(parcel, confirmationStatus))
        }

    /**
     * Returns the status icon for a parcel, handling both returns and regular parcels.
     */
    fun getIconRes(parcel: Parcel, confirmationStatus: OrderConfirmationStatus?, isReturn: Boolean): Int =
        if (isReturn) {
            // Returns use their own state set and icon table; the same parcel can map to different
            // states in the two branches.
            returnStatusIconResId(ReturnStatus.fromParcel(parcel, confirmationStatus))
        } else {
            statusIconResId(ParcelStatus.fromParcel(parcel, confirmationStatus))
        }

    /**
     * Returns the detail status text for a parcel.
     */
    fun getStatusText(
        context: Context,
        parcel: Parcel,
        orderEntity: OrderEntity,
        isReturn: Boolean,
        returnArrived: Boolean
    ): CharSequence? {
        // For returns, the long text from additionalStatusInformation is used. If that text is
        // missing or the return has arrived, the built-in detail text is used instead; if that is
        // also null, the order-details title with the order id is the last resort.
        if (isReturn) {
            val returnStatus = parcel.parcelStatus?.additionalStatusInformation?.delivery?.deliveryStatusLocaleLong
            // A true returnArrived forces the built-in text even when the parcel carries its own
            // text.
            if (returnStatus.isNullOrEmpty() || returnArrived) {
                return ReturnStatus.fromParcel(parcel, orderEntity.confirmationStatus).getDetailText(context)
                    ?: context.getString(
                        R.string.order_confirmation_parcel_details_title,
                        orderEntity.orderId
                    )
            }

            return returnStatus.htmlToSpanned()
        } else {
            // The regular branch is checked in a fixed order. WAREHOUSE_DELAY always uses the
            // built-in detail text. CANCELLED uses a non-empty cancellation reason. After that,
            // any long text on the parcel's delivery status wins. Otherwise a fallback is chosen
            // per status.
            val status = ParcelStatus.fromParcel(parcel, orderEntity.confirmationStatus)
            if (status == ParcelStatus.WAREHOUSE_DELAY) {
                return status.getDetailText(context)
            }
            if (status == ParcelStatus.CANCELLED &&
                !orderEntity.cancellationReasonMessage.isNullOrEmpty()
            ) {
                // The reason message is returned as plain text, without HTML conversion.
                return orderEntity.cancellationReasonMessage
            }

            // The safe-call chain gives null if parcelStatus, delivery or the text is null; any
            // non-null result is returned regardless of status, including for SHIPPED.
            val serverStatus = parcel.parcelStatus?.delivery?.deliveryStatusLocaleLong?.htmlToSpanned()
            if (serverStatus != null) return serverStatus

            // A SHIPPED parcel shows its expected delivery when that can be built and the generic
            // detail text otherwise. Both return-like states show the order-details title instead
            // of their own text.
            return when (status) {
                ParcelStatus.SHIPPED ->
                    buildExpectedDeliveryText(context, parcel, orderEntity)
                        ?: status.getDetailText(context)
                ParcelStatus.ON_RETURN, ParcelStatus.RETURNED ->
                    context.getString(R.string.order_confirmation_parcel_details_title, orderEntity.orderId)
                else -> status.getDetailText(context)
            }
        }
    }

    /**
     * Returns the short status text for a parcel.
     */
    fun getShortStatusText(
        context: Context,
        parcel: Parcel,
        confirmationStatus: OrderConfirmationStatus?,
        isReturn: Boolean
    ): CharSequence? {
        // Unlike getStatusText, this has no arrived override and no cancellation-reason case; it
        // reads the short-text fields.
        if (isReturn) {
            val returnStatus = parcel.parcelStatus?.additionalStatusInformation?.delivery?.deliveryStatusLocaleShort
            if (returnStatus.isNullOrEmpty()) {
                return ReturnStatus.fromParcel(parcel, confirmationStatus).getStatusText(context)
            }

            return returnStatus.htmlToSpanned()
        } else {
            val status = ParcelStatus.fromParcel(parcel, confirmationStatus)
            // As in the long text, a warehouse delay overrides any text carried on the parcel.
            if (status == ParcelStatus.WAREHOUSE_DELAY) {
                return status.getStatusText(context)
            }

            val serverStatus = parcel.parcelStatus?.delivery?.deliveryStatusLocaleShort?.htmlToSpanned()
            if (serverStatus != null) return serverStatus

            return status.getStatusText(context)
        }
    }

    /**
     * Builds and formats expected delivery text.
     * Returns `null` if the setting is disabled or no date is available.
     */
    private fun buildExpectedDeliveryText(
        context: Context, parcel: Parcel, orderEntity: OrderEntity
    ): CharSequence? {
        // Returning null here makes the SHIPPED case in getStatusText fall back to the status's
        // detail text.
        if (!RepositoryLocator.instance.settingsRepository.isEddEnabled()) { // the stored eddIsEnabled flag
            return null
        }

        // The parcel's own status is used first; otherwise the first order-level status whose
        // parcelId equals this parcel's id.
        val parcelStatus =
            parcel.parcelStatus ?: orderEntity.parcelStatus.find { it.parcelId == parcel.id }
        // A preformatted date on the delivery status is used as-is and takes precedence over the
        // order-level range below.
        val expectedDeliveryText = parcelStatus?.delivery?.expectedDeliveryDateFormatted
        if (expectedDeliveryText != null) {
            return formatDeliveryMessage(
                context,
                expectedDeliveryText
            )
        }

        // Both bounds are parsed with the same year-month-day pattern before being reformatted as
        // month and day.
        val eedEarliest = orderEntity.eedEarliest?.toDate("yyyy-MM-dd")
        val eedLatest = orderEntity.eedLatest?.toDate("yyyy-MM-dd")

        // With equal bounds, a single month-day is shown. With different bounds, both fill the
        // delivery_promise_date_format string. With only one bound, that one is shown alone.
        val deliveryDateText = when {
            eedEarliest != null && eedLatest != null ->
                if (eedEarliest == eedLatest) eedEarliest.formatMonthDay()
                else context.getString(
                    R.string.delivery_promise_date_format,
                    eedEarliest.formatMonthDay(),
                    eedLatest.formatMonthDay()
                )
            eedEarliest != null -> eedEarliest.formatMonthDay()
            eedLatest != null -> eedLatest.formatMonthDay()
            else -> null
        }

        // No date from either source gives null, which again leads to the generic SHIPPED text.
        return deliveryDateText?.let {
            formatDeliveryMessage(context, it)
        }
    }

    /**
     * Splits parcels into regular and returned parcels.
     */
    fun splitReturnedParcels(parcels: List<Parcel>): Pair<List<Parcel>, List<Parcel>> {
        val returnedParcels = mutableListOf<Parcel>()
        val regularParcels = mutableListOf<Parcel>()

        // A parcel counts as returned when its arrived status equals the ON_RETURN key or its own
        // status equals the RETURNED key. Each list keeps the input order.
        parcels.forEach { parcel ->
            val isReturned = parcel.parcelStatus?.parcelArrivedStatus == OrderStatus2.ON_RETURN.key ||
                parcel.status == OrderStatus2.RETURNED.key
            if (isReturned) returnedParcels.add(parcel)
            else regularParcels.add(parcel)
        }

        // The first element holds the regular parcels and the second the returned ones;
        // destructuring must follow that order.
        return Pair(regularParcels, returnedParcels)
    }
}
