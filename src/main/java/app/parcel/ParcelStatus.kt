/*
 * Maps a parcel and its order's confirmation status to one of a fixed set of display states, each
 * carrying five drawable resources, a status text and an optional detail text. fromParcel reads
 * the parcel's own status string, falling back to the order's type, then narrows the state using
 * sub-statuses in parcel.parcelStatus. The chosen constant supplies its icons directly and its
 * texts through getStatusText and getDetailText, which resolve string resources through a Context.
 */
package app.parcel

import android.content.Context
import com.brisadex.brisadex.R

import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.Parcel

/**
 * The five icons are positional slots, and every constant lists its drawables in the same slot
 * order, so changing the parameter order changes every constant's layout.
 */
enum class ParcelStatus(
    val icon1ResId: Int,
    val icon2ResId: Int,
    val icon3ResId: Int,
    val icon4ResId: Int,
    val icon5ResId: Int
) {
    /**
     * Differs from the UNKNOWN layout only in slot 1; later states swap further slots, such as
     * SHIPPED with the processing icon in slot 2 and the delivered icon in slot 3.
     */
    CONFIRMED(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),

    /**
     * Same slots as CONFIRMED except slot 1, which uses the alert drawable.
     */
    CANCELLED(
        R.drawable.ic_product_status_alert_icon,
        R.drawable.ic_warehouse_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),

    WAREHOUSE(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),
    /**
     * Differs from WAREHOUSE only in slot 2, which uses the processing-status drawable.
     */
    WAREHOUSE_DELAY(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_status_processing_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),

    SHIPPED(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),
    SHIPPED_DELAY(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_ic_deliverd_orange_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    ),
    OUT_FOR_DELIVERY(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_heart_inactive_icon
    ),
    /**
     * Uses exactly the same five drawables as OUT_FOR_DELIVERY, so only the status text tells the
     * two apart.
     */
    FAILED_ATTEMPT(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_heart_inactive_icon
    ),

    DELIVERED(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_heart_icon
    ),

    PICKUP_READY(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_pickup_ready_icon
    ),

    ON_RETURN(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_return_inactive_icon
    ),

    RETURNED(
        R.drawable.ic_confirmed_orders_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_car_icon,
        R.drawable.ic_return_inactive_icon
    ),

    UNKNOWN(
        R.drawable.ic_deactive_order_icon,
        R.drawable.ic_warehouse_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_parcel_arrived_icon,
        R.drawable.ic_heart_inactive_icon
    );

    /**
     * The when has no else branch, so a new constant will not compile until it is given a text
     * here.
     */
    private fun getStatusTextResId(): Int {
        val statusText = when (this) {
            CONFIRMED -> R.string.confirmed_order
            CANCELLED -> R.string.cancelled_order
            WAREHOUSE -> R.string.warehouse_processing_order
            WAREHOUSE_DELAY -> R.string.status_processing_order
            SHIPPED -> R.string.shipped_order
            SHIPPED_DELAY -> R.string.shipped_delay_order
            OUT_FOR_DELIVERY -> R.string.out_for_delivery_order
            FAILED_ATTEMPT -> R.string.failed_attempt_order
            DELIVERED -> R.string.devlivered_order
            PICKUP_READY -> R.string.pickup_ready_order
            ON_RETURN -> R.string.order_on_return
            RETURNED -> R.string.returned
            UNKNOWN -> R.string.unknown_order
        }
        return statusText
    }

    /**
     * Only CANCELLED and WAREHOUSE_DELAY have a detail string; every other state yields null,
     * which getDetailText passes through to its caller.
     */
    private fun getDetailResId(): Int? {
        val detailText = when (this) {
            CANCELLED -> R.string.cancelled_order_detail
            WAREHOUSE_DELAY -> R.string.delay_order_datail
            else -> null
        }
        return detailText
    }

    fun getDetailText(context: Context): String? {
        return getDetailResId()?.let { context.getString(it) }
    }

    fun getStatusText(context: Context): String {
        return context.getString(getStatusTextResId())
    }

    companion object {
        // Falls back to the order confirmation status when the parcel has no status of its own.
        fun fromParcel(parcel: Parcel, OrderStatus: OrderConfirmationStatus?): ParcelStatus {
            // The order's type is used only when parcel.status is null.
            val status = parcel.status ?: OrderStatus?.type
            return when (status) {
                // Confirmation matches either the order status type or the literal "CONFIRMED",
                // and a warehouse-delay process status turns it into WAREHOUSE_DELAY.
                OrderConfirmationStatus.CONFIRMED.type, "CONFIRMED" -> {
                    if (parcel.parcelStatus?.orderProcessStatus == OrderStatus2.WAREHOUSE_DELAY.getKey()) {
                        ParcelStatus.WAREHOUSE_DELAY
                    } else {
                        ParcelStatus.CONFIRMED
                    }
                }

                OrderStatus2.CANCELLED.getKey() -> ParcelStatus.CANCELLED
                OrderStatus2.WAREHOUSE.getKey() -> {
                    when {
                        parcel.parcelStatus?.orderProcessStatus == OrderStatus2.WAREHOUSE_DELAY.getKey() -> ParcelStatus.WAREHOUSE_DELAY
                        else -> ParcelStatus.WAREHOUSE
                    }
                }

                OrderStatus2.SHIPPED.getKey() -> {
                    // Branches are tried top to bottom, so arrival status outranks the goods-issue
                    // and shipping sub-statuses: a parcel whose parcelArrivedStatus is the
                    // DELIVERED key and whose goodsIssueStatus is the SHIPPED_DELAY key yields
                    // DELIVERED, and plain SHIPPED comes only when nothing matches.
                    when {
                        parcel.parcelStatus?.parcelArrivedStatus == OrderStatus2.ON_RETURN.getKey() -> ParcelStatus.ON_RETURN
                        parcel.parcelStatus?.parcelArrivedStatus == OrderStatus2.DELIVERED.getKey() -> ParcelStatus.DELIVERED
                        parcel.parcelStatus?.parcelArrivedStatus == OrderStatus2.PICKUP_READY.getKey() -> ParcelStatus.PICKUP_READY
                        parcel.parcelStatus?.parcelArrivedStatus == OrderStatus2.FAILED_ATTEMPT.getKey() -> ParcelStatus.FAILED_ATTEMPT
                        parcel.parcelStatus?.goodsIssueStatus == OrderStatus2.SHIPPED_DELAY.getKey() -> ParcelStatus.SHIPPED_DELAY
                        parcel.parcelStatus?.shippingProcessStatus == OrderStatus2.OUT_FOR_DELIVERY.getKey() -> ParcelStatus.OUT_FOR_DELIVERY
                        else -> ParcelStatus.SHIPPED
                    }
                }

                // A status that equals none of the compared keys falls to UNKNOWN below.
                OrderStatus2.RETURNED.getKey() -> ParcelStatus.RETURNED
                else -> ParcelStatus.UNKNOWN
            }
        }
    }
}
