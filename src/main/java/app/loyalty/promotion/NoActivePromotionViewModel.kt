/*
 * Pairs the no-active-promotion content with the customer as one recycler list item, and builds a
 * PromotionViewHolder2 from the no-active-promotion layout to render it.
 */
package app.loyalty.promotion

import com.brisadex.brisadex.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.brisadex.repositories.repository.customer.Customer
import com.brisadex.repositories.repository.loyalty2.models.LamNoActivePromotion
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewHolder
import de.renrifen.mad.core.view.recyclerview.RecyclerViewViewModel

class NoActivePromotionViewModel    (
    internal val noActivePromotion: LamNoActivePromotion,
    internal val customer: Customer,
) : RecyclerViewViewModel(viewType.toString(), viewType) {

    companion object {
        /**
         * Hash of the simple class name, shared by all instances.
         */
        private val viewType = NoActivePromotionViewModel::class.java.simpleName.hashCode()

        fun getViewType() = viewType

        const val spanCount = 8

        /**
         * Inflated without attaching to parent.
         */
        fun createViewHolder(inflater: LayoutInflater, parent: ViewGroup): RecyclerViewViewHolder<*, *> =
            PromotionViewHolder2 (DataBindingUtil.inflate(inflater,
                R.layout.view_loyalty_no_active_promotion,
                parent,
                false))
    }
}
