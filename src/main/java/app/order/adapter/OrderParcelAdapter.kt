/*
 * Supplies the view holders for an order and parcel list. Each integer view type maps to one
 * holder class inflated from one data-binding layout, and any other type throws. A nested
 * comparator orders parcels by the status that ParcelStatus derives from each parcel together with
 * the order's confirmation status.
 */
package app.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import app.parcel.ParcelStatus
import app.viewholder.ViewBindingHolder
import app.ui.loading.LoadingViewHolder
import app.orders3.OrderItemViewHolder
import app.recyclerview.ClickableViewHolder
import dalleza.OrderParcelViewHolder
import parcel.tracking.ParcelTrackingViewHolder
import com.brisadex.repositories.repository.basket.order.OrderConfirmationStatus
import com.brisadex.repositories.repository.basket.order.Parcel
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

/**
 * Only holder creation is defined here. Item storage and type lookup come from
 * RecyclerViewAdapter.
 */
class OrderParcelAdapter : RecyclerViewAdapter() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        // Any view type outside 0 to 6 ends in IllegalStateException, so each new item view model
        // type needs its own branch here. Passing the parent lets the inflated root take the
        // parent's layout parameters.
        return when (viewType) {
            // Every branch passes false for attachToParent, because RecyclerView attaches the
            // holder's view itself. The types are those of the item view models: EmptyViewModel 0,
            // LoadingViewModel 1, OrderItemViewModel 2, ClickableViewModel 3, OrderParcelViewModel 4,
            // ItemViewModel (divider) 5, ParcelTrackingViewModel 6.
            0 -> ViewBindingHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_order_empty,
                    parent,
                    false
                )
            )
            // Type 1 reuses the product list's "more" layout for its loading row.
            1 -> LoadingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_product_list_more,
                    parent,
                    false
                )
            )
            2 -> OrderItemViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_account_order_item,
                    parent,
                    false
                )
            )
            // Type 3 wraps a button layout in a ClickableViewHolder, so its clicks go through that
            // holder.
            3 -> ClickableViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_order_button_more,
                    parent,
                    false
                )
            )
            // Type 4 uses a holder from the dalleza package, while type 6 uses the parcel tracking
            // holder.
            4 -> OrderParcelViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_account_order_item_parcel,
                    parent,
                    false
                )
            )
            // Types 0 and 5 both use the plain ViewBindingHolder, with the empty layout and the
            // divider layout respectively.
            5 -> ViewBindingHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_order_detail_divider,
                    parent,
                    false
                )
            )
            // Type 6 binds its parcel tracking holder to the returned-item layout.
            6 -> ParcelTrackingViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_account_order_item_returned,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown view type")
        }
    }

    /**
     * [Comparator] that sorts items with a static order. Used to sort parcels by [ParcelStatus].
     */
    class ParcelStatusComparator(private val status: OrderConfirmationStatus?) :
        Comparator<Parcel> {

        /**
         * Order definition
         */
        private val priorityMap = hashMapOf(
            ParcelStatus.DELIVERED to 0,
            ParcelStatus.CONFIRMED to 1,
            ParcelStatus.CANCELLED to 3
        )

        // Statuses without an entry in the map rank as 2
        override fun compare(parcel1: Parcel, parcel2: Parcel): Int {
            // The same order status is passed to fromParcel for both parcels. All ranks lie
            // between 0 and 3, so the difference stays between -3 and 3. For example, DELIVERED
            // against CANCELLED gives 0 - 3 = -3, which puts the delivered parcel first. Two
            // unmapped statuses give 0 and compare as equal.
            return (priorityMap[ParcelStatus.fromParcel(parcel1, status)] ?: 2) -
                    (priorityMap[ParcelStatus.fromParcel(parcel2, status)] ?: 2)
        }

    }

}
