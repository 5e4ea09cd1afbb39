/*
 * Builds holders for a list with one row type: view type 0 inflates the order product layout into
 * an OrderProductViewHolder.
 */
package app.order.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.brisadex.R
import app.orders.ui.OrderProductViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewAdapter
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder

/** Recycler view adapter with a single view type.
 * */
class SingleItemAdapter : RecyclerViewAdapter() {

    /**
     * Item storage and type lookup come from RecyclerViewAdapter, and only holder creation is
     * defined here.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewViewHolder<*, *> {
        return when (viewType) {
            // Any item whose view type is not 0 makes creation throw IllegalStateException.
            0 -> OrderProductViewHolder(
                DataBindingUtil.inflate(
                    LayoutInflater.from(parent.context),
                    R.layout.view_account_order_item_product,
                    parent,
                    false
                )
            )
            else -> throw IllegalStateException("Unknown view type")
        }
    }

}
