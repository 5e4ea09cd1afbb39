/*
 * Maps a parcel to one of a fixed set of return display states, each with four drawable resources,
 * a status text and an optional HTML-formatted detail text. fromParcel picks the state from the
 * return event, falling back to the order's type. For a refund event it inspects the per-item
 * statuses to choose between received and refunded. The constant then supplies its icons directly
 * and its texts through getStatusText and getDetailText, using the given Context.
 */
package app.parcel

import app.ui.util.htmlToSpanned

import android.content.Context
import com.brisadex.brisadex.R

import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.Parcel

/**
 * Four positional icon slots, filled in the same order by every constant.
 */
enum class ReturnStatus(
    val icon1ResId: Int,
    val icon2ResId: Int,
    val icon3ResId: Int,
    val icon4ResId: Int
) {
    DROPOFF(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_return_received_inactive_icon,
        R.drawable.ic_return_back_to_us_icon
    ),

    ONTHEWAY(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_return_received_inactive_icon,
        R.drawable.ic_return_back_to_us_icon
    ),

    RETURNDELAYED(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_return_received_inactive_icon,
        R.drawable.ic_return_back_to_us_icon
    ),
    RETURNRECEIVED(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_return_received_icon,
        R.drawable.ic_return_back_to_us_icon
    ),
    WAREHOUSEPROCESSING(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_warehouse_processing_icon,
        R.drawable.ic_return_back_to_us_icon
    ),
    /**
     * REFUNDED and PAYMENTPROCESSED share drawables and status text, but only PAYMENTPROCESSED has
     * a detail text.
     */
    REFUNDED(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_return_received_icon,
        R.drawable.ic_status_refund_icon
    ),
    PAYMENTPROCESSED(
        R.drawable.ic_return_confirmed_orders_icon,
        R.drawable.ic_deliverd_icon,
        R.drawable.ic_return_received_icon,
        R.drawable.ic_status_refund_icon
    ),

    UNKNOWN(
        R.drawable.ic_return_confirmed_inactive_icon,
        R.drawable.ic_sent_icon,
        R.drawable.ic_return_received_inactive_icon,
        R.drawable.ic_return_back_to_us_icon
    );

    /**
     * DROPOFF and ONTHEWAY share one text, as do REFUNDED and PAYMENTPROCESSED.
     */
    private fun getStatusTextResId(): Int {
        val statusText = when (this) {
            DROPOFF -> R.string.return_on_the_way
            ONTHEWAY -> R.string.return_on_the_way
            RETURNDELAYED -> R.string.return_order_delay
            RETURNRECEIVED -> R.string.return_recived_order
            WAREHOUSEPROCESSING -> R.string.return_warehouse_processing
            REFUNDED -> R.string.return_refunded
            PAYMENTPROCESSED -> R.string.return_refunded
            UNKNOWN -> R.string.unknown_order
        }
        return statusText
    }

    private fun getDetailResId(): Int? {
        val detailText = when (this) {
            RETURNRECEIVED -> R.string.return_detail_received
            WAREHOUSEPROCESSING -> R.string.return_detail_process
            PAYMENTPROCESSED -> R.string.return_detail_refound
            else -> null
        }
        return detailText
    }

    /**
     * Detail strings are passed through htmlToSpanned, so the result is a CharSequence rather than
     * the raw resource string; null means the state has no detail.
     */
    fun getDetailText(context: Context): CharSequence? {
        return getDetailResId()?.let {
            val string = context.getString(it)
            string.htmlToSpanned()
        }
    }

    fun getStatusText(context: Context): String {
        return context.getString(getStatusTextResId())
    }

    companion object {
        // Uses the return event of the parcel, falling back to the order confirmation status.
        fun fromParcel(parcel: Parcel, OrderStatus: OrderConfirmationStatus?): ReturnStatus {
            // If any link in this chain is null, the order's type is compared against the return
            // keys instead.
            val events = parcel.parcelStatus?.additionalStatusInformation?.event ?: OrderStatus?.type

            return when (events) {
                ReturnStatus2.REFUNDED.getKey() -> {
                    // The lists only ever collect these two literal statuses, so the contains
                    // checks below simply ask whether any item had that status.
                    val refunded: MutableList<String?> = mutableListOf()
                    val returned: MutableList<String?> = mutableListOf()

                    // A null productItems leaves both lists empty, which ends in the
                    // RETURNRECEIVED fallback.
                    parcel.productItems?.forEach { productItem ->
                        val status = productItem.status
                        when (status) {
                            "REFUND_ISSUED" -> refunded.add(status)
                            "RETURNED" -> returned.add(status)
                        }
                    }

                    // An item still marked as returned takes precedence over issued refunds.
                    when {
                        // For example, items REFUND_ISSUED and RETURNED give RETURNRECEIVED, while
                        // REFUND_ISSUED alone gives REFUNDED.
                        returned.contains("RETURNED") -> ReturnStatus.RETURNRECEIVED
                        refunded.contains("REFUND_ISSUED") -> ReturnStatus.REFUNDED
                        else -> ReturnStatus.RETURNRECEIVED
                    }
                }

                // Each remaining event maps to the constant of the same name, and anything else
                // yields UNKNOWN.
                ReturnStatus2.DROPOFF.getKey() -> ReturnStatus.DROPOFF
                ReturnStatus2.ONTHEWAY.getKey() -> ReturnStatus.ONTHEWAY
                ReturnStatus2.RETURNDELAYED.getKey() -> ReturnStatus.RETURNDELAYED
                ReturnStatus2.RETURNRECEIVED.getKey() -> ReturnStatus.RETURNRECEIVED
                ReturnStatus2.WAREHOUSEPROCESSING.getKey() -> ReturnStatus.WAREHOUSEPROCESSING
                ReturnStatus2.REFUNDED.getKey() -> ReturnStatus.REFUNDED
                ReturnStatus2.PAYMENTPROCESSED.getKey() -> ReturnStatus.PAYMENTPROCESSED
                else -> ReturnStatus.UNKNOWN
            }
        }
    }
}
